/*
 * Implements the remote user profile operations by building string parameter maps, passing them to
 * UserProfileApi calls and reading the first or second element of the inherited callForResponse
 * result. Several calls add the device id from deviceLocalRepository as device_uid. User listing
 * goes through RemoteRequester with a page size, and avatars are parsed with Gson before
 * avatarMapper converts them. The class keeps no state besides its injected collaborators, so its
 * methods need no call order.
 */
package tv.fenlebex

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import javax.inject.Inject
import tv.fenlebex.api.data.dto.AvatarDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.PinType
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile

class UserRemoteRepository @Inject constructor(
    private val userRestApi: UserProfileApi,
    private val paginationRestService: RemoteRequester,
    private val deviceLocalRepository: DeviceLocalRepository,
    private val avatarMapper: EntityMapper<AvatarDto, Any, UserAvatar>
) : RestCallExecutor(), UserProfileService {

    /**
     * The returned UserProfile is the imported serialization type, not the same-named class in
     * this package, because an explicit import takes precedence in Kotlin.
     */
    @Throws(RestApiException::class)
    override fun updateUserProfile(
        user: UserDto,
        newUserName: String,
        newUserProfilePin: String?,
        ageRating: Int?
    ): UserProfile {
        // For the name "Kids", no PIN and ageRating 12, the map holds name=Kids,
        // return_security_token=true, device_uid and age_rating=12; a null ageRating or PIN leaves
        // that key out.
        val userMap: MutableMap<String, String> = HashMap()
        userMap["name"] = newUserName
        userMap["return_security_token"] = true.toString()
        userMap["device_uid"] = deviceLocalRepository.getDeviceId()
        ageRating?.let { userMap["age_rating"] = it.toString() }
        newUserProfilePin?.let { userMap["system_pin"] = it }
        val newName = callForResponse(
            userRestApi.createProfile(
                user.regionId,
                user.id,
                userMap,
                user.id
            )
        ).first
        return newName
    }

    @Throws(IOException::class, RestApiException::class)
    override fun setUserPin(user: UserDto, pin: String, pinType: PinType) {
        val userPinUpdateMap: MutableMap<String, String> = HashMap()
        // SYSTEM stores the PIN under system_pin, and any other PinType value stores it under
        // parental_pin; each call sends exactly one of the two keys.
        userPinUpdateMap[if (pinType === PinType.SYSTEM) "system_pin" else "parental_pin"] =
            pin
        userPinUpdateMap["device_uid"] = deviceLocalRepository.getDeviceId()
        // The response value is ignored; only the call itself matters.
        callForResponse(
            userRestApi.replaceProfile(
                user.regionId,
                user.id,
                user.id,
                userPinUpdateMap
            )
        )
    }

    @Throws(RestApiException::class)
    override fun listUserSettings(
        regionId: String,
        userId: String
    ): List<AuthCredentials> {
        // Here the device id is passed as its own argument rather than inside a map.
        val settings = callForResponse(
            userRestApi.getSecurityInfo(
                regionId,
                userId,
                deviceLocalRepository.getDeviceId(),
                userId
            )
        ).first
        return settings
    }

    @Throws(RestApiException::class)
    override fun listUsers(
        regionId: String,
        userId: String
    ): List<UserProfile> {
        val parameters: MutableMap<String, String> = HashMap()
        // Asks for 20 items per page. The requester is given the ListHolder class and a new
        // ListHolder, and the items of the returned value are the result.
        parameters["page_size"] = "20"
        val users = paginationRestService.request(
            userRestApi.getProfile(
                regionId = regionId,
                currentUserId = userId,
                userId = "",
                params = parameters,
                tag = userId
            ),
            ListHolder::class.java,
            ListHolder()
        ).value.items

        return users
    }

    @Throws(RestApiException::class)
    override fun getUserProfile(
        userDto: UserDto,
        regionId: String,
        currentUserId: String
    ): UserProfile {
        // Sends the whole profile from userDto through replaceProfile, targeting userDto.id on
        // behalf of currentUserId, and returns the updated profile. Gender M becomes "m" and any
        // other value "f". Numbers and Booleans go through toString, so an age rating of 16 is
        // sent as "16".
        val newProfileParams = arrayOf(
            Pair("name", userDto.name),
            Pair(
                "gender",
                if (userDto.gender == UserGender.M) "m" else "f"
            ),
            Pair("age_rating", userDto.ageRating.toString()),
            Pair("auto_sub", userDto.autoSub.toString()),
            Pair("auto_audio", userDto.autoAudio.toString()),
            Pair("auto_reminder_time", userDto.autoReminderTime.toString()),
            Pair("tv_recommend", userDto.tvRecommend.toString()),
            Pair("vod_recommend", userDto.vodRecommend.toString()),
            Pair("id_avatar", userDto.avatarId.toString()),
            Pair("device_uid", deviceLocalRepository.getDeviceId()),
            Pair("language", userDto.languageCode)
        )
        val parameters = mutableMapOf(*newProfileParams)
        // birth_date is added only when formatDate returns a non-null string.
        val date = DateUtils.formatDate(userDto.birthDate)
        date?.let {
            parameters["birth_date"] = it
        }
        // Each of these fields is sent only when it is non-null; a null value omits the key
        // instead of sending an empty value.
        userDto.phoneNumber?.let { parameters["phone_num"] = it }
        userDto.message?.let { parameters["p_message"] = it }
        userDto.address?.let { parameters["address"] = it }
        userDto.nickname?.let { parameters["nickname"] = it }
        userDto.email?.let { parameters["email"] = it }
        val updatedUserProfile = callForResponse(
            userRestApi.replaceProfile(
                regionId,
                currentUserId,
                userDto.id,
                parameters
            )
        ).first
        return updatedUserProfile
    }

    @Throws(RestApiException::class)
    override fun isUserAllowed(user: UserDto, userId: String): Boolean {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["device_uid"] = deviceLocalRepository.getDeviceId()
        // Only device_uid is sent, and the second element of the response is read.
        val holder = callForResponse(
            userRestApi.updateProfile(
                user.regionId,
                user.id,
                userId,
                paramsMap
            )
        ).second
        // Returns true only when limit equals 200, so 200 gives true and 100 gives false; a null
        // second element makes !! throw NullPointerException.
        return holder!!.limit == 200
    }

    @Throws(IOException::class, RestApiException::class)
    override fun setParentalHiddenChannels(
        user: UserDto,
        parentalHiddenChannelIds: List<String>,
        targetUserId: String
    ) {
        val parameters: MutableMap<String, String> = HashMap()
        // Ids are joined with commas into one value, so ["a","b"] becomes "a,b".
        parameters["list"] = parentalHiddenChannelIds.joinToString(",")
        callForResponse(
            userRestApi.hideChannels(
                user.regionId,
                user.id,
                targetUserId,
                parameters
            )
        )
    }

    @Throws(RestApiException::class)
    override fun listParentalHiddenChannelIds(
        user: UserDto,
        targetUserId: String
    ): List<String> {
        val hiddenChannelIds = callForResponse(
            userRestApi.getHiddenChannels(
                user.regionId,
                user.id,
                targetUserId
            )
        ).first.items
        return hiddenChannelIds
    }

    @Throws(RestApiException::class)
    override fun listAvatars(regionId: String): List<AvatarDto> {
        val avatarResponse = callForResponse(userRestApi.getAvatars(regionId)).first
        // A new Gson parses the first element of the response into a list of UserAvatar using the
        // token's type; avatarMapper then converts that list into AvatarDto objects.
        val parsedResponse =
            Gson().fromJson<List<UserAvatar>>(avatarResponse, AvatarListTypeToken().type)
        val avatars = avatarMapper.toPojoList(parsedResponse)
        return avatars
    }

    /**
     * Subclassing TypeToken keeps the generic List<UserAvatar?> type at runtime, which a plain
     * class literal would lose to erasure.
     */
    private class AvatarListTypeToken : TypeToken<List<UserAvatar?>?>()
}
