/*
 * Declares a Dagger component whose generated implementation hands out repository-level services,
 * from user settings and purchases to channels, VOD, DRM, messaging and authentication. Each
 * provision method returns an object built from RepositoryModule bindings or from what
 * AppComponent2 exposes, so every type listed here must be bound in one of the two. Bindings
 * marked @RepositoryScope are kept as one instance per component instance.
 */
package tv.fenlebex

import dagger.Component

import tv.fenlebex.api.domain.repository.cache.ICacheRepository
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.api.domain.repository.device.IDeviceRepository
import tv.fenlebex.api.domain.repository.event.EventHandler

@RepositoryScope
@Component(modules = arrayOf(RepositoryModule::class), dependencies = arrayOf(AppComponent2::class))
interface AppComponent3 {
    fun getAccountRepository(): UserSettingsApi
    fun subscriptionService(): SubscriptionService
    fun purchaseService(): PurchaseService

    fun channelRepository(): IChannelRepository
    fun searchRepository(): SearchRepository3
    fun programRepository(): ProgramRepository3
    fun statisticsTracker(): StatisticsTracker

    fun cacheRepository(): ICacheRepository
    fun getTimeshiftService(): TimeshiftRepository
    fun vodApi(): VodApi
    fun recordingRepository(): RecordingRepository3
    fun mediaSourceResolver(): MediaSourceResolver

    fun themeResources(): ThemeResources

    fun contentOptionsProvider() : ContentOptionsProvider

    fun languageManager() : LanguageManager2

    fun dashboardApi(): DashboardApi
    fun propertyStore(): PropertyStore
    fun deviceRepository(): IDeviceRepository
    fun userManager(): UserManager

    fun drmInfo(): DrmRepository
    fun reminderRepository(): ReminderRepository

    fun getProductPurchaseService(): PurchaseService2
    fun licenseChecker(): LicenseChecker2
    fun contentSource(): ContentSource
    fun advertisementApi(): AdvertisementApi

    fun eventRepository(): EventHandler
    fun parentalControlManager(): ParentalControlManager

    fun getProductMediaResourceOrchestrator(): MediaResourceOrchestrator

    fun messagingClient(): MessagingClient2
    fun getAuthenticationService(): AuthenticationService

    fun serviceAvailabilityChecker() : ServiceAvailabilityChecker2

}
