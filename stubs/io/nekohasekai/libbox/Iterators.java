// Stands in for sing-box's libbox Iterators (core stand-in, in process).
package io.nekohasekai.libbox;

import java.util.Iterator;
import java.util.List;

/** The core's list iterators, over a snapshot of the list. */
final class Iterators {
    private Iterators() {
    }

    static StringIterator strings(List<String> list) {
        Iterator<String> it = list.iterator();
        return new StringIterator() {
            public int len() {
                return list.size();
            }

            public boolean hasNext() {
                return it.hasNext();
            }

            public String next() {
                return it.next();
            }
        };
    }

    static LogIterator logs(List<LogEntry> list) {
        Iterator<LogEntry> it = list.iterator();
        return new LogIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public LogEntry next() {
                return it.next();
            }
        };
    }

    static OutboundGroupIterator groups(List<OutboundGroup> list) {
        Iterator<OutboundGroup> it = list.iterator();
        return new OutboundGroupIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public OutboundGroup next() {
                return it.next();
            }
        };
    }

    static OutboundGroupItemIterator items(List<OutboundGroupItem> list) {
        Iterator<OutboundGroupItem> it = list.iterator();
        return new OutboundGroupItemIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public OutboundGroupItem next() {
                return it.next();
            }
        };
    }

    static ConnectionEventIterator events(List<ConnectionEvent> list) {
        Iterator<ConnectionEvent> it = list.iterator();
        return new ConnectionEventIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public ConnectionEvent next() {
                return it.next();
            }
        };
    }
}
