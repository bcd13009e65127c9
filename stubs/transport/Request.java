// Stand-in for Firebase data transport's TransportContext: the backend, extras and priority of queued events.
package transport;

import java.util.Arrays;
import java.util.Objects;

import com.google.android.datatransport.Priority;

public final class Request {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public Request(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public Request withPriority(Priority newPriority) {
        return new Request(backendName, extras, newPriority);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Request)) {
            return false;
        }
        Request other = (Request) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }

    @Override
    public String toString() {
        return "Request(" + backendName + ", " + priority + ")";
    }
}
