package unnamed

/**
 * Host of a PIN dialog: told when the dialog closes with the dialog's content type. Hosts that
 * take no action on closing keep this default.
 */
interface KeyValueBase {
    fun onEvent(contentType: String) = Unit
}
