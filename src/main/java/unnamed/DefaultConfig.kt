package unnamed

/**
 * Holds the default dispatchers.
 */
object DefaultConfig {
    @JvmField
    val primary: ra3 = if (qa3.a) sd3.n else ia3.i

    @JvmField
    val secondary: ra3 = sd3.m
}
