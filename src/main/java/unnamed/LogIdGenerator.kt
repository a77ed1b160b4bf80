package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Log ids for ad action events: the event timestamp and a sequence number, e.g. "1700000000000_7".
 */
object LogIdGenerator {
    private val sequence = AtomicInteger()

    fun generate(timestamp: Long): String = "${timestamp}_${sequence.incrementAndGet()}"
}
