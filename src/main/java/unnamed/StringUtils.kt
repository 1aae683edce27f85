package unnamed

/** String helpers of the SDK and the app. */
object StringUtils {
    @JvmStatic fun join(items: Iterable<*>, separator: String): String = items.joinToString(separator)
    @JvmStatic fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
    @JvmStatic fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()
}
