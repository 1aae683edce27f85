/*
 * Turns a serialized dashboard action into the matching DTO by looking at its action type and
 * handing it to one injected mapper for that type. PLAY is split again: the presence of a
 * recording id picks the show mapper over the movie mapper. FAVORITE and UNFAVORITE carry no data,
 * so they become new empty DTOs without any mapper. The mapping works in one direction only. The
 * other three conversion methods throw IllegalStateException, so callers may use only
 * fromSerialized.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.EntityMapper as Mapper

import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto
import tv.fenlebex.api.data.dto.DashboardActionBuyDto
import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto
import tv.fenlebex.api.data.dto.DashboardActionDetailsDto
import tv.fenlebex.api.data.dto.DashboardActionDislikeDto
import tv.fenlebex.api.data.dto.DashboardActionDto
import tv.fenlebex.api.data.dto.DashboardActionFavoriteDto
import tv.fenlebex.api.data.dto.DashboardActionLikeDto
import tv.fenlebex.api.data.dto.DashboardActionNextDto
import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto
import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto
import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto
import tv.fenlebex.api.data.dto.DashboardActionSimilarDto
import tv.fenlebex.api.data.dto.DashboardActionUnfavoriteDto
import tv.fenlebex.api.data.dto.DashboardActionWatchDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionType

/**
 * Each injected mapper handles a single DTO type, and this class calls only its fromSerialized.
 * Any vararg arguments given to this class are not passed on.
 */
class DashboardActionMapper @Inject constructor(
    private val dashboardActionPlayMovieMapper: Mapper<DashboardActionPlayMovieDto, Any, DashboardAction>,
    private val dashboardActionPlayShowMapper: Mapper<DashboardActionPlayShowDto, Any, DashboardAction>,
    private val dashboardActionResumePlayMapper: Mapper<DashboardActionResumePlayDto, Any, DashboardAction>,
    private val dashboardActionWatchMapper: Mapper<DashboardActionWatchDto, Any, DashboardAction>,
    private val dashboardActionBuyMapper: Mapper<DashboardActionBuyDto, Any, DashboardAction>,
    private val dashboardActionDetailsMapper: Mapper<DashboardActionDetailsDto, Any, DashboardAction>,
    private val dashboardActionDeleteRecordingMapper: Mapper<DashboardActionDeleteRecordingDto, Any, DashboardAction>,
    private val dashboardActionLikeMapper: Mapper<DashboardActionLikeDto, Any, DashboardAction>,
    private val dashboardActionDislikeMapper: Mapper<DashboardActionDislikeDto, Any, DashboardAction>,
    private val dashboardActionSimilarMapper: Mapper<DashboardActionSimilarDto, Any, DashboardAction>,
    private val dashboardActionNextMapper: Mapper<DashboardActionNextDto, Any, DashboardAction>,
    private val dashboardActionAdoptRecordingMapper: Mapper<DashboardActionAdoptRecordingDto, Any, DashboardAction>
) : AbstractEntityMapper<DashboardActionDto, Any, DashboardAction>() {

    /**
     * The when is used as an expression, so it must cover every DashboardActionType. A new action
     * type will not compile until a branch is added here.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionDto =
        when (serialized.type) {
            // A non-null recordingId, even an empty one, sends the action to the show mapper. A
            // null recordingId sends it to the movie mapper.
            DashboardActionType.PLAY -> if (serialized.recordingId != null) {
                dashboardActionPlayShowMapper.fromSerialized(serialized)
            } else {
                dashboardActionPlayMovieMapper.fromSerialized(serialized)
            }
            DashboardActionType.RESUME_PLAY -> dashboardActionResumePlayMapper.fromSerialized(serialized)
            DashboardActionType.WATCH -> dashboardActionWatchMapper.fromSerialized(serialized)
            DashboardActionType.BUY -> dashboardActionBuyMapper.fromSerialized(serialized)
            DashboardActionType.DETAILS -> dashboardActionDetailsMapper.fromSerialized(serialized)
            DashboardActionType.ADOPT_RECORDING -> dashboardActionAdoptRecordingMapper.fromSerialized(serialized)
            DashboardActionType.DELETE_RECORDING -> dashboardActionDeleteRecordingMapper.fromSerialized(serialized)
            // A new DTO is built on each call, so the serialized fields are ignored for these two
            // types.
            DashboardActionType.FAVORITE -> DashboardActionFavoriteDto()
            DashboardActionType.UNFAVORITE -> DashboardActionUnfavoriteDto()
            DashboardActionType.LIKE -> dashboardActionLikeMapper.fromSerialized(serialized)
            DashboardActionType.DISLIKE -> dashboardActionDislikeMapper.fromSerialized(serialized)
            DashboardActionType.SIMILAR -> dashboardActionSimilarMapper.fromSerialized(serialized)
            DashboardActionType.NEXT -> dashboardActionNextMapper.fromSerialized(serialized)
        }

    /**
     * Not implemented for this mapper. Every call throws, so callers must not convert back to an
     * entity or a DashboardAction through this class.
     */
    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: DashboardActionDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
