/*
 * Lists the search scopes ALL, EPG and VOD used to choose which results are returned.
 */
package tv.fenlebex.api.data.dto

enum class SearchTypeDto {
    ALL,
    EPG,
    VOD
}
