package unnamed

/** Message, button text, content description and type ("TYPE_NONE", "TYPE_RETRY", "TYPE_OK") of an error dialog. */
data class ErrorData(
    val message: String?,
    val buttonText: String?,
    val contentDescriptionResId: Int?,
    val dialogType: String
)
