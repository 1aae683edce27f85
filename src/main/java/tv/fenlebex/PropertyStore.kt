/*
 * Loads remote properties through refresh and reads them back by RemoteProperty key with typed
 * getters. Refresh is the only member declared to throw.
 */
package tv.fenlebex

import java.io.IOException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty

/**
 * API for fetching remote properties.
 * **/
interface PropertyStore {
    /**
     * @throws RestApiException from server
     * @throws IOException
     * @throws NoUserAuthenticatedException user must be authorized to perform operation
     * @throws NoUserLoggedInException
     * **/
    @Throws(
        IOException::class,
        NoUserAuthenticatedException::class,
        NoUserLoggedInException::class,
        RestApiException::class
    )
    fun refresh()

    /**
     * The string getter has only a nullable form with no default overload.
     */
    fun getString(remoteProperty: RemoteProperty): String?

    fun getLong(remoteProperty: RemoteProperty, defaultValue: Long): Long
    /**
     * The Long, Int and Boolean getters each come in two forms: one returns a nullable value, and
     * the other takes a default and returns a non-null value.
     */
    fun getLong(remoteProperty: RemoteProperty): Long?

    fun getInt(remoteProperty: RemoteProperty, defaultValue: Int): Int
    fun getInt(remoteProperty: RemoteProperty): Int?

    fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean): Boolean
    /**
     * getDouble, like getString, has only the nullable form.
     */
    fun getBoolean(remoteProperty: RemoteProperty): Boolean?

    fun getDouble(remoteProperty: RemoteProperty): Double?
}
