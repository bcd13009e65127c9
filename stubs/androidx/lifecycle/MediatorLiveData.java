// Stands in for AndroidX lifecycle-livedata's MediatorLiveData (served only as an AAR).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Source<?>> sources = new LinkedHashMap<>();

    public MediatorLiveData() {
        super();
    }

    public MediatorLiveData(T value) {
        super(value);
    }

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        // The library throws IllegalArgumentException if the source was added with a different
        // observer; this stub keeps the first observer and drops the new one.
        if (sources.containsKey(source)) {
            return;
        }
        Source<S> wrapper = new Source<>(source, onChanged);
        sources.put(source, wrapper);
        if (hasActiveObservers()) {
            wrapper.plug();
        }
    }

    public <S> void removeSource(LiveData<S> toRemote) {
        Source<?> source = sources.remove(toRemote);
        if (source != null) {
            source.unplug();
        }
    }

    @Override
    protected void onActive() {
        for (Source<?> source : sources.values()) {
            source.plug();
        }
    }

    @Override
    protected void onInactive() {
        for (Source<?> source : sources.values()) {
            source.unplug();
        }
    }

    private static final class Source<V> implements Observer<V> {
        final LiveData<V> liveData;
        final Observer<? super V> observer;
        int version = -1;

        Source(LiveData<V> liveData, Observer<? super V> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        void plug() {
            liveData.observeForever(this);
        }

        void unplug() {
            liveData.removeObserver(this);
        }

        @Override
        public void onChanged(V value) {
            if (version != liveData.getVersion()) {
                version = liveData.getVersion();
                observer.onChanged(value);
            }
        }
    }
}
