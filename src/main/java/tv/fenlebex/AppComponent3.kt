package tv.fenlebex

import dagger.Component

import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler

@ApplicationScope
@Component(modules = arrayOf(RepositoryModule::class), dependencies = arrayOf(AppComponent2::class))
interface AppComponent3 {
    /**
     * Dagger matches provision methods by return type only, so these method names need not match
     * the types they return.
     */
    fun getUserProfileProvider(): UserSettingsApi
    fun getSubscriptionService(): SubscriptionService
    fun getPurchaseService(): PurchaseService

    fun getChannelRepository(): IChannelRepository
    fun getSearchRepository(): SearchRepository3
    fun getProgramRepository(): ProgramRepository3
    fun getStatisticsReporter(): StatisticsTracker

    fun getCacheRepository(): ICacheRepository
    fun getTimeshiftService(): TimeshiftService
    fun getVodRepository(): VodApi
    fun getRecordingRepository(): RecordingRepository3
    fun getMediaResourceApi(): MediaSourceResolver

    fun getMqiImageResolver(): ThemeResources

    fun getContentFilterProvider() : ContentOptionsProvider

    fun getLanguageResourceProvider() : LanguageManager2

    fun getHomePageRepository(): DashboardApi
    fun getPropertyRepository(): PropertyStore
    fun getDeviceRepository(): IDeviceRepository
    fun getRemoteUserController(): UserManager

    fun getDrmStateObservable(): DrmInfoProvider
    fun getReminderRepository(): ReminderRepository

    fun getProductPurchaseService(): PurchaseService2
    fun getLicenseChecker(): LicenseChecker2
    fun getProductAssetManager(): ContentSource
    fun getBannerRepository(): AdvertisementApi

    fun getEventRepository(): EventHandler
    fun getParentalControlService(): ParentalControlManager

    fun getProductMediaResourceOrchestrator(): MediaResourceOrchestrator

    fun getMessagingService(): MessagingClient2
    fun getAuthenticationService(): AuthenticationService

    fun getServiceAvailabilityNotifier() : ServiceAvailabilityChecker2

}
