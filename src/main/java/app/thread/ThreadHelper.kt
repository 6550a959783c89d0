/*
 * Builds a Thread whose run invokes block, applies only the optional settings that were given,
 * then starts it unless start is false.
 */
package app.thread

/**
 * 线程创建工具类
 */
object ThreadHelper {

    fun startThread(
        start: Boolean = true,
        isDaemon: Boolean = false,
        loader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
    ) = object : Thread() {
            override fun run() {
                block.invoke()
            }
        }.apply {
            handle@ {
                if (isDaemon) this.isDaemon = true
                // The default -1 keeps the inherited priority, and only positive values are
                // applied; Thread.setPriority throws IllegalArgumentException outside 1 to 10.
                if (priority > 0) this.priority = priority
                if (name != null) this.name = name
                if (loader != null) this.contextClassLoader = loader
                if (start) this.start()
            }()
        }
}
