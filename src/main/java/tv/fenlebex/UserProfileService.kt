/*
 * Declares user profile and parental-control operations: listing avatars per region, updating a
 * profile's name, PIN and age rating, and setting PINs by type. It also covers setting and listing
 * channels hidden from a profile, and listing users and settings. The acting user comes in as a
 * UserDto, while userId and targetUserId name the profile read or changed.
 */
package tv.fenlebex

import java.io.IOException
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile

public interface UserProfileService {
    @Throws(RestApiException::class)
    public fun listAvatars(regionId: String): List<AvatarDto>

    @Throws(RestApiException::class)
    public fun updateUserProfile(user: UserDto, newUserName: String, newUserProfilePin: String?, ageRating: Int?): UserProfile

    @Throws(IOException::class, RestApiException::class)
    public fun setUserPin(user: UserDto, pin: String, pinType: PinType)

    @Throws(IOException::class, RestApiException::class)
    public fun setParentalHiddenChannels(user: UserDto, parentalHiddenChannelIds: List<String>, targetUserId: String)

    @Throws(RestApiException::class)
    public fun listUserSettings(regionId: String, userId: String): List<AuthCredentials>

    @Throws(RestApiException::class)
    public fun listUsers(regionId: String, userId: String): List<UserProfile>

    /**
     * Declares only IOException, whereas its counterpart setParentalHiddenChannels also declares
     * RestApiException.
     */
    @Throws(IOException::class)
    public fun listParentalHiddenChannelIds(user: UserDto, targetUserId: String): List<String>

    @Throws(RestApiException::class)
    public fun getUserProfile(userDto: UserDto, regionId: String, currentUserId: String): UserProfile

    @Throws(RestApiException::class)
    public fun isUserAllowed(user: UserDto, userId: String): Boolean
}
