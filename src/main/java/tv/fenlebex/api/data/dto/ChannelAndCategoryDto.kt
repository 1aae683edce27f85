/*
 * Bundles one channel with one category, both non-null; equality is by reference.
 */
package tv.fenlebex.api.data.dto

class ChannelAndCategoryDto(
    val channelDto: ChannelDto,
    val channelCategoryDto: ChannelCategoryDto
)
