/*
 * Plain value holder pairing an id and title with a poster.
 */
package tv.fenlebex.base.model

data class UiSimilarContentData (val id : String,
                                 val title  : String,
                                 val poster : String)
