/*
 * Declares device operations for an account: removing a device with or without a user argument,
 * registering a device by UID and name, and listing a user's devices. The @Throws lists expose
 * each failure type to Java callers as a checked exception, since Kotlin has none.
 */
package tv.fenlebex

import java.io.IOException
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.ActionNotAllowedException
import tv.fenlebex.api.data.exceptions.DeviceNotFoundException
import tv.fenlebex.api.data.exceptions.DeviceUnremovableException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.UserDevice

public interface DeviceService {
    @Throws(
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserLoggedInException::class,
        RestApiException::class,
        ActionNotAllowedException::class,
        NoUserAuthenticatedException::class,
    )
    /**
     * Unlike removeUserDevice, no user is passed in, so the implementation must work out the user
     * itself. It also adds NoUserAuthenticatedException to the declared failures.
     */
    public fun removeDevice(deviceId: Long): Boolean

    @Throws(
        DeviceNotFoundException::class,
        DeviceUnremovableException::class,
        NoUserLoggedInException::class,
        RestApiException::class,
        ActionNotAllowedException::class,
    )
    public fun removeUserDevice(user: UserDto, deviceId: Long): Boolean

    @Throws(RestApiException::class)
    public fun registerDevice(user: UserDto, deviceUid: String, deviceName: String)

    /**
     * The only method here that declares IOException.
     */
    @Throws(IOException::class, NoUserLoggedInException::class, RestApiException::class)
    public fun getUserDevices(user: UserDto): List<UserDevice>
}
