package com.fensanix.sdk.support.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/** Counts whole seconds down to 0 on the main thread, one value a second. */
class CountDownLiveData : LiveData<Long>() {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    /** Starts counting from [seconds]; a running count stops first. */
    fun start(seconds: Long) {
        handler.post(CountDownRunnable(this, seconds, 0))
    }

    fun stop() {
        tick?.let(handler::removeCallbacks)
        tick = null
    }

    private fun show(value: Long) {
        this.value = value
        tick = if (value > 0) CountDownRunnable(this, value - 1, 1).also { handler.postDelayed(it, 1000L) } else null
    }

    companion object {
        @JvmStatic
        fun startTimer(liveData: CountDownLiveData, value: Long) {
            liveData.stop()
            liveData.show(value)
        }

        @JvmStatic
        fun scheduleTick(liveData: CountDownLiveData, value: Long) = liveData.show(value)
    }
}
