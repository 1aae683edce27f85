/*
 * Gson-mapped user profile combining identity and contact fields, playback and recommendation
 * preferences, avatar references, a status, and region and channel selections.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Two ids are kept: the String id and the Long idProfile. Some properties are renamed from their
 * keys: autoSub to isAutoSub, autoAudio to isAutoAudio, tvRecommend to isTvRecommend, vodRecommend
 * to isVodRecommend, pMessage to message and status to userStatus. avatarResourceLink and
 * avatarImageUid are declared non-null, while the contact fields and authPin are nullable.
 */
class UserProfile(
    @SerializedName("id")
    val id: String,

    @SerializedName("idProfile")
    val idProfile: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("gender")
    val gender: UserGender,
    @SerializedName("ageRating")
    val ageRating: Int,
    @SerializedName("autoSub")
    val isAutoSub: Boolean,
    @SerializedName("autoAudio")
    val isAutoAudio:Boolean,
    @SerializedName("autoReminderTime")
    val autoReminderTime: Int,
    @SerializedName("autoLoginDevices")
    val autoLoginDevices: List<String>,

    @SerializedName("tvRecommend")
    val isTvRecommend: Boolean,
    @SerializedName("vodRecommend")
    val isVodRecommend: Boolean,
    @SerializedName("language")
    val language: String?,
    @SerializedName("avatarResourceLink")
    val avatarResourceLink: String,
    @SerializedName("avatarImageUid")
    val avatarImageUid: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("phoneNum")
    val phoneNum: String?,
    @SerializedName("pMessage")
    val message: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("idAvatar")
    val idAvatar: Int,
    @SerializedName("authPin")
    val authPin: String?,
    @SerializedName("status")
    val userStatus: UserStatus,

    @SerializedName("idRegion")
    val idRegion: Int,
    @SerializedName("idChannel")
    val idChannel: String?,
    @SerializedName("idChannelCategory")
    val idChannelCategory: String?
)
