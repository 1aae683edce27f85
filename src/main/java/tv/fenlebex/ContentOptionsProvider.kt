package tv.fenlebex

import tv.fenlebex.api.data.dto.ContentOption
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * Tells which type of actions can be selected as a play [ContentOption].
 */
interface ContentOptionsProvider {
    /**
     *  Computes the play options of a content item.
     *
     *  @param id id of the content item
     *
     *  @return list of play options
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun getContentOptions(id: String): List<ContentOption>

    /**
     * Computes the play options of a channel item.
     *
     * @return list of play options
     */
    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Unlike getContentOptions, this declares InterruptedException, so callers must handle
     * interruption while options are computed.
     */
    fun getChannelOptions(channelId: String): List<ContentOption>

    /**
     * Computes the play options of a program item.
     *
     * @return list of play options
     */
    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Declares InterruptedException as well. isProgramPlayable does not, so the two calls can fail
     * differently.
     */
    fun getProgramOptions(programId: String): List<ContentOption>

    /**
     * Computes the play options of a recording item.
     *
     * @return list of play options
     */
    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * Declares InterruptedException along with the no-user and REST exceptions. The same holds for
     * isRecordingPlayable.
     */
    fun getRecordingOptions(recordingId: String): List<ContentOption>

    /**
     * Is called to check if a VOD item is playable.
     *
     * @return true if the VOD item is playable, false otherwise
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isVodPlayable(id: String): Boolean

    /**
     * Is called to check if a program item is playable.
     *
     * @return true if the program item is playable, false otherwise
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
    fun isProgramPlayable(programId: String): Boolean

    /**
     * Is called to check if a recording item is playable.
     *
     * @return true if the recording item is playable, false otherwise
     */
    @Throws(
        InterruptedException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    /**
     * The only playability check that declares InterruptedException. The VOD and program checks do
     * not.
     */
    fun isRecordingPlayable(recordingId: String): Boolean
}
