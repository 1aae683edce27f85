package tv.fenlebex

import android.content.Context

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Cache
import okhttp3.OkHttpClient

import tv.fenlebex.api.data.local.application.AppInfo
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.interceptors.HttpLoggingInterceptor
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor
import tv.fenlebex.api.data.util.CallAdapterFactoryProvider

import unnamed.JsonConverterFactory
import unnamed.JsonMapper
import unnamed.SettingsKey

/**
 * Every REST API interface below is created from the one "retrofit" instance. They all share the
 * same base address, JSON converter and signed HTTP client.
 */
@Module
class NetworkModule {

    @Provides
    @ApplicationScope2
    fun provideHttpCache(context: Context): Cache {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of HTTP response cache, kept under the
        // app's cache directory.
        val cacheSize = 10 * 1024 * 1024L
        return Cache(context.cacheDir, cacheSize)
    }

    @Provides
    @ApplicationScope2
    fun provideAuthenticationApi(@Named("retrofit") retrofit: SettingsKey): AuthenticationRestApi {
        return retrofit.create(AuthenticationRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideChannelApi(@Named("retrofit") retrofit: SettingsKey): ChannelRestApi {
        return retrofit.create(ChannelRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideConfigurationApi(@Named("retrofit") retrofit: SettingsKey): ConfigurationRestApi {
        return retrofit.create(ConfigurationRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDashboardApi(@Named("retrofit") retrofit: SettingsKey): DashboardRestApi {
        return retrofit.create(DashboardRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDeviceApi(@Named("retrofit") retrofit: SettingsKey): DeviceRestApi {
        return retrofit.create(DeviceRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDrmApi(@Named("retrofit") retrofit: SettingsKey): DrmRestApi {
        return retrofit.create(DrmRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideEpgApi(@Named("retrofit") retrofit: SettingsKey): EpgRestApi {
        return retrofit.create(EpgRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideLicenseApi(@Named("retrofit") retrofit: SettingsKey): LicenseRestApi {
        return retrofit.create(LicenseRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideMediaResourceApi(@Named("retrofit") retrofit: SettingsKey): MediaResourceRestApi {
        return retrofit.create(MediaResourceRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun providePaginationApi(@Named("retrofit") retrofit: SettingsKey): PaginationRestApi {
        return retrofit.create(PaginationRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideProductApi(@Named("retrofit") retrofit: SettingsKey): ProductRestApi {
        return retrofit.create(ProductRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideRecordingApi(@Named("retrofit") retrofit: SettingsKey): RecordingRestApi {
        return retrofit.create(RecordingRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideReminderApi(@Named("retrofit") retrofit: SettingsKey): ReminderRestApi {
        return retrofit.create(ReminderRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSearchApi(@Named("retrofit") retrofit: SettingsKey): SearchRestApi {
        return retrofit.create(SearchRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSeriesApi(@Named("retrofit") retrofit: SettingsKey): SeriesRestApi {
        return retrofit.create(SeriesRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideStatisticsApi(@Named("retrofit") retrofit: SettingsKey): StatisticsRestApi {
        return retrofit.create(StatisticsRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSubscriptionApi(@Named("retrofit") retrofit: SettingsKey): SubscriptionRestApi {
        return retrofit.create(SubscriptionRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSystemApi(@Named("retrofit") retrofit: SettingsKey): SystemRestApi {
        return retrofit.create(SystemRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideTimeshiftApi(@Named("retrofit") retrofit: SettingsKey): TimeshiftRestApi {
        return retrofit.create(TimeshiftRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideTokenizationApi(@Named("retrofit") retrofit: SettingsKey): TokenizationRestApi {
        return retrofit.create(TokenizationRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideUserApi(@Named("retrofit") retrofit: SettingsKey): UserRestApi {
        return retrofit.create(UserRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideVodApi(@Named("retrofit") retrofit: SettingsKey): VodRestApi {
        return retrofit.create(VodRestApi::class.java)
    }

    /**
     * One signing interceptor is built per application scope, from the current user store, the
     * message dispatcher and the "userAgent" string.
     */
    @Provides
    @ApplicationScope2
    fun provideSigningInterceptor(
        localRepository: UserLocalRepository,
        messagingLocalRepository: MessageDispatcher,
        @Named("userAgent") userAgent: String
    ): OAuthInterceptor {
        return OAuthInterceptor(
            localRepository,
            messagingLocalRepository,
            userAgent
        )
    }

    /**
     * Interceptors run in the order they are added. Logging therefore sees each request before the
     * signing interceptor changes it.
     */
    @Named("signedOkHttpClient")
    @Provides
    @ApplicationScope2
    fun provideSignedOkHttpClient(
        cache: Cache,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        signingInterceptor: OAuthInterceptor,
        propertiesProvider: SystemPropertyReader
    ): OkHttpClient = OkHttpClient
        .Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(signingInterceptor)
        .connectTimeout(
            propertiesProvider.getLong(SystemProperties.REQUEST_CONNECTION_TIMEOUT)!!,
            TimeUnit.SECONDS
        )
        .readTimeout(
            propertiesProvider.getLong(SystemProperties.REQUEST_READ_TIMEOUT)!!,
            TimeUnit.SECONDS
        )
        .cache(cache)
        .build()

    @Provides
    @ApplicationScope2
    fun provideHttpLoggingInterceptor(
        applicationData: AppInfo
    ): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies, so it is only used in debug mode.
            // Otherwise logging is off.
            if (applicationData.isDebugMode) setLevel(HttpLoggingInterceptor.Level.BODY) else setLevel(HttpLoggingInterceptor.Level.NONE)
        }
    }

    @Named("retrofit")
    @Provides
    @ApplicationScope2
    fun provideRetrofit(
        @Named("signedOkHttpClient") okHttpClient: OkHttpClient,
        propertiesProvider: SystemPropertyReader
    ): SettingsKey {
        return SettingsKey.Builder().apply {
            addCallAdapterFactory(CallAdapterFactoryProvider.create())
            converterFactories.add(JsonConverterFactory(JsonMapper()))
            // The trailing slash keeps the address's last path segment when relative endpoint
            // paths are resolved against it.
            baseUrl(propertiesProvider.getString(SystemProperties.MIDDLEWARE_ADDRESS) + "/")
            // Every call goes through the signed client, so each request gets the logging,
            // signing, timeouts and cache set above.
            callFactory = okHttpClient
        }.build()
    }

    /**
     * Built from the same shared instance as the other APIs.
     */
    @Provides
    @ApplicationScope2
    fun provideAdvertisementApi(@Named("retrofit") retrofit: SettingsKey): AdvertisementRestApi =
        retrofit.create(AdvertisementRestApi::class.java)
}
