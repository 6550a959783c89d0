/*
 * Runs code on the Android main thread. runOnMainThread calls the block directly when the caller
 * is already on the main looper's thread; otherwise postToMainThread wraps it in a RunnableBlock
 * and queues it on a lazily created main-looper Handler. The object also lazily builds two
 * executors with named threads: one single-threaded, which keeps tasks in order, and one fixed
 * pool of four.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 使用教程
 * runOnMainThread{
 *    viewModel.userLiveData.value = user
 * }
 */
object MainThreadRunner {

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val singleIO: ExecutorService by lazy {
        //保证任务按顺序执行
        Executors.newSingleThreadExecutor(SingleIOThreadFactory())
    }

    private val diskIO: ExecutorService by lazy {
        //并发执行
        Executors.newFixedThreadPool(4, DiskIOThreadFactory())
    }

    /**
     * 执行主线程操作
     */
    inline fun runOnMainThread(crossinline block: () -> Unit) {
        // Comparing thread identity skips the post, so a caller already on the main thread runs
        // the block synchronously before this returns.
        if (isMainThread()) {
            block()
        } else {
            postToMainThread {
                block()
            }
        }
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    fun postToMainThread(block: () -> Unit) {
        mainHandler.post(RunnableBlock(block))
    }

    private class SingleIOThreadFactory : ThreadFactory {
        private val counter: AtomicInteger = AtomicInteger(0)

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r)
            // Each factory has its own counter starting at 0, so the first thread's name ends in 0
            // and the next in 1.
            thread.name = "iron_branch_single_io_" + counter.getAndIncrement()
            return thread
        }
    }

    private class DiskIOThreadFactory : ThreadFactory {
        private val counter: AtomicInteger = AtomicInteger(0)

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r)
            thread.name = "iron_branch_io_" + counter.getAndIncrement()
            return thread
        }
    }

}
