package tv.fenlebex.api.data.dto

/**
 * Data that defines the specific configuration to manage the media orchestration.
 *
 * @property orchestrationEnabled if true, the [ignoreList] and the [preferenceOrder] are taken into account when orchestrating medias.
 * @property ignoreList list of ignored medias. Medias with the id present in the list are ignored.
 * @property preferenceOrder ordered list of medias. The media belonging to the first id in the list will be preferred.
 */
data class MediaOrchestrationRulesDto(
    val orchestrationEnabled: Boolean,
    val ignoreList: List<String>,
    val preferenceOrder: List<String>
)
