package com.fensanix.sdk.model.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.support.async.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Holds one state value and changes it only on the repository thread, through [Action]s: an action
 * runs when its doBefore check passes, replaces the state with its transform, then runs doAfter.
 */
abstract class StateRepository<S : Any>(
    protected val schedulers: Schedulers,
    val name: String,
    initialState: S
) {
    private val _observableState = MutableLiveData(initialState)

    val observableState: LiveData<S>
        get() = _observableState

    @Volatile
    var state: S = initialState
        private set

    protected fun updateStateInRepoThread(tag: String = "", delay: Long = 0L, block: (Action<S>) -> Any?) {
        val action = Action<S>(tag)
        block(action)
        val task = Runnable { apply(action) }
        if (delay > 0) schedulers.repo.schedule(task, delay, TimeUnit.MILLISECONDS) else schedulers.repo.execute(task)
    }

    @Suppress("UNCHECKED_CAST")
    private fun apply(action: Action<S>) {
        val current = state
        val allowed = action.before?.invoke(current) as Boolean? ?: true
        if (!allowed) return
        val next = action.transformer?.invoke(current) as S? ?: current
        state = next
        if (next != current) _observableState.postValue(next)
        action.after?.invoke(next)
    }

    class Action<S>(val tag: String) {
        internal var before: ((S) -> Any?)? = null
        internal var transformer: ((S) -> Any?)? = null
        internal var after: ((S) -> Any?)? = null

        /** The action goes on only where [block] answers true for the current state. */
        fun doBefore(block: (S) -> Any?) {
            before = block
        }

        fun transform(block: (S) -> Any?) {
            transformer = block
        }

        fun doAfter(block: (S) -> Any?) {
            after = block
        }
    }
}
