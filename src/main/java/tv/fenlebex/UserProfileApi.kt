package tv.fenlebex

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import tv.fenlebex.api.data.remote.rest.api.serialization.AuthCredentials
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile
import com.google.gson.JsonElement as ApiResponse

/**
 * This interface contains methods that are related to User Profile tasks.
 */
interface UserProfileApi {
    /**
     * Gets the avatar list.
     *
     * @param regionId The region id of the user.
     *
     * @return The list of Avatars that are available.
     */
    @GET("restapi/rest/{regionId}/avatars")
    fun getAvatars(@Path("regionId") regionId: String?): Call<ApiResponse?>

    /**
     * Sends a DELETE request for the identified profile.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param targetUserId The id of the target profile.
     * @param params The query params of the call.
     */
    @DELETE("restapi/rest/{regionId}/{userId}/profiles/{targetUserId}")
    fun updateProfile(@Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("targetUserId") targetUserId: String?, @QueryMap params: Map<String, String>): Call<Void?>

    /**
     * Retrieves data for the identified profile.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param userId The id of the profile being used.
     * @param params The query params of the call.
     * @param tag The request tag.
     *
     * @return The profile data.
     */
    @GET("restapi/rest/{regionId}/{userId}/profiles/{targetUserId}")
    fun getProfile(
        @Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("targetUserId") userId: String?, @QueryMap params: Map<String, String>, @Tag tag: String?
    ): Call<ApiResponse?>

    /**
     * Creates and returns a new profile under the current user.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param params The query params of the call.
     * @param tag The request tag.
     *
     * @return the created [UserProfile] object.
     */
    @POST("restapi/rest/{regionId}/{userId}/profiles")
    fun createProfile(
        @Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @QueryMap params: Map<String, String>, @Tag tag: String?
    ): Call<UserProfile>

    /**
     * Replaces the identified profile.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param targetUserId The id of the profile.
     * @param params The query params of the call.
     *
     * @return the resulting [UserProfile] object.
     */
    @PUT("restapi/rest/{regionId}/{userId}/profiles/{targetUserId}")
    fun replaceProfile(@Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("targetUserId") targetUserId: String?, @QueryMap params: Map<String, String>): Call<UserProfile>

    /**
     * Gets the security information for the given user and device.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param deviceId The id of the device.
     * @param tag The request tag.
     *
     * @return The security information.
     */
    @GET("restapi/rest/{regionId}/{userId}/access/security-info/{deviceId}")
    fun getSecurityInfo(@Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("deviceId") deviceId: String?, @Tag tag: String?): Call<MutableList<AuthCredentials>>

    /**
     * Gets the hidden channel list for the given profile.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param targetUserId The id of the profile being used.
     *
     * @return The hidden channels.
     */
    @GET("restapi/rest/{regionId}/{userId}/profiles/channels/hidden/{targetUserId}")
    fun getHiddenChannels(@Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("targetUserId") targetUserId: String?): Call<StringStore>

    /**
     * Hides channels for the given profile.
     *
     * @param regionId The id of the region.
     * @param currentUserId The id of the current user.
     * @param targetUserId The id of the profile being used.
     * @param params The query params of the call.
     */
    @POST("restapi/rest/{regionId}/{userId}/profiles/channels/hidden/{targetUserId}")
    fun hideChannels(@Path("regionId") regionId: String?, @Path("userId") currentUserId: String?, @Path("targetUserId") targetUserId: String?, @QueryMap params: Map<String, String>): Call<Void?>
}
