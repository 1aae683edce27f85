/*
 * Gives each thread its own java.util.Random through a thread-local store.
 */
package unnamed

import java.util.Random

internal class RandomProvider : RandomBase() {
    private val storage = RandomStorage()

    override val javaRandom: Random get() {
        return storage.get()
    }
}
