package unnamed

import java.util.Random

class RandomProvider : RandomBase() {
    private val storage = RandomStorage()

    override fun getRandom(): Random {
        // Each calling thread gets its own Random, so instances are never shared between threads.
        return storage.get()
    }
}
