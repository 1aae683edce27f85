/*
 * Pairs the device UID with the messaging status's name in UiUserData, and serves as the zip
 * function in getAboutData.
 */
package tv.fenlebex.libs.api.user

import io.reactivex.functions.BiFunction

import tv.fenlebex.api.data.dto.MessagingClientStatus

object AboutDataCombiner : BiFunction<String, MessagingClientStatus, UserInfoProvider.UiUserData> {
    override fun apply(deviceUid: String, messagingStatus: MessagingClientStatus): UserInfoProvider.UiUserData {
        return UserInfoProvider.UiUserData(deviceUid, messagingStatus.name)
    }

}
