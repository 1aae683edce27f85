/*
 * Supplies Dagger bindings for app-wide objects from the AppInfo and SDKConfiguration handed to
 * the constructor. Context, AppInfo and DeviceType come straight from AppInfo. The other providers
 * build objects from bindings Dagger resolves. The AppDatabase feeds a DatabaseLocalCache, which
 * backs the CachedRemotePropertyReader, and SDKConfiguration feeds the SdkConfigPropertyReader
 * used by LocalizationLoader. Both readers, together with OAuthInterceptor, UserLocalRepository
 * and SystemApi, build the NginxStreamMessagingClient, and each provider is annotated with
 * ApplicationScope2.
 */
package tv.fenlebex

import android.content.Context
import android.os.Build

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.fenlebex.api.data.local.application.AppInfo
import tv.fenlebex.api.data.local.application.SDKConfiguration
import tv.fenlebex.api.data.local.cache.DatabaseLocalCache
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.repository.properties.CachedRemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.SdkConfigPropertyReader
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor
import tv.fenlebex.api.data.util.DeviceInfo
import tv.fenlebex.api.data.util.LocalizationLoader

/**
 * Both constructor values are fixed when the module is created, so every binding derived from them
 * reflects that one AppInfo and SDKConfiguration.
 */
@Module
internal class ApplicationModule(
        private val applicationData: AppInfo,
        private val sdkConfiguration: SDKConfiguration) {

    @Provides
    @ApplicationScope2
    fun provideContext(): Context {
        return applicationData.context
    }

    @Provides
    @ApplicationScope2
    fun provideApplicationData(): AppInfo {
        return applicationData
    }

    @Provides
    @ApplicationScope2
    fun provideDeviceType(): DeviceType {
        return applicationData.deviceType
    }

    @Provides
    @Named("userAgent")
    @ApplicationScope2
    fun provideUserAgent(): String {
        // Combines Build fields with the app's identifier and version name. With DEVICE "d",
        // INCREMENTAL "i", BRAND "b", RELEASE "r", SDK_INT 30, project "p" and version "1.0", the
        // result is "d/i (b; r; 30) p/1.0".
        return Build.DEVICE + "/" +
                Build.VERSION.INCREMENTAL + " (" +
                Build.BRAND + "; " +
                Build.VERSION.RELEASE + "; " +
                Build.VERSION.SDK_INT + ") " +
                applicationData.projectIdentifier + "/" +
                applicationData.applicationVersionName
    }

    @Provides
    @ApplicationScope2
    fun provideSystemProperties(): SystemPropertyReader {
        return SdkConfigPropertyReader(sdkConfiguration)
    }

    @Provides
    @ApplicationScope2
    fun provideRemoteProperties(localCache: ILocalCache) : RemotePropertyReader {
        // The remote property reader is backed by the ILocalCache binding, so it depends on the
        // AppDatabase given to provideLocalCache.
        return CachedRemotePropertyReader(localCache)
    }

    @Provides
    @ApplicationScope2
    fun provideSystemInfo(context: Context, systemPropertiesProvider: SystemPropertyReader): LocalizationLoader {
        return LocalizationLoader(context, systemPropertiesProvider)
    }
    @Provides
    @ApplicationScope2
    fun provideLocalCache(database: AppDatabase): ILocalCache {
        return DatabaseLocalCache(database)
    }
    @Provides
    @ApplicationScope2
    fun provideMessagingClient(
            signingInterceptor: OAuthInterceptor,
            userLocalRepository: UserLocalRepository,
            systemPropertiesProvider: SystemPropertyReader,
            remotePropertiesProvider: RemotePropertyReader,
            systemRestApi: SystemApi): MessagingClient3 {
        // Binds the MessagingClient3 interface to NginxStreamMessagingClient, passing each
        // dependency by parameter name so their order cannot be mixed up.
        return NginxStreamMessagingClient(
                signingInterceptor = signingInterceptor,
                userLocalRepository = userLocalRepository,
                systemPropertiesProvider = systemPropertiesProvider,
                remotePropertiesProvider = remotePropertiesProvider,
                systemRestApi = systemRestApi)
    }

    @Provides
    @ApplicationScope2
    fun provideDeviceInfo(context: Context): DeviceInfo {
        return DeviceInfo(context)
    }
}
