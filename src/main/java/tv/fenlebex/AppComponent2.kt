/*
 * Declares the application-wide Dagger graph, built from five modules. Each no-argument method is
 * a provision method: its return type, including generic arguments, is the key Dagger looks up.
 * Dagger generates the class that implements this interface at build time. A return type that no
 * module binds and that has no @Inject constructor fails the build, not the running app. Callers
 * get repositories, services, mappers and Retrofit APIs from the generated component instead of
 * building them.
 */
package tv.fenlebex
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2

import android.content.Context

import dagger.Component

import tv.fenlebex.api.data.dto.AdvertisementDto
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.api.data.dto.EpisodeDto
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.SeasonDto
import tv.fenlebex.api.data.dto.SeriesDto
import tv.fenlebex.api.data.dto.SeriesInfoDto
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo
import tv.fenlebex.api.data.util.DeviceInfoUtil

/**
 * Only these modules contribute bindings, so a type provided by a module left off this list is
 * invisible to the component.
 */
@Component(
    modules = [
        NetworkModule::class,
        DatabaseModule::class,
        ApplicationModule::class,
        DataModule::class,
        MapperModule::class
    ]
)
/**
 * With both scope annotations on the component, a binding annotated with either scope is created
 * once per component instance. A binding carrying any other scope is rejected at build time.
 */
@ApplicationScope
@ApplicationScope2
internal interface AppComponent2 {

    fun getChannelLocalRepository(): IChannelLocalRepository

    fun getSubscriptionStore(): SubscriptionStore

    fun getAvailabilityService(): AvailabilityService

    fun getMessagingClient(): MessagingClient

    fun getRequestTokenStore2(): AuthenticationLocalRepository

    fun getReminderRepository2(): ReminderRepository2

    fun getMarker(): Marker

    /**
     * Context has no qualifier here, so the graph may hold exactly one unqualified Context
     * binding.
     */
    fun getContext(): Context

    fun getSeriesCache(): SeriesCache

    fun getDeviceService(): DeviceService

    fun getSessionObserver(): SessionObserver

    fun getAuthService(): AuthService

    fun getUserProfileService(): UserProfileService

    fun getRecordingService(): RecordingService

    fun getProgramRepository(): ProgramRepository

    fun getPlaybackRepository(): AdvertisementRemoteRepository

    fun getAnalyticsEventSender(): AnalyticsEventSender

    fun getStreamResolver(): StreamResolver

    fun getUserPagesSource(): UserPagesSource

    fun getMediaSourceTokenRepository(): MediaSourceTokenRepository

    fun getVodRepository(): VodRepository

    /**
     * ProgramRepository and EpgRemoteRepository are distinct types, so each needs its own binding.
     */
    fun getProgramRepository2(): EpgRemoteRepository

    fun getRecordingRepository2(): RecordingRepository2

    fun getTimeshiftRepository(): TimeshiftLocalRepository

    fun getLocalCache(): ILocalCache

    fun getUserProfileUpdater(): UserProfileUpdater

    fun getDeviceInfo(): DeviceLocalRepository

    fun getContentService(): ContentService

    /**
     * LicenseChecker and LicenseProvider are separate keys. LicenseProvider is an interface, so a
     * module has to bind its implementation.
     */
    fun getLicenseChecker(): LicenseChecker
    fun getThemeProvider(): ThemeProvider
    fun getRecentSearchStore(): RecentSearchStore
    fun getDeviceInfoUtil(): DeviceInfoUtil
    fun getLanguageManager(): LanguageManager
    fun getRemotePropertyReader(): RemotePropertyReader
    fun getSystemPropertyReader(): SystemPropertyReader
    fun getLicenseProvider(): LicenseProvider
    fun getSearchRepository(): SearchRepository
    fun getMessageDispatcher(): MessageDispatcher
    fun getViewingEventTracker(): ViewingEventTracker
    fun getMarker2(): Marker2
    fun getPurchaseCache(): PurchaseCache


    // Mapper
    fun getEpisodeMapper(): EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>

    fun getUserLocalRepository(): UserLocalRepository

    /**
     * Mapper getters are keyed by the full parameterized type, so a module must provide
     * EntityMapper with exactly these three arguments. Getters whose entity argument is Any need a
     * binding declared with Any in that position.
     */
    fun getSeriesMapper(): EntityMapper<SeriesDto, MovieDetails, ShowDetail>

    fun getAdvertisementMapper(): EntityMapper<AdvertisementDto, Any, AdTracking>

    fun getSeriesInfoMapper(): EntityMapper<SeriesInfoDto, Any, SeriesInfo>

    fun getSeasonMapper(): EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>

    fun getProgramMapper(): EntityMapper<ProgramDto, Program, ProgramItem>

    fun getBookmarkMapper(): EntityMapper<BookmarkDto, Any, Bookmark>

    fun getVerimatrixDrmInfoMapper(): EntityMapper<VerimatrixDrmInfoDto, Any, VerimatrixDrmInfo2>

    // API
    fun getUserSettingsApi3(): UserSettingsApi3

    fun getDashboardApi2(): DashboardApi2

    fun getUserSettingsApi2(): UserSettingsApi2

    fun getPurchaseApi(): PurchaseApi


    fun getPurchaseRepository2(): PurchaseRepository2

    fun getMediaOrchestrationRepository(): MediaOrchestrationRepository
    fun getSubscriptionRepository(): SubscriptionRepository

    fun getMediaResourceApi2(): MediaResourceApi2

    fun getSubscriptionApi(): SubscriptionApi
    /**
     * The return type decides the binding, whatever the method name says.
     */
    fun getRecordingLocalRepository(): RecordingLocalRepository

    // Common
    fun getRegionUserRefresher(): RegionUserRefresher

    fun getUserPropertyUpdater(): UserPropertyUpdater



}
