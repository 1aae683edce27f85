package unnamed

/** Told when the user picked another app language, so texts are localized again. */
interface OnUserLanguageChangeListener {
    fun onUserLanguageChanged()
}
