/*
 * Records an offset into one content item with its bookmark type; creation time, device and
 * languages may be null.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.BookmarkType

class BookmarkDto(
    val contentUid: String,
    val offset: Long,
    val created: Long?,
    val deviceDescription: String?,
    val audioLanguage: String?,
    val subtitleLanguage: String?,
    val type: BookmarkType
)
