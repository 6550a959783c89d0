/*
 * Adapts a Kotlin function to Runnable so Handler.post can run it.
 */
package app.mainthread

/**
 * 将函数块包装为Runnable
 */
internal class RunnableBlock(
    private val block: () -> Unit
) : Runnable {

    override fun run() {
        block()
    }
}
