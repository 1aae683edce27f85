package tv.fenlebex

/** Builds the log lines of the repositories: the prefix followed by the named value. */
object Strings {
    fun describe(value: Any?, name: String, prefix: String, shown: Any?): String = prefix + shown
}
