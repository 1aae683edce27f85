package unnamed

/** The parent of a content message (error, parental lock) fragment, told of its button actions. */
interface OnContentTypeActionClickListener {
    fun onContentTypeAction()
    fun onErrorAction()
    fun onParentalUnlock()
    fun onPinEntered()
}
