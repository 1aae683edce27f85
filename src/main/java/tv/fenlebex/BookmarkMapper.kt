/*
 * Converts a REST Bookmark into a BookmarkDto. fromSerialized is the only working direction; the
 * other three overrides throw IllegalStateException, so callers must not use them.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark

class BookmarkMapper : AbstractEntityMapper<BookmarkDto, Any, Bookmark>() {
    override fun toPojo(entity: Any): BookmarkDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: Bookmark, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: Bookmark, vararg args: String): BookmarkDto {
        // Copies the seven Bookmark fields by position, so their order must match the BookmarkDto
        // constructor. The args are ignored.
        return BookmarkDto(
            serialized.contentUid,
            serialized.offset,
            serialized.created,
            serialized.deviceDescription,
            serialized.audioLanguage,
            serialized.subtitleLanguage,
            serialized.type
        )
    }

    override fun toEntityFromPojo(pojo: BookmarkDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

}
