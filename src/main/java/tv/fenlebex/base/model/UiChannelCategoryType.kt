package tv.fenlebex.base.model

/**
 * These are plain strings, so any other string still fits categoryType.
 */
object UiChannelCategoryType {
    /**
     * The standard category of channels
     */
    const val STANDARD = "STANDARD"
    /**
     * The favorites category
     */
    const val FAVORITES = "FAVORITES"
    /**
     * The mosaic category
     */
    const val MOSAIC = "MOSAIC"
    /**
     * The category of all channels
     */
    const val ALL = "ALL"
}
