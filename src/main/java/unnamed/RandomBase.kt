/*
 * Kotlin Random that delegates to a java.util.Random supplied by a subclass.
 */
package unnamed

import kotlin.random.Random

/**
 * A [Random] that delegates to a [java.util.Random].
 */
internal abstract class RandomBase : Random() {

    abstract val javaRandom: java.util.Random

    /**
     * Keeps the top bitCount bits. For 0 the shift of 32 acts as 0, so the zero mask forces the
     * result to 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (javaRandom.nextInt() ushr (32 - bitCount))

    override fun nextInt(): Int = javaRandom.nextInt()

    override fun nextLong(): Long = javaRandom.nextLong()

}
