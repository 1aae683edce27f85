package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Several properties are named differently from their annotated keys (autoSub, pMessage, status).
 * To keep the mapping, rename the property and leave the annotation string alone. Here id is a
 * String and idProfile is a Long.
 */
class UserProfile(
    @pz1("id")
    val id: String,

    @pz1("idProfile")
    val idProfile: Long,
    @pz1("name")
    val name: String,
    @pz1("surname")
    val surname: String?,
    @pz1("isDefault")
    val isDefault: Boolean,
    @pz1("birthDate")
    val birthDate: String?,
    @pz1("gender")
    val gender: UserGender,
    @pz1("ageRating")
    val ageRating: Int,
    @pz1("autoSub")
    val isAutoSub: Boolean,
    @pz1("autoAudio")
    val isAutoAudio:Boolean,
    @pz1("autoReminderTime")
    val autoReminderTime: Int,
    @pz1("autoLoginDevices")
    val autoLoginDevices: List<String>,

    @pz1("tvRecommend")
    val isTvRecommend: Boolean,
    @pz1("vodRecommend")
    val isVodRecommend: Boolean,
    @pz1("language")
    val language: String?,
    @pz1("avatarResourceLink")
    val avatarResourceLink: String,
    @pz1("avatarImageUid")
    val avatarImageUid: String,
    @pz1("email")
    val email: String?,
    @pz1("nickname")
    val nickname: String?,
    @pz1("phoneNum")
    val phoneNum: String?,
    @pz1("pMessage")
    val message: String?,
    @pz1("address")
    val address: String?,
    @pz1("idAvatar")
    val idAvatar: Int,
    @pz1("authPin")
    val authPin: String?,
    @pz1("status")
    val userStatus: UserStatus,

    @pz1("idRegion")
    val idRegion: Int,
    @pz1("idChannel")
    val idChannel: String?,
    @pz1("idChannelCategory")
    val idChannelCategory: String?
)
