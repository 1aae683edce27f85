/*
 * Dagger module that builds the shared network stack. A 10 MiB disk cache, a logging interceptor
 * and OAuthInterceptor are combined into the "signedOkHttpClient". That client backs the single
 * "retrofit" instance, and every REST API interface here is created from it. Each provider carries
 * ApplicationScope2, so within that scope one instance is reused.
 */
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
import okhttp3.logging.HttpLoggingInterceptor
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as CallAdapterFactoryProvider

import com.google.gson.Gson
import retrofit2.Retrofit as SettingsKey
import retrofit2.converter.gson.GsonConverterFactory as JsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @ApplicationScope2
    fun provideHttpCache(context: Context): Cache {
        // The L suffix makes the product Long: 10 * 1024 * 1024 = 10,485,760 bytes.
        val cacheSize = 10 * 1024 * 1024L
        // The cache lives under the app's cache directory, which the system may clear.
        return Cache(context.cacheDir, cacheSize)
    }

    /**
     * Dagger binds these by return type and qualifier, not by method name, so names like
     * providePaginationApi returning MediaResourceApi don't matter. Two providers with the same
     * return type and no qualifier would conflict.
     */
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
    fun provideConfigurationApi(@Named("retrofit") retrofit: SettingsKey): SystemConfigRestApi {
        return retrofit.create(SystemConfigRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDashboardApi(@Named("retrofit") retrofit: SettingsKey): DashboardApi3 {
        return retrofit.create(DashboardApi3::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDeviceApi(@Named("retrofit") retrofit: SettingsKey): DeviceRestApi {
        return retrofit.create(DeviceRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideDrmApi(@Named("retrofit") retrofit: SettingsKey): DrmAccessApi {
        return retrofit.create(DrmAccessApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideEpgApi(@Named("retrofit") retrofit: SettingsKey): TvProgramApi {
        return retrofit.create(TvProgramApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideLicenseApi(@Named("retrofit") retrofit: SettingsKey): AccessFeaturesApi {
        return retrofit.create(AccessFeaturesApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideMediaResourceApi(@Named("retrofit") retrofit: SettingsKey): MrOrchestrationApi {
        return retrofit.create(MrOrchestrationApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun providePaginationApi(@Named("retrofit") retrofit: SettingsKey): MediaResourceApi {
        return retrofit.create(MediaResourceApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideProductApi(@Named("retrofit") retrofit: SettingsKey): StoreApi {
        return retrofit.create(StoreApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideRecordingApi(@Named("retrofit") retrofit: SettingsKey): RecordingsApi {
        return retrofit.create(RecordingsApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideReminderApi(@Named("retrofit") retrofit: SettingsKey): ReminderApi {
        return retrofit.create(ReminderApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSearchApi(@Named("retrofit") retrofit: SettingsKey): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSeriesApi(@Named("retrofit") retrofit: SettingsKey): SeriesApi {
        return retrofit.create(SeriesApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideStatisticsApi(@Named("retrofit") retrofit: SettingsKey): StatisticsApi {
        return retrofit.create(StatisticsApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSubscriptionApi(@Named("retrofit") retrofit: SettingsKey): SubscriptionRestApi {
        return retrofit.create(SubscriptionRestApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSystemApi(@Named("retrofit") retrofit: SettingsKey): SystemApi {
        return retrofit.create(SystemApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideTimeshiftApi(@Named("retrofit") retrofit: SettingsKey): TimeshiftRecordingApi {
        return retrofit.create(TimeshiftRecordingApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideTokenizationApi(@Named("retrofit") retrofit: SettingsKey): KeepAliveApi {
        return retrofit.create(KeepAliveApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideUserApi(@Named("retrofit") retrofit: SettingsKey): UserProfileApi {
        return retrofit.create(UserProfileApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideVodApi(@Named("retrofit") retrofit: SettingsKey): ContentMediaApi {
        return retrofit.create(ContentMediaApi::class.java)
    }

    @Provides
    @ApplicationScope2
    fun provideSigningInterceptor(
        localRepository: UserLocalRepository,
        messagingLocalRepository: MessageDispatcher,
        @Named("userAgent") userAgent: String
    ): OAuthInterceptor {
        // Argument order must match OAuthInterceptor's constructor: user repository, messaging
        // repository, then the "userAgent" string.
        return OAuthInterceptor(
            localRepository,
            messagingLocalRepository,
            userAgent
        )
    }

    /**
     * The qualifier must match the one on provideRetrofit's parameter. Application interceptors
     * run in the order added, so logging sees each request before signing changes it. Both
     * timeouts are read as seconds, for example a property of 30 gives a 30-second connect
     * timeout. A missing property makes the !! throw, so the client cannot be built.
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
            // BODY logs headers and bodies in debug builds; NONE turns logging off otherwise.
            if (applicationData.isDebug) setLevel(HttpLoggingInterceptor.Level.BODY) else setLevel(HttpLoggingInterceptor.Level.NONE)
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
            // The RxJava2 adapter lets API interfaces return RxJava types.
            addCallAdapterFactory(CallAdapterFactoryProvider.create())
            // Adding to converterFactories() works on the builder's own list, here with a default
            // Gson.
            converterFactories().add(JsonConverterFactory.create(Gson()))
            // Retrofit requires the base URL to end in "/", hence the appended slash.
            baseUrl(propertiesProvider.getString(SystemProperties.MIDDLEWARE_ADDRESS) + "/")
            // Every call goes through the signed client, so its interceptors, cache and timeouts
            // apply.
            callFactory(okHttpClient)
        }.build()
    }

    /**
     * Uses the same "retrofit" instance as the other APIs.
     */
    @Provides
    @ApplicationScope2
    fun provideAdvertisementApi(@Named("retrofit") retrofit: SettingsKey): AdApi =
        retrofit.create(AdApi::class.java)
}
