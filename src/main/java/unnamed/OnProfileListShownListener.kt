package unnamed

/**
 * A host told when the profile list has been shown.
 */
interface OnProfileListShownListener {
    fun onProfileListShown()
}
