// Stands in for sing-box's libbox OutboundGroup (core stand-in, in process).
package io.nekohasekai.libbox;

import java.util.List;

public final class OutboundGroup {
    private final String tag;
    private final String type;
    private final boolean selectable;
    private final String selected;
    private final List<OutboundGroupItem> items;

    OutboundGroup(String tag, String type, boolean selectable, String selected, List<OutboundGroupItem> items) {
        this.tag = tag;
        this.type = type;
        this.selectable = selectable;
        this.selected = selected;
        this.items = items;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public String getSelected() {
        return selected;
    }

    /**
     * Always true in this stub, whereas libbox reports the expand state saved for the group's tag.
     */
    public boolean getIsExpand() {
        return true;
    }

    public OutboundGroupItemIterator getItems() {
        return Iterators.items(items);
    }
}
