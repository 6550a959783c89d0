package androidx.core.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paging.channel.ChannelProducerScope

/**
 * Runs the producer block in a child coroutine, forwards every element it sends
 * to the collector, then cancels the producer job.
 */
class ChannelFlowCollectLoop<T>(
    private val collector: FlowCollector<T>,
    private val block: suspend ChannelProducerScope<T>.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rendezvous channel between the producer and this collector
        val channel = Channel<T>(Channel.RENDEZVOUS)

        // Launch the producer task on the given scope
        val producerJob = scope.launch {
            // Run the block, then close the channel normally or with the failure
            try {
                // coroutineScope waits for every child the block launches, so the channel is
                // closed only after all of them finish or one fails.
                coroutineScope {
                    val producerScope = ChannelProducerScope(this, channel)
                    producerScope.block()
                }
                channel.close(null)
            } catch (e: Throwable) {
                // Closing with the failure makes the collecting loop rethrow it instead of ending
                // quietly.
                channel.close(e)
            }
        }

        // Iterate over all elements emitted by the producer
        for (element in channel) {
            // With a rendezvous channel each send suspends until this emit takes the element, so
            // the producer never runs ahead of the collector.
            collector.emit(element)
        }

        // Cancel the producer job when collection finishes
        producerJob.cancel()
    }
}
