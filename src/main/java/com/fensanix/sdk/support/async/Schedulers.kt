package com.fensanix.sdk.support.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The SDK's threads: [ui] posts to the main looper, [io] runs network and disk work, [repo] is the
 * single thread on which every repository changes its state, in order.
 */
class Schedulers(
    val ui: Executor,
    val io: ExecutorService,
    val repo: ScheduledExecutorService
) {
    companion object {
        fun create(): Schedulers = Schedulers(
            ui = Executor { task ->
                val main = Looper.getMainLooper()
                if (main == null || Looper.myLooper() == main) task.run() else Handler(main).post(task)
            },
            io = Executors.newCachedThreadPool { Thread(it, "sdk-io").apply { isDaemon = true } },
            repo = Executors.newSingleThreadScheduledExecutor { Thread(it, "sdk-repo").apply { isDaemon = true } }
        )
    }
}
