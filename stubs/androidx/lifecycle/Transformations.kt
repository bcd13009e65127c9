// Stands in for AndroidX lifecycle-livedata's Transformations (served only as an AAR).
@file:JvmName("Transformations")

package androidx.lifecycle

@JvmName("map")
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { result.value = transform(it) }
    return result
}

@JvmName("switchMap")
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    var current: LiveData<Y>? = null
    result.addSource(this) {
        val next = transform(it)
        if (current === next) return@addSource
        current?.let { old -> result.removeSource(old) }
        current = next
        next?.let { source -> result.addSource(source) { value -> result.value = value } }
    }
    return result
}

@JvmName("distinctUntilChanged")
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val result = MediatorLiveData<X>()
    var first = true
    result.addSource(this) {
        if (first || result.value != it) {
            first = false
            result.value = it
        }
    }
    return result
}
