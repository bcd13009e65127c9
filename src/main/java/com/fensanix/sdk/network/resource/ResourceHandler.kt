package com.fensanix.sdk.network.resource

/** Callbacks for one network resource: its loading flag, its result, its error text. */
class ResourceHandler<T> {
    internal var onLoading: ((Boolean) -> Any?)? = null
    internal var onResult: ((T) -> Any?)? = null
    internal var onError: ((String) -> Any?)? = null

    fun loading(block: (Boolean) -> Any?) {
        onLoading = block
    }

    fun result(block: (T) -> Any?) {
        onResult = block
    }

    fun error(block: (String) -> Any?) {
        onError = block
    }
}
