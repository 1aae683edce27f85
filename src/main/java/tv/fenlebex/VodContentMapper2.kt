/*
 * Turns a VodCategory into a list of VodContentDto. It takes the contents of the category's
 * contentConnection and passes them, with any args, to a new VodContentMapper's toPojoList. The
 * other three conversion directions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodContentDto

class VodContentMapper2 :
    AbstractEntityMapper<List<VodContentDto>, Any, VodCategory>() {

    override fun toEntityFromPojo(
        pojo: List<VodContentDto>,
        vararg args: String
    ): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): List<VodContentDto> {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: VodCategory, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(
        serialized: VodCategory,
        vararg args: String
    ): List<VodContentDto> =
        mapVodContents(serialized.contentConnection.contents, *args)

    private fun mapVodContents(
        vodContentDetails: List<VodContentDetails>, vararg args: String
    ): List<VodContentDto> {
        // A new VodContentMapper is created on each call, and the args are spread to it unchanged.
        return VodContentMapper().toPojoList(vodContentDetails, *args)
    }
}
