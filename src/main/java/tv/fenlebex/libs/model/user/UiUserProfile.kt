package tv.fenlebex.libs.model.user

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * A user profile as the screens show it; gender and status are the text of their enums.
 */
@Parcelize
data class UiUserProfile(
    val id: String,
    val authenticated: Boolean,
    val autoLogin: Boolean,
    val surname: String?,
    val nickname: String?,
    val address: String?,
    val ageRating: Int,
    val avatarId: Int,
    val avatarResourceLink: String?,
    val avatarImageUid: String?,
    val birthDate: Date?,
    val email: String?,
    val gender: String?,
    val languageCode: String,
    val uid: String,
    val videoOverWifiOnly: Boolean,
    val autoReminderTime: Int,
    val autoSub: Boolean,
    val autoAudio: Boolean,
    val defaultUser: Boolean,
    val lastPlayedChannelCategoryId: String?,
    val lastPlayedChannelId: String?,
    val message: String?,
    val name: String,
    val nextProgramInfoEnabled: Boolean,
    val phoneNumber: String?,
    val regionId: String,
    val tvRecommend: Boolean,
    val vodRecommend: Boolean,
    val userStatus: String,
    val authPin: String?,
    val showNotifications: Boolean,
    val usePinForLogin: Boolean
) : Parcelable
