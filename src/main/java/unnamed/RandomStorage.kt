/*
 * Thread-local holder that creates a new Random on each thread's first get.
 */
package unnamed

import java.util.Random

class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
