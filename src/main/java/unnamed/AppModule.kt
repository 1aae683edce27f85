/*
 * Defines the app-wide Dagger bindings. Each provider turns its parameters into one object, and
 * Dagger links providers by matching parameter types to return types, so method names play no part
 * in binding and several differ from what they return. Most bindings are @Singleton and built once
 * per component. provideContext and provideInputMethodManager run again on each injection, and the
 * @Reusable ImageLoader may be cached without any promise of sharing. The Localizer built from
 * Context and ApiManager is taken by many providers, as are NetworkStateMonitor and
 * ErrorMessageHandler, so a cycle through them would fail the Dagger build.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

import com.google.gson.Gson as JsonConverter
import mobile.fenlebex.App
import tv.fenlebex.api.FenlebexSDK
import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.api.data.local.application.SDKConfiguration
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol
import unnamed.ErrorMapper as MlErrorMapper
import unnamed.Localizer as TranslationManager
import unnamed.DispatcherProvider as CoroutineContextProvider

import tv.fenlebex.libs.api.ApiManager
import tv.fenlebex.libs.api.advertisement.AdProvider
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.event.EventProvider
import tv.fenlebex.libs.api.info.LicenseInfoProvider
import tv.fenlebex.libs.api.messaging.MessagingProvider
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider
import tv.fenlebex.libs.api.recording.RecordingProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.api.vod.VodProvider

@Module
class AppModule {

    /**
     * Binds Context to the injected App object itself, so every Context parameter in this module
     * receives that same instance; no scope is needed because nothing new is created.
     */
    @Provides
    fun provideContext(app: App): Context = app

    /**
     * One default preferences instance, shared by ParentalLockManager and PreferenceStore below,
     * so both work on the same preferences file.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A single Gson instance under the import alias JsonConverter, handed to PreferenceStore.
     */
    @Provides
    @Singleton
    fun provideJsonConverter(): JsonConverter = JsonConverter()

    /**
     * Looked up again for every injection; the non-null cast throws if getSystemService returns
     * null.
     */
    @Provides
    fun provideInputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * The SDK, set up from the app's settings: the middleware address, the OAuth consumer, the
     * media protocols the player takes and the default language (English). The address is this machine's stand-in unless the setting
     * (system property fenlebex.middleware) names another.
     */
    @Provides
    @Singleton
    fun provideFenlebexSDK(context: Context): IFenlebexSDK = FenlebexSDK.Builder()
        .setContext(context)
        .setDeviceType(DeviceType.MOBILE)
        .setProjectIdentifier(context.packageName)
        .setReleaseType(com.peotv.peotvgo.BuildConfig.BUILD_TYPE)
        .setConfiguration(
            SDKConfiguration.Builder()
                .setMiddlewareURL(System.getProperty("fenlebex.middleware", "http://127.0.0.1:8080"))
                .setConsumerKey(System.getProperty("fenlebex.consumer.key", "fenlebex-android"))
                .setConsumerSecret(System.getProperty("fenlebex.consumer.secret", "fenlebex-android-secret"))
                .setSupportedMediaPlayerProtocols(listOf(MediaResourceProtocol.MPD, MediaResourceProtocol.HLS))
                .setDefaultLanguage("en")
                .build()
        )
        .build()

    /**
     * Bound by its return type CastMediaController, not by the method name; the localizer and
     * dispatcher provider arrive under the import aliases TranslationManager and
     * CoroutineContextProvider.
     */
    @Provides
    @Singleton
    fun provideTranslationSetup(
        context: Context,
        translationManager: TranslationManager,
        tokenizationProvider: TokenizationProvider,
        drmProvider: DrmProvider,
        coroutineContextProvider: CoroutineContextProvider
    ): CastMediaController {
        return CastMediaController(
            context,
            translationManager,
            tokenizationProvider,
            drmProvider,
            coroutineContextProvider
        )
    }

    /**
     * The single NetworkStateMonitor goes to both MlErrorMapper and ErrorMessageHandler, so they
     * receive the same monitor instance.
     */
    @Provides
    @Singleton
    fun provideConnectivityManager(
        context: Context,
        eventProvider: EventProvider
    ): NetworkStateMonitor {
        return NetworkStateMonitor(context, eventProvider)
    }

    @Provides
    @Singleton
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    /**
     * Despite its name, this binds AdPresenter2, built from the ad and license-info providers.
     */
    @Provides
    @Singleton
    fun provideAdLicenseManager(
        adProvider: AdProvider,
        licenseInfoProvider: LicenseInfoProvider,
    ): AdPresenter2 {
        return AdPresenter2(adProvider, licenseInfoProvider)
    }

    /**
     * Binds the ErrorMapper class, imported as MlErrorMapper, from the localizer and the shared
     * network monitor.
     */
    @Provides
    @Singleton
    fun provideAdLicenseStore(
        translationManager: TranslationManager,
        connectivityManager: NetworkStateMonitor
    ): MlErrorMapper {
        return MlErrorMapper(translationManager, connectivityManager)
    }

    /**
     * ErrorMessageHandler is the logger that the messaging, notification and widget-theming
     * providers take in, so a change to its constructor reaches those three bindings.
     */
    @Provides
    @Singleton
    fun provideAppLogger(
        context: Context,
        translationManager: TranslationManager,
        connectivityManager: NetworkStateMonitor
    ): ErrorMessageHandler {
        return ErrorMessageHandler(context, translationManager, connectivityManager)
    }

    @Provides
    @Reusable
    fun provideApiConfig(context: Context): ImageLoader {
        return ImageLoader(context, "https://client.example")
    }

    @Provides
    @Singleton
    fun provideSettingsStore(translationManager: TranslationManager): TranslationManagerHolder {
        return TranslationManagerHolder(translationManager)
    }

    @Provides
    @Singleton
    fun provideMessagingHandler(
        messagingProvider: MessagingProvider,
        logger: ErrorMessageHandler
    ): MessagingHandler {
        return MessagingHandler(messagingProvider, logger)
    }

    @Provides
    @Singleton
    fun provideEventBus(): EventBus {
        return EventBus()
    }

    @Provides
    @Singleton
    fun provideDeviceInfo(): ChannelSessionManager {
        return ChannelSessionManager()
    }

    @Provides
    @Singleton
    fun provideProfileStore(): Bounds {
        return Bounds()
    }

    @Provides
    @Singleton
    fun providePinStore(): SwipeGestureDetector {
        return SwipeGestureDetector()
    }

    @Provides
    @Singleton
    fun provideParentalControlManager(
        parentalControlProvider: ParentalControlProvider,
        sharedPreferences: SharedPreferences
    ): ParentalLockManager {
        return ParentalLockManager(parentalControlProvider, sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideImageLoader(): FragmentFactory {
        return FragmentFactory()
    }

    /**
     * Binds ShareManager from the context and localizer, despite the method name.
     */
    @Provides
    @Singleton
    fun provideThemeManager(
        context: Context,
        translationManager: TranslationManager
    ): ShareManager {
        return ShareManager(context, translationManager)
    }

    @Provides
    @Singleton
    fun providePreferenceStore(
        sharedPreferences: SharedPreferences, gson: JsonConverter
    ): PreferenceStore {
        return PreferenceStore(sharedPreferences, gson)
    }


    @Provides
    @Singleton
    fun provideStateManager(
    ): StateManager {
        return StateManager()
    }

    /**
     * Shares MessagingProvider and the logger with MessagingHandler above, and adds the single
     * StateManager from provideStateManager.
     */
    @Provides
    @Singleton
    fun provideNotificationManager(
        messagingProvider: MessagingProvider,
        logger: ErrorMessageHandler, stateManager: StateManager
    ): ResourceChangeListener {
        return ResourceChangeListener(messagingProvider, logger, stateManager)
    }

    @Provides
    @Singleton
    fun provideContentManager(
        context: Context,
        contentResolver: ContentResolver
    ): ContentResolverHolder {
        return ContentResolverHolder(context, contentResolver)
    }

    /**
     * WidgetThemer needs WidgetStyleResolver, whose provider follows; Dagger orders construction
     * by dependency, not by position in this class.
     */
    @Provides
    @Singleton
    fun provideWidgetThemeManager(
        context: Context,
        logger: ErrorMessageHandler,
        themeWidgetAttributesHelper: WidgetStyleResolver
    ): WidgetThemer {
        return WidgetThemer(context, logger, themeWidgetAttributesHelper)
    }

    @Provides
    @Singleton
    fun provideThemeWidgetAttributesHelper(
        context: Context,
        apiManager: ApiManager
    ): WidgetStyleResolver {
        return WidgetStyleResolver(context, apiManager)
    }

    /**
     * The localizer is built only here, and six other providers in this module take it, so a
     * change to its constructor or scope affects all of them.
     */
    @Provides
    @Singleton
    fun provideTranslationManager(
        context: Context,
        apiManager: ApiManager
    ): TranslationManager {
        return TranslationManager(context, apiManager)
    }

    /**
     * Binds ContentActionMapper from the VOD, recording and parental-control providers plus the
     * localizer.
     */
    @Provides
    @Singleton
    fun provideVodManager(
        vodProvider: VodProvider,
        recordingProvider: RecordingProvider,
        parentalControlProvider: ParentalControlProvider,
        translationManager: TranslationManager
    ): ContentActionMapper {
        return ContentActionMapper(
            vodProvider,
            recordingProvider,
            parentalControlProvider,
            translationManager
        )
    }

    /**
     * Binds UserProfileManager from the auth and user-info providers, the same two that
     * AuthPresenterImpl injects directly.
     */
    @Provides
    @Singleton
    fun provideUserSessionManager(
        authProvider: AuthProvider,
        userInfoProvider: UserInfoProvider
    ): UserProfileManager {
        return UserProfileManager(authProvider, userInfoProvider)
    }

}
