/*
 * Mutable holder for one user profile: identity, personal details, playback and notification
 * preferences, PIN and login flags, and the consumer and token key and secret strings. Two
 * secondary constructors build a minimal profile from an id and a region, optionally with those
 * four strings and an authenticated flag.
 */
package tv.fenlebex

import java.util.Date
import tv.fenlebex.api.data.remote.rest.api.serialization.UserGender
import tv.fenlebex.api.data.remote.rest.api.serialization.UserStatus

class UserProfile (
    var id: String,
    var uid: String,
    var name: String,
    var surname: String?,
    var nickname: String?,
    var avatarImageUid: String?,
    var avatarResourceLink: String?,
    var email: String?,
    var ageRating: Int,
    var birthDate: Date?,
    var gender: UserGender,
    var isDefaultUser: Boolean,
    var autoLogin: Boolean,
    var isAutoSub: Boolean,
    var isAutoAudio: Boolean,
    var autoReminderTime: Int = 0,
    var tvRecommend: Boolean,
    var vodRecommend: Boolean,
    var phoneNumber: String?,
    var message: String?,
    var address: String?,
    var avatarId: Int,
    var authPin: String?,
    var languageCode: String?,
    var userStatus: UserStatus,
    var isAuthenticated: Boolean,
    var consumerKey: String?,
    var consumerSecret: String?,
    var token: String?,
    var tokenSecret: String?,
    var regionId: String?,
    var nextProgramInfoEnabled: Boolean,
    var videoOverWifiOnly: Boolean,
    var isCurrentLoggedIn: Boolean,
    var lastPlayedChannelId: String?,
    var lastPlayedChannelCategoryId: String?,
    var showNotifications: Boolean,
    var usePinForLogin: Boolean
) {

    /**
     * Delegates to the seven-argument constructor with all four key and token strings null and
     * isAuthenticated false.
     */
    constructor(id: String, regionId: String) : this(id,regionId,null,null,null,null,false)

    /**
     * Passes all 38 primary arguments by position, so reordering same-typed primary parameters
     * would silently misassign values. Here uid and name become empty strings, gender becomes M
     * and status INACTIVE, and every other unpassed field becomes zero, false or null.
     */
    constructor(
        id: String,
        regionId: String,
        consumerKey: String?,
        consumerSecret: String?,
        token: String?,
        tokenSecret: String?,
        isAuthenticated: Boolean
    ) : this( id,"","",null,null,
            null,null, null,0, null,UserGender.M, false, false,
            false, false, 0,false, false, null,
            null, null, 0, null,
            null, UserStatus.INACTIVE, isAuthenticated, consumerKey, consumerSecret, token, tokenSecret, regionId,
            false, false, false, null, null, false, false
    )
}
