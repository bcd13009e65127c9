// Stand-in for the webview plug-in's pigeon instance manager: native objects by their identifiers.
package j5;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public final class InstanceManager {
    /** Identifiers of instances created on this side start here, as Dart's start at 0. */
    public static final long MIN_HOST_CREATED_IDENTIFIER = 65536;

    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    private final Map<Long, Object> instances = new HashMap<>();
    private long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;

    /** Adds an instance created on this side and answers its new identifier. */
    public synchronized long addHostCreatedInstance(Object instance) {
        if (identifiers.containsKey(instance)) {
            throw new IllegalArgumentException("Instance of " + instance.getClass() + " has already been added.");
        }
        long identifier = nextIdentifier++;
        identifiers.put(instance, identifier);
        instances.put(identifier, instance);
        return identifier;
    }

    /** Adds an instance under the identifier Dart gave it. */
    public synchronized void addDartCreatedInstance(Object instance, long identifier) {
        identifiers.put(instance, identifier);
        instances.put(identifier, instance);
    }

    public synchronized Long getIdentifierForStrongReference(Object instance) {
        return identifiers.get(instance);
    }

    public synchronized Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    public synchronized Object remove(long identifier) {
        Object instance = instances.remove(identifier);
        if (instance != null) {
            identifiers.remove(instance);
        }
        return instance;
    }

    /** containsInstance */
    public synchronized boolean d(Object instance) {
        return identifiers.containsKey(instance);
    }

    public boolean contains(Object instance) {
        return d(instance);
    }
}
