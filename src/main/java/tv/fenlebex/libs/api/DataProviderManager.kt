/*
 * Dagger module that builds each data provider once per singleton-scoped component and hands it
 * the collaborators it asks for. Every provider draws on the SDK, the ApiManager, or both, and
 * several also take mappers from the model layer. Some providers depend on others:
 * ChannelInfoProvider needs UserInfoProvider, and RecordingProvider and SearchProvider need
 * ChannelInfoProvider. Dagger must therefore build those first, and the singleton scope makes them
 * share one instance. Construction order comes from Dagger's dependency graph, not from the order
 * of methods here.
 */
package tv.fenlebex.libs.api

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tv.fenlebex.api.IFenlebexSDK
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.drm.DrmProvider
import tv.fenlebex.libs.api.event.EventProvider
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.info.LicenseInfoProvider
import tv.fenlebex.libs.api.messaging.MessagingProvider
import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider
import tv.fenlebex.libs.api.recording.RecordingProvider
import tv.fenlebex.libs.api.search.SearchProvider
import tv.fenlebex.libs.api.tokenize.TokenizationProvider
import tv.fenlebex.libs.api.user.UserInfoProvider
import tv.fenlebex.libs.api.vod.VodProvider
import tv.fenlebex.libs.model.mediaResource.channelMediaResourceMapper.IChannelMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.recordingMediaResourceMapper.IRecordingMediaResourceMapper
import tv.fenlebex.libs.model.mediaResource.vodMediaResourceMapper.IVodMediaResourceMapper
import tv.fenlebex.libs.model.user.userMapper.IUserMapper

@Module
class DataProviderManager {

    /**
     * Takes the same three kinds of input as UserInfoProvider, but the two are separate singletons
     * built independently.
     */
    @Provides
    @Singleton
    fun provideAuthProvider(
        apiManager: ApiManager,
        userMapper: IUserMapper,
        fenlebexSDK: IFenlebexSDK
    ): AuthProvider {
        return AuthProvider(apiManager, userMapper, fenlebexSDK)
    }

    /**
     * Needs UserInfoProvider, so the singleton from provideUserInfoProvider is created first and
     * is also the one SearchProvider receives.
     */
    @Provides
    @Singleton
    fun provideChannelInfoProvider(
        apiManager: ApiManager,
        fenlebexSDK: IFenlebexSDK,
        userInfoProvider: UserInfoProvider
    ): ChannelInfoProvider {
        return ChannelInfoProvider(apiManager, fenlebexSDK, userInfoProvider)
    }

    @Provides
    @Singleton
    fun provideDrmProvider(fenlebexSDK: IFenlebexSDK): DrmProvider {
        return DrmProvider(fenlebexSDK)
    }

    @Provides
    @Singleton
    fun provideEventProvider(fenlebexSDK: IFenlebexSDK, apiManager: ApiManager): EventProvider {
        return EventProvider(fenlebexSDK, apiManager)
    }

    @Provides
    @Singleton
    fun provideLicenseInfoProvider(apiManager: ApiManager): LicenseInfoProvider {
        return LicenseInfoProvider(apiManager)
    }

    @Provides
    @Singleton
    fun provideMessagingProvider(apiManager: ApiManager): MessagingProvider {
        return MessagingProvider(apiManager)
    }

    @Provides
    @Singleton
    fun provideParentalControlProvider(apiManager: ApiManager): ParentalControlProvider {
        return ParentalControlProvider(apiManager)
    }

    /**
     * Receives the same ChannelInfoProvider instance that SearchProvider gets, which in turn pulls
     * in UserInfoProvider.
     */
    @Provides
    @Singleton
    fun provideRecordingProvider(apiManager: ApiManager, fenlebexSDK: IFenlebexSDK, channelInfoProvider: ChannelInfoProvider): RecordingProvider {
        return RecordingProvider(apiManager, fenlebexSDK, channelInfoProvider)
    }

    @Provides
    @Singleton
    fun provideSearchProvider(apiManager: ApiManager, userInfoProvider: UserInfoProvider, channelInfoProvider: ChannelInfoProvider, fenlebexSDK: IFenlebexSDK): SearchProvider {
        return SearchProvider(apiManager, userInfoProvider, channelInfoProvider, fenlebexSDK)
    }

    /**
     * Dagger keys this binding by its VodProvider return type, so the method name plays no part in
     * injection.
     */
    @Provides
    @Singleton
    fun provideTVodProvider(apiManager: ApiManager): VodProvider {
        return VodProvider(apiManager)
    }

    /**
     * Unlike most providers here, this one takes no ApiManager; it works only from the SDK and the
     * three media-resource mappers for channels, recordings and VOD.
     */
    @Provides
    @Singleton
    fun provideTokenizationProvider(
        fenlebexSDK: IFenlebexSDK,
        channelMediaResourceMapper: IChannelMediaResourceMapper,
        recordingMediaResourceMapper: IRecordingMediaResourceMapper,
        vodMediaResourceMapper: IVodMediaResourceMapper
    ): TokenizationProvider {
        return TokenizationProvider(
            fenlebexSDK,
            channelMediaResourceMapper,
            recordingMediaResourceMapper,
            vodMediaResourceMapper
        )
    }

    /**
     * Depends on no other provider, only on ApiManager, the user mapper and the SDK, so
     * ChannelInfoProvider and SearchProvider can build on it.
     */
    @Provides
    @Singleton
    fun provideUserInfoProvider(
        apiManager: ApiManager,
        userMapper: IUserMapper,
        fenlebexSDK: IFenlebexSDK
    ): UserInfoProvider {
        return UserInfoProvider(apiManager, userMapper, fenlebexSDK)
    }

}
