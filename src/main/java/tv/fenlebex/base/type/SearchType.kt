/*
 * String tags for search scope: programs, VOD, or all; each value equals its constant name.
 */
package tv.fenlebex.base.type

object SearchType {

    const val SEARCH_TYPE_PROGRAMS = "SEARCH_TYPE_PROGRAMS"
    const val  SEARCH_TYPE_ALL  ="SEARCH_TYPE_ALL"
    const val  SEARCH_TYPE_VOD  = "SEARCH_TYPE_VOD"

    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchTypes

}
