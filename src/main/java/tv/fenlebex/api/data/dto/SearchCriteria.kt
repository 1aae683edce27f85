package tv.fenlebex.api.data.dto

/**
 * Fields a search looks in; the search request sends their names joined with commas.
 */
enum class SearchCriteria {
    NAME,
    DESCRIPTION,
    GENRE,
    CAST
}
