package unnamed

/**
 * Content of the info dialog: an optional title, a message with an optional code under it, and
 * an optional second message and code.
 */
class DialogMessage @JvmOverloads constructor(
    val title: String?,
    val message: String,
    val code: String? = null,
    val secondMessage: String? = null,
    val secondCode: String? = null
)
