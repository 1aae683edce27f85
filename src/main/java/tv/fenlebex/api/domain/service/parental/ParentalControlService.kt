/*
 * Implements the parental control contract as a thin pass-through to the injected
 * ParentalControlManager, adding no checks or state. Every method forwards its arguments unchanged
 * and returns the manager's result. Exceptions from disabling, such as a wrong PIN, are not caught
 * here and reach the caller as declared. Observers are handed straight to the manager, so when and
 * in what order they are notified is decided there.
 */
package tv.fenlebex.api.domain.service.parental

import javax.inject.Inject

import tv.fenlebex.ParentalControlManager
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.RecordingDto
import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentDetailsDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.dto.VodContentImageDto
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * ParentalControlService is responsible for providing parental control related methods.
 */
class ParentalControlService @Inject constructor(private val parentalControlRepository: ParentalControlManager) : IParentalControlService {

    override fun isParentalControlEnabled(): Boolean = parentalControlRepository.isParentalControlEnabled()

    @Throws(InvalidPinException::class, RestApiException::class, NoUserLoggedInException::class,
        NoUserAuthenticatedException::class)
    /**
     * The expression body infers its return type from the manager's method, which must stay Unit
     * to match the interface or this override stops compiling.
     */
    override fun disableParentalControl(parentalPin: String) = parentalControlRepository.disableParentalControl(parentalPin)

    override fun enableParentalControl() = parentalControlRepository.enableParentalControl()

    override fun isChannelParentallyLocked(channel: ChannelDto) = parentalControlRepository.isChannelParentallyLocked(channel)

    override fun isProgramParentallyLocked(program: ProgramDto) = parentalControlRepository.isProgramParentallyLocked(program)

    override fun isRecordingParentallyLocked(recording: RecordingDto) = parentalControlRepository.isRecordingParentallyLocked(recording)

    /**
     * Routes to the manager's isVodContentDetailsLocked, whose name differs from this override's;
     * the VodContentDto overload below routes to isVodContentLocked instead.
     */
    override fun isVodParentallyLocked(vodContentDetails: VodContentDetailsDto) = parentalControlRepository.isVodContentDetailsLocked(vodContentDetails)

    override fun isVodCategoryParentallyLocked(vodCategory: VodCategoryDto) = parentalControlRepository.isVodCategoryParentallyLocked(vodCategory)

    override fun isVodContentImageParentallyLocked(vodContentImage: VodContentImageDto) = parentalControlRepository.isVodContentImageParentallyLocked(vodContentImage)

    override fun isVodParentallyLocked(vodContent: VodContentDto) = parentalControlRepository.isVodContentLocked(vodContent)

    override fun addParentalControlStatusObserver(observer: (parentalControlEnabled: Boolean) -> Unit) {
        parentalControlRepository.addParentalControlStatusObserver(observer)
    }

    /**
     * Pass the same function reference that was added, since each evaluation of a lambda literal
     * can produce a distinct object.
     */
    override fun removeParentalControlStatusObserver(observer: (parentalControlEnabled: Boolean) -> Unit) {
        parentalControlRepository.removeParentalControlStatusObserver(observer)
    }
}
