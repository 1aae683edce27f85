/*
 * Assembles one graph of repositories, services and mappers and hands out its top-level objects
 * through the AppComponent3 methods. Builder.build() takes a RepositoryModule, making a default
 * one when none was set, and a required AppComponent2, and the constructor then runs initialize()
 * once to fill the provider fields. Some fields are small nested provider classes whose get() asks
 * AppComponent2 for a ready object and rejects null. The rest come from module factories fed with
 * other provider fields, and most of those are wrapped in DoubleCheck so each is built once per
 * component. Every public accessor only calls get() on one of those wrapped fields, so repeated
 * calls on one component return the same instance.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.AdvertisementDto;
import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.dto.SeriesInfoDto;
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository;
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2;
import tv.fenlebex.api.data.util.DeviceInfoUtil;
import tv.fenlebex.api.domain.repository.cache.ICacheRepository;
import tv.fenlebex.api.domain.repository.channel.IChannelRepository;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;
import tv.fenlebex.api.domain.repository.event.EventHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ComponentImpl implements AppComponent3 {
  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<UserLocalRepository> userLocalRepositoryProvider;

  private Provider<DeviceLocalRepository> deviceInfoProvider;

  private Provider<DeviceService> deviceServiceProvider;

  /**
   * Passed to many of the factory calls in initialize(), from the device repository through the
   * cache repository; each get() goes back to AppComponent2, so this class does not decide whether
   * they share one cache object.
   */
  private Provider<ILocalCache> localCacheProvider;

  /**
   * Built from the device info, device service, user store and cache providers. The user manager,
   * advertisement, content options, statistics, DRM and user settings factories all take it, so
   * its assignment has to stay above theirs.
   */
  private Provider<IDeviceRepository> deviceRepositoryProvider;

  private Provider<SystemPropertyReader> systemPropertyReaderProvider;

  private Provider<AuthenticationLocalRepository> requestTokenStore2Provider;

  private Provider<AuthService> authServiceProvider;

  /**
   * Cached AuthenticationService made from the system property reader, the token store and the
   * auth service; getAuthenticationService() and the user manager factory both draw on this one
   * provider.
   */
  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<RegionUserRefresher> regionUserRefresherProvider;

  private Provider<RemotePropertyReader> remotePropertyReaderProvider;

  private Provider<LanguageManager> languageManagerProvider;

  private Provider<UserSettingsApi2> userSettingsApi2Provider;

  /**
   * Cached LanguageManager2 built on top of the plain LanguageManager plus settings, properties,
   * user store and cache; languageManager() returns this object, not the one from
   * languageManagerProvider.
   */
  private Provider<LanguageManager2> languageManager2Provider;

  private Provider<DeviceInfoUtil> dataUtilsProvider;

  /**
   * Cached UserManager built from eight providers, including the device repository, authentication
   * service and LanguageManager2. More factory calls in initialize() take this field than any
   * other provider field, so it must be assigned before all of them.
   */
  private Provider<UserManager> userManagerProvider;

  private Provider<VodRepository> vodRepositoryProvider;

  private Provider<PurchaseRepository2> purchaseRepository2Provider;

  private Provider<PurchaseApi> purchaseApiProvider;

  /**
   * This field's name does not match its type. It holds PurchaseService2, while
   * purchaseServiceProvider below holds PurchaseService. purchaseService() and
   * getPurchaseService() therefore return different objects.
   */
  private Provider<PurchaseService2> purchaseByUserManagerProvider;

  private Provider<SubscriptionStore> subscriptionStoreProvider;

  private Provider<SubscriptionApi> subscriptionApiProvider;

  /**
   * Cached SubscriptionService; the VOD API, both purchase service providers and the cache
   * repository take it, and subscriptionService() returns it.
   */
  private Provider<SubscriptionService> subscriptionServiceProvider;

  private Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider;

  /**
   * Cached VodApi built from the VOD repository, the user manager, the PurchaseService2 provider,
   * the subscription service and the bookmark mapper; the content options and search factories
   * take it.
   */
  private Provider<VodApi> vodApiProvider;

  private Provider<ProgramRepository> programRepositoryProvider;

  /**
   * Holds an EpgRemoteRepository obtained through getProgramRepository2(); it and
   * programRepositoryProvider are both inputs of epgRepositoryProvider and of nothing else.
   */
  private Provider<EpgRemoteRepository> programRepository2Provider;

  private Provider<IChannelLocalRepository> channelLocalRepositoryProvider;

  private Provider<UserSettingsApi3> userSettingsApi3Provider;

  private Provider<PurchaseCache> purchaseCacheProvider;

  /**
   * Cached PurchaseService. The channel repository and content options factories take only this
   * one, while the cache repository factory takes it together with the PurchaseService2 field.
   */
  private Provider<PurchaseService> purchaseServiceProvider;

  private Provider<TimeshiftLocalRepository> timeshiftRepositoryProvider;

  private Provider<UserPagesSource> userPagesSourceProvider;

  /**
   * Holds the TimeshiftRepository that getTimeshiftService() returns and that the channel
   * repository factory takes; timeshiftRepositoryImpl2Provider, built from the same four inputs,
   * is a separate provider object.
   */
  private Provider<TimeshiftRepository> timeshiftServiceProvider;

  private Provider<MediaOrchestrationRepository> mediaOrchestrationRepositoryProvider;

  private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  /**
   * Cached orchestrator taken by the channel repository and recording factories and returned by
   * getProductMediaResourceOrchestrator().
   */
  private Provider<MediaResourceOrchestrator> mediaResourceOrchestratorProvider;

  /**
   * Cached IChannelRepository with eight inputs, among them the purchase service, the timeshift
   * service and the orchestrator, so all three must be assigned first. It in turn feeds the EPG,
   * recording, content options, search and cache repository factories.
   */
  private Provider<IChannelRepository> channelRepositoryProvider;

  /**
   * Built only from the user manager and the remote property reader; the EPG, recording, content
   * options and search factories all take it.
   */
  private Provider<ParentalControlManager> parentalControlManagerProvider;

  /**
   * Holds ProgramRepository3; programRepository() returns it, and the recording and content
   * options factories take it.
   */
  private Provider<ProgramRepository3> epgRepositoryProvider;

  private Provider<LicenseChecker> licenseCheckerProvider;

  private Provider<LicenseProvider> licenseProviderProvider;

  /**
   * Cached LicenseChecker2 from the license checker, license provider, user manager and cache.
   * licenseChecker() returns it, and the recording, advertisement and content options factories
   * take it.
   */
  private Provider<LicenseChecker2> licenseChecker2Provider;

  private Provider<ReminderRepository2> reminderRepository2Provider;

  private Provider<RecordingRepository2> recordingRepository2Provider;

  /**
   * Cached ReminderRepository read only by reminderRepository(); reminderManagerProvider receives
   * the same user store, reminder, recording and cache inputs from a different factory.
   */
  private Provider<ReminderRepository> reminderRepositoryProvider;

  private Provider<RecordingService> recordingServiceProvider;

  private Provider<RecordingLocalRepository> recordingRepository4Provider;

  private Provider<TimeshiftRepositoryImpl2> timeshiftRepositoryImpl2Provider;

  /**
   * Cached RecordingRepository3 built from twelve providers, the widest call in initialize(); the
   * content options and cache repository factories take it, and recordingRepository() returns it.
   */
  private Provider<RecordingRepository3> recordingRepository3Provider;

  private Provider<Marker2> marker2Provider;

  /**
   * Holds an AdvertisementRemoteRepository obtained through getPlaybackRepository(); only the
   * advertisement factory takes it.
   */
  private Provider<AdvertisementRemoteRepository> playbackRepositoryProvider;

  private Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementMapperProvider;

  /**
   * Cached AdvertisementApi, read only by advertisementApi().
   */
  private Provider<AdvertisementApi> advertisementApiProvider;

  private Provider<ReminderManager> reminderManagerProvider;

  /**
   * Cached ContentOptionsProvider drawing on ten providers: channel, EPG, VOD, purchase service,
   * device, reminder manager, recording, license, system property and parental control.
   */
  private Provider<ContentOptionsProvider> contentOptionsProvider;

  private Provider<ViewingEventTracker> viewingEventTrackerProvider;

  private Provider<AnalyticsEventSender> analyticsEventSenderProvider;

  /**
   * Comes from CompositeFactory2 with the same four inputs as licenseChecker2Provider, but without
   * a module argument or a DoubleCheck wrapper; statisticsTrackerProvider is its only reader.
   */
  private Provider<LicenseManager> licenseManagerProvider;

  /**
   * Cached StatisticsTracker; besides statisticsTracker(), the event handler factory takes it.
   */
  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<RecentSearchStore> recentSearchStoreProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programMapperProvider;

  /**
   * Holds SearchRepository3, which searchRepository() returns; the plain SearchRepository from
   * searchRepositoryProvider is only an input to it.
   */
  private Provider<SearchRepository3> searchRepository3Provider;

  private Provider<SeriesCache> seriesCacheProvider;

  private Provider<ContentService> contentServiceProvider;

  private Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesMapperProvider;

  private Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonMapperProvider;

  private Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeMapperProvider;

  private Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoMapperProvider;

  /**
   * Cached ContentSource assembled from the series cache, content service, user manager and the
   * four mappers for series, seasons, episodes and series info.
   */
  private Provider<ContentSource> contentSourceProvider;

  private Provider<MediaSourceTokenRepository> mediaSourceTokenRepositoryProvider;

  private Provider<MediaResourceApi2> mediaResourceApi2Provider;

  /**
   * Cached resolver built from just the token repository and the media resource API, with no user
   * or cache input.
   */
  private Provider<MediaSourceResolver> mediaSourceResolverProvider;

  private Provider<SessionObserver> sessionObserverProvider;

  private Provider<StreamResolver> streamResolverProvider;

  private Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixDrmInfoMapperProvider;

  /**
   * Holds the DrmRepository that drmInfo() returns; nothing else in initialize() takes it.
   */
  private Provider<DrmRepository> drmInfoProvider;

  /**
   * Cached PropertyStore built from the region refresher, remote property reader and user manager;
   * the event handler factory takes it.
   */
  private Provider<PropertyStore> propertyStoreProvider;

  private Provider<MessageDispatcher> messageDispatcherProvider;

  private Provider<MessagingClient> messagingClientProvider;

  /**
   * Cached ICacheRepository that takes both purchase service fields together with the user
   * manager, channel and recording repositories, subscription service and cache. The messaging
   * client and event handler factories take it in turn.
   */
  private Provider<ICacheRepository> cacheRepositoryProvider;

  /**
   * Cached MessagingClient2 built from the dispatcher, the plain MessagingClient and the cache
   * repository; messagingClient() returns this object and never the one from
   * messagingClientProvider.
   */
  private Provider<MessagingClient2> messagingClient2Provider;

  /**
   * Cached EventHandler returned by eventRepository(); the user settings factory takes it, which
   * is why it is assigned before userSettingsApiProvider.
   */
  private Provider<EventHandler> eventHandlerProvider;

  private Provider<UserProfileUpdater> userProfileUpdaterProvider;

  private Provider<UserPropertyUpdater> userPropertyUpdaterProvider;

  /**
   * This field holds UserSettingsApi, and getAccountRepository() exposes it.
   */
  private Provider<UserSettingsApi> userSettingsApiProvider;

  private Provider<ThemeProvider> themeProvider;

  private Provider<Marker> markerProvider;

  private Provider<ThemeResources> themeResourcesProvider;

  private Provider<AvailabilityService> availabilityServiceProvider;

  /**
   * Cached checker built from the availability service alone and returned by
   * serviceAvailabilityChecker().
   */
  private Provider<ServiceAvailabilityChecker2> serviceAvailabilityCheckerProvider;

  private Provider<DashboardApi2> dashboardApi2Provider;

  /**
   * Cached DashboardApi built from DashboardApi2 and the user manager and returned by
   * dashboardApi().
   */
  private Provider<DashboardApi> dashboardApiProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already supplied a module and
   * checked appComponent2; all wiring happens in initialize().
   */
  private ComponentImpl(RepositoryModule repositoryModuleParam,
      AppComponent2 appComponent2Param) {
    initialize(repositoryModuleParam, appComponent2Param);
  }

  /**
   * Each call returns a new Builder with neither input set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in one pass. Each call passes the field's current value into its
   * factory, so a field must be set on an earlier line than any call that takes it; moving a line
   * above its inputs would hand that factory null. For example, userManagerProvider is built after
   * deviceRepositoryProvider, authenticationServiceProvider and languageManager2Provider, which it
   * takes. Pass-through providers need only appComponent2Param, but they still have to come before
   * their readers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RepositoryModule repositoryModuleParam,
      final AppComponent2 appComponent2Param) {
    // Pass-through providers hold only appComponent2Param and ask it for their object on each
    // get(), so their order among themselves does not matter.
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponent2Param);
    this.userLocalRepositoryProvider = new UserLocalRepositoryProvider(appComponent2Param);
    this.deviceInfoProvider = new DeviceInfoProvider(appComponent2Param);
    this.deviceServiceProvider = new DeviceServiceProvider(appComponent2Param);
    this.localCacheProvider = new LocalCacheProvider(appComponent2Param);
    // DoubleCheck.provider makes the first get() run the factory and return that same object on
    // every later get() for this component, with locking so that concurrent first calls still see
    // one instance.
    this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepositoryProvider.create(repositoryModuleParam, ComponentImpl.this.deviceInfoProvider, ComponentImpl.this.deviceServiceProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.localCacheProvider));
    this.systemPropertyReaderProvider = new SystemPropertyReaderProvider(appComponent2Param);
    this.requestTokenStore2Provider = new RequestTokenStore2Provider(appComponent2Param);
    this.authServiceProvider = new AuthServiceProvider(appComponent2Param);
    // Its three inputs are the pass-through providers assigned on the three lines above.
    this.authenticationServiceProvider = DoubleCheck.provider(RepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.systemPropertyReaderProvider, ComponentImpl.this.requestTokenStore2Provider, ComponentImpl.this.authServiceProvider));
    this.regionUserRefresherProvider = new RegionUserRefresherProvider(appComponent2Param);
    this.remotePropertyReaderProvider = new RemotePropertyReaderProvider(appComponent2Param);
    this.languageManagerProvider = new LanguageManagerProvider(appComponent2Param);
    this.userSettingsApi2Provider = new UserSettingsApi2Provider(appComponent2Param);
    // Needs languageManagerProvider and userSettingsApi2Provider from the two lines above, plus
    // the system property reader, user store and cache set earlier.
    this.languageManager2Provider = DoubleCheck.provider(CacheRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.languageManagerProvider, ComponentImpl.this.userSettingsApi2Provider, ComponentImpl.this.systemPropertyReaderProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.localCacheProvider));
    this.dataUtilsProvider = new DataUtilsProvider(appComponent2Param);
    // Must follow deviceRepositoryProvider, authenticationServiceProvider and
    // languageManager2Provider; every later factory call that takes userManagerProvider depends on
    // this line coming first.
    this.userManagerProvider = DoubleCheck.provider(UserSessionProvider.create(repositoryModuleParam, ComponentImpl.this.userProfileServiceProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.authenticationServiceProvider, ComponentImpl.this.regionUserRefresherProvider, ComponentImpl.this.remotePropertyReaderProvider, ComponentImpl.this.languageManager2Provider, ComponentImpl.this.dataUtilsProvider));
    this.vodRepositoryProvider = new VodRepositoryProvider(appComponent2Param);
    this.purchaseRepository2Provider = new PurchaseRepository2Provider(appComponent2Param);
    this.purchaseApiProvider = new PurchaseApiProvider(appComponent2Param);
    // Builds the PurchaseService2 behind getProductPurchaseService(). It needs userManagerProvider
    // from above, and vodApiProvider, purchaseServiceProvider and cacheRepositoryProvider need it
    // in turn.
    this.purchaseByUserManagerProvider = DoubleCheck.provider(LocalCacheProviderFactory.create(repositoryModuleParam, ComponentImpl.this.purchaseRepository2Provider, ComponentImpl.this.purchaseApiProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.localCacheProvider));
    this.subscriptionStoreProvider = new SubscriptionStoreProvider(appComponent2Param);
    this.subscriptionApiProvider = new SubscriptionApiProvider(appComponent2Param);
    this.subscriptionServiceProvider = DoubleCheck.provider(CacheManagerFactory.create(repositoryModuleParam, ComponentImpl.this.subscriptionStoreProvider, ComponentImpl.this.subscriptionApiProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.localCacheProvider));
    this.bookmarkMapperProvider = new BookmarkDtoProvider(appComponent2Param);
    // Placed after both the PurchaseService2 provider and subscriptionServiceProvider, which it
    // takes.
    this.vodApiProvider = DoubleCheck.provider(VodApiFactory.create(repositoryModuleParam, ComponentImpl.this.vodRepositoryProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.purchaseByUserManagerProvider, ComponentImpl.this.subscriptionServiceProvider, ComponentImpl.this.bookmarkMapperProvider));
    this.programRepositoryProvider = new ProgramRepositoryProvider(appComponent2Param);
    this.programRepository2Provider = new ProgramRepository2Provider(appComponent2Param);
    this.channelLocalRepositoryProvider = new ChannelLocalRepositoryProvider(appComponent2Param);
    this.userSettingsApi3Provider = new UserSettingsApi3Provider(appComponent2Param);
    this.purchaseCacheProvider = new PurchaseCacheProvider(appComponent2Param);
    // Uses the PurchaseService2 from purchaseByUserManagerProvider as an input, so the
    // PurchaseService built here comes after it.
    this.purchaseServiceProvider = DoubleCheck.provider(LocalStoreFactory2.create(repositoryModuleParam, ComponentImpl.this.purchaseCacheProvider, ComponentImpl.this.subscriptionServiceProvider, ComponentImpl.this.purchaseByUserManagerProvider, ComponentImpl.this.localCacheProvider));
    this.timeshiftRepositoryProvider = new TimeshiftRepositoryProvider(appComponent2Param);
    this.userPagesSourceProvider = new UserPagesSourceProvider(appComponent2Param);
    // Takes the same timeshift, pages, user manager and cache inputs as
    // timeshiftRepositoryImpl2Provider further down, but gets the module argument and the
    // DoubleCheck wrapper.
    this.timeshiftServiceProvider = DoubleCheck.provider(TimeshiftRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.timeshiftRepositoryProvider, ComponentImpl.this.userPagesSourceProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.localCacheProvider));
    this.mediaOrchestrationRepositoryProvider = new MediaOrchestrationRepositoryProvider(appComponent2Param);
    this.subscriptionRepositoryProvider = new SubscriptionRepositoryProvider(appComponent2Param);
    // The orchestrator uses the SubscriptionRepository from the line above, not
    // subscriptionServiceProvider.
    this.mediaResourceOrchestratorProvider = DoubleCheck.provider(CacheFactory2.create(repositoryModuleParam, ComponentImpl.this.mediaOrchestrationRepositoryProvider, ComponentImpl.this.subscriptionRepositoryProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.localCacheProvider));
    // Waits for purchaseServiceProvider, timeshiftServiceProvider and
    // mediaResourceOrchestratorProvider, all set above; the EPG, recording, content options,
    // search and cache repository lines below all need it.
    this.channelRepositoryProvider = DoubleCheck.provider(ChannelRepositoryProvider.create(repositoryModuleParam, ComponentImpl.this.channelLocalRepositoryProvider, ComponentImpl.this.userSettingsApi3Provider, ComponentImpl.this.purchaseServiceProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.timeshiftServiceProvider, ComponentImpl.this.mediaResourceOrchestratorProvider, ComponentImpl.this.localCacheProvider, ComponentImpl.this.remotePropertyReaderProvider));
    this.parentalControlManagerProvider = DoubleCheck.provider(UserSettingsFactory.create(repositoryModuleParam, ComponentImpl.this.userManagerProvider, ComponentImpl.this.remotePropertyReaderProvider));
    // Needs channelRepositoryProvider and parentalControlManagerProvider from the two lines above
    // as well as both program repository inputs.
    this.epgRepositoryProvider = DoubleCheck.provider(CacheModuleFactory.create(repositoryModuleParam, ComponentImpl.this.localCacheProvider, ComponentImpl.this.programRepositoryProvider, ComponentImpl.this.programRepository2Provider, ComponentImpl.this.channelRepositoryProvider, ComponentImpl.this.parentalControlManagerProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.remotePropertyReaderProvider));
    this.licenseCheckerProvider = new LicenseCheckerProvider(appComponent2Param);
    this.licenseProviderProvider = new LicenseProviderProvider(appComponent2Param);
    // licenseManagerProvider is later built from the same four inputs through another factory.
    this.licenseChecker2Provider = DoubleCheck.provider(ChannelDataProvider.create(repositoryModuleParam, ComponentImpl.this.licenseCheckerProvider, ComponentImpl.this.licenseProviderProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.localCacheProvider));
    this.reminderRepository2Provider = new ReminderRepository2Provider(appComponent2Param);
    this.recordingRepository2Provider = new RecordingRepository2Provider(appComponent2Param);
    // Both reminderRepository2Provider and recordingRepository2Provider are set on the two lines
    // above.
    this.reminderRepositoryProvider = DoubleCheck.provider(CacheServiceFactory.create(repositoryModuleParam, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.reminderRepository2Provider, ComponentImpl.this.recordingRepository2Provider, ComponentImpl.this.localCacheProvider));
    this.recordingServiceProvider = new RecordingServiceProvider(appComponent2Param);
    this.recordingRepository4Provider = new RecordingRepository4Provider(appComponent2Param);
    // Takes the same four inputs as timeshiftServiceProvider but is a separate provider from a
    // different factory. It takes no module argument and is assigned without the DoubleCheck.provider
    // wrapper. Only recordingRepository3Provider reads it.
    this.timeshiftRepositoryImpl2Provider = SessionFactory2.create(ComponentImpl.this.timeshiftRepositoryProvider, ComponentImpl.this.userPagesSourceProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.localCacheProvider);
    // Its last input, timeshiftRepositoryImpl2Provider, is set on the line before, and
    // licenseChecker2Provider, epgRepositoryProvider and channelRepositoryProvider must also be
    // set already.
    this.recordingRepository3Provider = DoubleCheck.provider(RecordingRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.recordingServiceProvider, ComponentImpl.this.recordingRepository4Provider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.licenseChecker2Provider, ComponentImpl.this.epgRepositoryProvider, ComponentImpl.this.channelRepositoryProvider, ComponentImpl.this.parentalControlManagerProvider, ComponentImpl.this.remotePropertyReaderProvider, ComponentImpl.this.localCacheProvider, ComponentImpl.this.bookmarkMapperProvider, ComponentImpl.this.mediaResourceOrchestratorProvider, ComponentImpl.this.timeshiftRepositoryImpl2Provider));
    this.marker2Provider = new Marker2Provider(appComponent2Param);
    this.playbackRepositoryProvider = new PlaybackRepositoryProvider(appComponent2Param);
    this.advertisementMapperProvider = new AdvertisementDtoProvider(appComponent2Param);
    // The advertisement factory takes three pass-throughs set just above plus the user store,
    // device repository and LicenseChecker2.
    this.advertisementApiProvider = DoubleCheck.provider(AdvertisementRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.marker2Provider, ComponentImpl.this.playbackRepositoryProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.advertisementMapperProvider, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.licenseChecker2Provider));
    // This is not passed through DoubleCheck.provider and takes no module argument. Its inputs are
    // the same as reminderRepositoryProvider's. contentOptionsProvider, on the next line, is its
    // only reader.
    this.reminderManagerProvider = CacheRepositoryFactory2.create(ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.reminderRepository2Provider, ComponentImpl.this.recordingRepository2Provider, ComponentImpl.this.localCacheProvider);
    // Takes reminderManagerProvider rather than reminderRepositoryProvider, along with
    // recordingRepository3Provider and vodApiProvider, so it has to follow all three.
    this.contentOptionsProvider = DoubleCheck.provider(ScreenFactory.create(repositoryModuleParam, ComponentImpl.this.channelRepositoryProvider, ComponentImpl.this.epgRepositoryProvider, ComponentImpl.this.vodApiProvider, ComponentImpl.this.purchaseServiceProvider, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.reminderManagerProvider, ComponentImpl.this.recordingRepository3Provider, ComponentImpl.this.licenseChecker2Provider, ComponentImpl.this.systemPropertyReaderProvider, ComponentImpl.this.parentalControlManagerProvider));
    this.viewingEventTrackerProvider = new ViewingEventTrackerProvider(appComponent2Param);
    this.analyticsEventSenderProvider = new AnalyticsEventSenderProvider(appComponent2Param);
    // Must precede statisticsTrackerProvider on the next line, its only reader.
    this.licenseManagerProvider = CompositeFactory2.create(ComponentImpl.this.licenseCheckerProvider, ComponentImpl.this.licenseProviderProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.localCacheProvider);
    // Takes licenseManagerProvider, not licenseChecker2Provider, along with the device repository,
    // trackers, user manager and remote property reader.
    this.statisticsTrackerProvider = DoubleCheck.provider(DeviceSessionFactory.create(repositoryModuleParam, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.viewingEventTrackerProvider, ComponentImpl.this.analyticsEventSenderProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.licenseManagerProvider, ComponentImpl.this.remotePropertyReaderProvider));
    this.recentSearchStoreProvider = new RecentSearchStoreProvider(appComponent2Param);
    this.searchRepositoryProvider = new SearchRepositoryProvider(appComponent2Param);
    this.programMapperProvider = new ProgramDtoProvider(appComponent2Param);
    // Search is built from the recent-search store, the plain search repository, the program
    // mapper and four wrapped or pass-through inputs set earlier.
    this.searchRepository3Provider = DoubleCheck.provider(ChannelGuideFactory.create(repositoryModuleParam, ComponentImpl.this.recentSearchStoreProvider, ComponentImpl.this.searchRepositoryProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.channelRepositoryProvider, ComponentImpl.this.vodApiProvider, ComponentImpl.this.parentalControlManagerProvider, ComponentImpl.this.programMapperProvider));
    this.seriesCacheProvider = new SeriesCacheProvider(appComponent2Param);
    this.contentServiceProvider = new ContentServiceProvider(appComponent2Param);
    this.seriesMapperProvider = new SeriesDtoProvider(appComponent2Param);
    this.seasonMapperProvider = new SeasonDtoProvider(appComponent2Param);
    this.episodeMapperProvider = new EpisodeDtoProvider(appComponent2Param);
    this.seriesInfoMapperProvider = new SeriesInfoDtoProvider(appComponent2Param);
    // All seven inputs other than the module are set on the six lines above or, for
    // userManagerProvider, much earlier.
    this.contentSourceProvider = DoubleCheck.provider(SeriesDetailsFactory.create(repositoryModuleParam, ComponentImpl.this.seriesCacheProvider, ComponentImpl.this.contentServiceProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.seriesMapperProvider, ComponentImpl.this.seasonMapperProvider, ComponentImpl.this.episodeMapperProvider, ComponentImpl.this.seriesInfoMapperProvider));
    this.mediaSourceTokenRepositoryProvider = new MediaSourceTokenRepositoryProvider(appComponent2Param);
    this.mediaResourceApi2Provider = new MediaResourceApi2Provider(appComponent2Param);
    this.mediaSourceResolverProvider = DoubleCheck.provider(SecondaryRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.mediaSourceTokenRepositoryProvider, ComponentImpl.this.mediaResourceApi2Provider));
    this.sessionObserverProvider = new SessionObserverProvider(appComponent2Param);
    this.streamResolverProvider = new StreamResolverProvider(appComponent2Param);
    this.verimatrixDrmInfoMapperProvider = new VerimatrixDrmInfoDtoProvider(appComponent2Param);
    // The DRM provider takes the three pass-throughs set just above together with the device
    // repository and user manager.
    this.drmInfoProvider = DoubleCheck.provider(DrmInfoProviderFactory.create(repositoryModuleParam, ComponentImpl.this.sessionObserverProvider, ComponentImpl.this.streamResolverProvider, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.userManagerProvider, ComponentImpl.this.verimatrixDrmInfoMapperProvider));
    this.propertyStoreProvider = DoubleCheck.provider(PropertyStoreFactory.create(repositoryModuleParam, ComponentImpl.this.regionUserRefresherProvider, ComponentImpl.this.remotePropertyReaderProvider, ComponentImpl.this.userManagerProvider));
    this.messageDispatcherProvider = new MessageDispatcherProvider(appComponent2Param);
    this.messagingClientProvider = new MessagingClientProvider(appComponent2Param);
    // Takes both PurchaseService2 and PurchaseService along with the recording and channel
    // repositories; it must precede messagingClient2Provider and eventHandlerProvider, which both
    // take it.
    this.cacheRepositoryProvider = DoubleCheck.provider(CacheRepositoryProvider.create(repositoryModuleParam, ComponentImpl.this.userManagerProvider, ComponentImpl.this.channelRepositoryProvider, ComponentImpl.this.recordingRepository3Provider, ComponentImpl.this.subscriptionServiceProvider, ComponentImpl.this.purchaseByUserManagerProvider, ComponentImpl.this.purchaseServiceProvider, ComponentImpl.this.localCacheProvider));
    this.messagingClient2Provider = DoubleCheck.provider(CacheManagerFactory2.create(repositoryModuleParam, ComponentImpl.this.messageDispatcherProvider, ComponentImpl.this.messagingClientProvider, ComponentImpl.this.cacheRepositoryProvider));
    // Ends a chain: cacheRepositoryProvider feeds messagingClient2Provider, and both of them, plus
    // propertyStoreProvider and statisticsTrackerProvider, feed this line.
    this.eventHandlerProvider = DoubleCheck.provider(EventRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.userManagerProvider, ComponentImpl.this.propertyStoreProvider, ComponentImpl.this.messagingClient2Provider, ComponentImpl.this.statisticsTrackerProvider, ComponentImpl.this.cacheRepositoryProvider));
    this.userProfileUpdaterProvider = new UserProfileUpdaterProvider(appComponent2Param);
    this.userPropertyUpdaterProvider = new UserPropertyUpdaterProvider(appComponent2Param);
    // The only reader of eventHandlerProvider, so it comes after it; its result is what
    // getAccountRepository() returns.
    this.userSettingsApiProvider = DoubleCheck.provider(RepositoryBundleProvider.create(repositoryModuleParam, ComponentImpl.this.eventHandlerProvider, ComponentImpl.this.deviceRepositoryProvider, ComponentImpl.this.userLocalRepositoryProvider, ComponentImpl.this.languageManager2Provider, ComponentImpl.this.userProfileUpdaterProvider, ComponentImpl.this.userPropertyUpdaterProvider));
    this.themeProvider = new ThemeProviderProvider(appComponent2Param);
    this.markerProvider = new MarkerProvider(appComponent2Param);
    // The remaining lines take no wrapped provider other than userManagerProvider for the
    // dashboard, so each depends only on the lines just before it and on that early field.
    this.themeResourcesProvider = DoubleCheck.provider(ThemeRepositoryFactory.create(repositoryModuleParam, ComponentImpl.this.themeProvider, ComponentImpl.this.markerProvider));
    this.availabilityServiceProvider = new AvailabilityServiceProvider(appComponent2Param);
    this.serviceAvailabilityCheckerProvider = DoubleCheck.provider(RepositoryFactory2.create(repositoryModuleParam, ComponentImpl.this.availabilityServiceProvider));
    this.dashboardApi2Provider = new DashboardApi2Provider(appComponent2Param);
    this.dashboardApiProvider = DoubleCheck.provider(DashboardApiFactory.create(repositoryModuleParam, ComponentImpl.this.dashboardApi2Provider, ComponentImpl.this.userManagerProvider));
  }

  @Override
  public UserSettingsApi getAccountRepository() {
    // Returns the UserSettingsApi held in userSettingsApiProvider. Each call goes to the
    // provider, and this class keeps no instance of its own.
    return userSettingsApiProvider.get();
  }

  /**
   * Returns the same cached SubscriptionService that the VOD, purchase and cache repository
   * factories were wired with.
   */
  @Override
  public SubscriptionService subscriptionService() {
    return subscriptionServiceProvider.get();
  }

  /**
   * Returns the cached PurchaseService2 from the field named purchaseByUserManagerProvider;
   * purchaseService() returns a different PurchaseService object.
   */
  @Override
  public PurchaseService2 getProductPurchaseService() {
    return purchaseByUserManagerProvider.get();
  }

  @Override
  public IChannelRepository channelRepository() {
    return channelRepositoryProvider.get();
  }

  /**
   * Returns SearchRepository3, not the SearchRepository from searchRepositoryProvider.
   */
  @Override
  public SearchRepository3 searchRepository() {
    return searchRepository3Provider.get();
  }

  @Override
  public StatisticsTracker statisticsTracker() {
    return statisticsTrackerProvider.get();
  }

  @Override
  public ICacheRepository cacheRepository() {
    return cacheRepositoryProvider.get();
  }

  /**
   * Returns the wrapped timeshiftServiceProvider object, never the one from
   * timeshiftRepositoryImpl2Provider.
   */
  @Override
  public TimeshiftRepository getTimeshiftService() {
    return timeshiftServiceProvider.get();
  }

  @Override
  public VodApi vodApi() {
    return vodApiProvider.get();
  }

  @Override
  public RecordingRepository3 recordingRepository() {
    return recordingRepository3Provider.get();
  }

  @Override
  public MediaSourceResolver mediaSourceResolver() {
    return mediaSourceResolverProvider.get();
  }

  @Override
  public ThemeResources themeResources() {
    return themeResourcesProvider.get();
  }

  @Override
  public ContentOptionsProvider contentOptionsProvider() {
    return contentOptionsProvider.get();
  }

  /**
   * Returns LanguageManager2, not the plain LanguageManager taken from AppComponent2.
   */
  @Override
  public LanguageManager2 languageManager() {
    return languageManager2Provider.get();
  }

  @Override
  public DashboardApi dashboardApi() {
    return dashboardApiProvider.get();
  }

  @Override
  public PropertyStore propertyStore() {
    return propertyStoreProvider.get();
  }

  @Override
  public IDeviceRepository deviceRepository() {
    return deviceRepositoryProvider.get();
  }

  /**
   * The first call on a component runs the UserManager factory, and later calls return that same
   * object.
   */
  @Override
  public UserManager userManager() {
    return userManagerProvider.get();
  }

  @Override
  public DrmRepository drmInfo() {
    return drmInfoProvider.get();
  }

  /**
   * Returns the wrapped ReminderRepository; reminderManagerProvider, built from the same inputs,
   * has no accessor.
   */
  @Override
  public ReminderRepository reminderRepository() {
    return reminderRepositoryProvider.get();
  }

  /**
   * Returns the PurchaseService from purchaseServiceProvider, not the PurchaseService2 that
   * getProductPurchaseService() returns.
   */
  @Override
  public PurchaseService purchaseService() {
    return purchaseServiceProvider.get();
  }

  /**
   * Returns LicenseChecker2, neither the LicenseChecker from AppComponent2 nor the object behind
   * licenseManagerProvider.
   */
  @Override
  public LicenseChecker2 licenseChecker() {
    return licenseChecker2Provider.get();
  }

  @Override
  public ContentSource contentSource() {
    return contentSourceProvider.get();
  }

  @Override
  public AdvertisementApi advertisementApi() {
    return advertisementApiProvider.get();
  }

  @Override
  public EventHandler eventRepository() {
    return eventHandlerProvider.get();
  }

  @Override
  public ParentalControlManager parentalControlManager() {
    return parentalControlManagerProvider.get();
  }

  @Override
  public MediaResourceOrchestrator getProductMediaResourceOrchestrator() {
    return mediaResourceOrchestratorProvider.get();
  }

  /**
   * Returns MessagingClient2; the plain MessagingClient is only an input to it.
   */
  @Override
  public MessagingClient2 messagingClient() {
    return messagingClient2Provider.get();
  }

  @Override
  public AuthenticationService getAuthenticationService() {
    return authenticationServiceProvider.get();
  }

  @Override
  public ServiceAvailabilityChecker2 serviceAvailabilityChecker() {
    return serviceAvailabilityCheckerProvider.get();
  }

  /**
   * Returns ProgramRepository3 from epgRepositoryProvider, not the ProgramRepository from
   * programRepositoryProvider.
   */
  @Override
  public ProgramRepository3 programRepository() {
    return epgRepositoryProvider.get();
  }

  /**
   * Collects the two inputs before any provider exists; each build() makes a separate component
   * with its own cached objects.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private AppComponent2 appComponent2;

    private Builder() {
    }

    /**
     * Optional; passing null throws NullPointerException here instead of falling back to the
     * default, so to get the default simply skip this call.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Objects.requireNonNull(repositoryModule);
      return this;
    }

    /**
     * Required; a null argument is rejected right away by requireNonNull, so the later check in
     * build() only catches the case where this was never called.
     */
    public Builder appComponent2(AppComponent2 appComponent2) {
      this.appComponent2 = Objects.requireNonNull(appComponent2);
      return this;
    }

    /**
     * The default RepositoryModule is stored in the builder, so a second build() on the same
     * builder reuses that instance instead of making another.
     */
    public AppComponent3 build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // appComponent2 has no default, unlike repositoryModule. build() hands it to
      // Preconditions.checkBuilderRequirement before construction, together with its class.
      Preconditions.checkBuilderRequirement(appComponent2, AppComponent2.class);
      return new ComponentImpl(repositoryModule, appComponent2);
    }
  }

  /**
   * Each get() calls getDashboardApi2() again and throws NullPointerException with the fixed
   * message if it returns null; nothing is cached here. dashboardApiProvider is its only reader.
   */
  public static class DashboardApi2Provider implements Provider<DashboardApi2> {
    private final AppComponent2 appComponent2;

    public DashboardApi2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public DashboardApi2 get() {
      return Objects.requireNonNull(appComponent2.getDashboardApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getAvailabilityService() to serviceAvailabilityCheckerProvider, its sole reader; a
   * null result fails when get() runs, not when this object is constructed.
   */
  public static class AvailabilityServiceProvider implements Provider<AvailabilityService> {
    private final AppComponent2 appComponent2;

    public AvailabilityServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AvailabilityService get() {
      return Objects.requireNonNull(appComponent2.getAvailabilityService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds Marker, together with the theme provider, into themeResourcesProvider; the separate
   * Marker2Provider serves the advertisement factory instead.
   */
  public static class MarkerProvider implements Provider<Marker> {
    private final AppComponent2 appComponent2;

    public MarkerProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public Marker get() {
      return Objects.requireNonNull(appComponent2.getMarker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getThemeProvider() on every get(); only themeResourcesProvider takes it.
   */
  public static class ThemeProviderProvider implements Provider<ThemeProvider> {
    private final AppComponent2 appComponent2;

    public ThemeProviderProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ThemeProvider get() {
      return Objects.requireNonNull(appComponent2.getThemeProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of the two updater inputs of userSettingsApiProvider; a null from getUserPropertyUpdater()
   * throws instead of reaching that factory.
   */
  public static class UserPropertyUpdaterProvider implements Provider<UserPropertyUpdater> {
    private final AppComponent2 appComponent2;

    public UserPropertyUpdaterProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserPropertyUpdater get() {
      return Objects.requireNonNull(appComponent2.getUserPropertyUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes getUserProfileUpdater() to userSettingsApiProvider, its only reader.
   */
  public static class UserProfileUpdaterProvider implements Provider<UserProfileUpdater> {
    private final AppComponent2 appComponent2;

    public UserProfileUpdaterProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserProfileUpdater get() {
      return Objects.requireNonNull(appComponent2.getUserProfileUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Hands the plain MessagingClient to messagingClient2Provider; no accessor of this component
   * returns it directly.
   */
  public static class MessagingClientProvider implements Provider<MessagingClient> {
    private final AppComponent2 appComponent2;

    public MessagingClientProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public MessagingClient get() {
      return Objects.requireNonNull(appComponent2.getMessagingClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by messagingClient2Provider, alongside MessagingClientProvider and the cache
   * repository.
   */
  public static class MessageDispatcherProvider implements Provider<MessageDispatcher> {
    private final AppComponent2 appComponent2;

    public MessageDispatcherProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public MessageDispatcher get() {
      return Objects.requireNonNull(appComponent2.getMessageDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> from
   * getVerimatrixDrmInfoMapper() to drmInfoProvider alone.
   */
  public static class VerimatrixDrmInfoDtoProvider implements Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> {
    private final AppComponent2 appComponent2;

    public VerimatrixDrmInfoDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> get() {
      return Objects.requireNonNull(appComponent2.getVerimatrixDrmInfoMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getStreamResolver() to drmInfoProvider, its only reader.
   */
  public static class StreamResolverProvider implements Provider<StreamResolver> {
    private final AppComponent2 appComponent2;

    public StreamResolverProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public StreamResolver get() {
      return Objects.requireNonNull(appComponent2.getStreamResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getSessionObserver() to drmInfoProvider, which also takes the stream resolver and
   * mapper.
   */
  public static class SessionObserverProvider implements Provider<SessionObserver> {
    private final AppComponent2 appComponent2;

    public SessionObserverProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SessionObserver get() {
      return Objects.requireNonNull(appComponent2.getSessionObserver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Paired with the token repository as the two inputs of mediaSourceResolverProvider.
   */
  public static class MediaResourceApi2Provider implements Provider<MediaResourceApi2> {
    private final AppComponent2 appComponent2;

    public MediaResourceApi2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public MediaResourceApi2 get() {
      return Objects.requireNonNull(appComponent2.getMediaResourceApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getMediaSourceTokenRepository() to mediaSourceResolverProvider only.
   */
  public static class MediaSourceTokenRepositoryProvider implements Provider<MediaSourceTokenRepository> {
    private final AppComponent2 appComponent2;

    public MediaSourceTokenRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public MediaSourceTokenRepository get() {
      return Objects.requireNonNull(appComponent2.getMediaSourceTokenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The series-info mapper, one of four mapper inputs of contentSourceProvider and read nowhere
   * else.
   */
  public static class SeriesInfoDtoProvider implements Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> {
    private final AppComponent2 appComponent2;

    public SeriesInfoDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<SeriesInfoDto, Object, SeriesInfo> get() {
      return Objects.requireNonNull(appComponent2.getSeriesInfoMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The episode mapper, typed EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>, taken only
   * by contentSourceProvider.
   */
  public static class EpisodeDtoProvider implements Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> {
    private final AppComponent2 appComponent2;

    public EpisodeDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> get() {
      return Objects.requireNonNull(appComponent2.getEpisodeMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The season mapper from getSeasonMapper(), taken only by contentSourceProvider.
   */
  public static class SeasonDtoProvider implements Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> {
    private final AppComponent2 appComponent2;

    public SeasonDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> get() {
      return Objects.requireNonNull(appComponent2.getSeasonMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The series mapper, whose middle type argument is MovieDetails; only contentSourceProvider
   * takes it.
   */
  public static class SeriesDtoProvider implements Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> {
    private final AppComponent2 appComponent2;

    public SeriesDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<SeriesDto, MovieDetails, ShowDetail> get() {
      return Objects.requireNonNull(appComponent2.getSeriesMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getContentService() to contentSourceProvider, its only reader.
   */
  public static class ContentServiceProvider implements Provider<ContentService> {
    private final AppComponent2 appComponent2;

    public ContentServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ContentService get() {
      return Objects.requireNonNull(appComponent2.getContentService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getSeriesCache() to contentSourceProvider, its only reader.
   */
  public static class SeriesCacheProvider implements Provider<SeriesCache> {
    private final AppComponent2 appComponent2;

    public SeriesCacheProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SeriesCache get() {
      return Objects.requireNonNull(appComponent2.getSeriesCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The program mapper goes only to searchRepository3Provider; the EPG factory does not take it.
   */
  public static class ProgramDtoProvider implements Provider<EntityMapper<ProgramDto, Program, ProgramItem>> {
    private final AppComponent2 appComponent2;

    public ProgramDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<ProgramDto, Program, ProgramItem> get() {
      return Objects.requireNonNull(appComponent2.getProgramMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The plain SearchRepository is only an input of searchRepository3Provider, whose object
   * searchRepository() returns.
   */
  public static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent2 appComponent2;

    public SearchRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SearchRepository get() {
      return Objects.requireNonNull(appComponent2.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getRecentSearchStore() to searchRepository3Provider only.
   */
  public static class RecentSearchStoreProvider implements Provider<RecentSearchStore> {
    private final AppComponent2 appComponent2;

    public RecentSearchStoreProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RecentSearchStore get() {
      return Objects.requireNonNull(appComponent2.getRecentSearchStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of two tracking inputs, with ViewingEventTrackerProvider, of statisticsTrackerProvider.
   */
  public static class AnalyticsEventSenderProvider implements Provider<AnalyticsEventSender> {
    private final AppComponent2 appComponent2;

    public AnalyticsEventSenderProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AnalyticsEventSender get() {
      return Objects.requireNonNull(appComponent2.getAnalyticsEventSender(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getViewingEventTracker() to statisticsTrackerProvider only.
   */
  public static class ViewingEventTrackerProvider implements Provider<ViewingEventTracker> {
    private final AppComponent2 appComponent2;

    public ViewingEventTrackerProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ViewingEventTracker get() {
      return Objects.requireNonNull(appComponent2.getViewingEventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The advertisement mapper, taken only by advertisementApiProvider.
   */
  public static class AdvertisementDtoProvider implements Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> {
    private final AppComponent2 appComponent2;

    public AdvertisementDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<AdvertisementDto, Object, AdTracking> get() {
      return Objects.requireNonNull(appComponent2.getAdvertisementMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains an AdvertisementRemoteRepository through getPlaybackRepository() for
   * advertisementApiProvider, its only reader.
   */
  public static class PlaybackRepositoryProvider implements Provider<AdvertisementRemoteRepository> {
    private final AppComponent2 appComponent2;

    public PlaybackRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AdvertisementRemoteRepository get() {
      return Objects.requireNonNull(appComponent2.getPlaybackRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getMarker2() to advertisementApiProvider; MarkerProvider is the one used for theme
   * resources.
   */
  public static class Marker2Provider implements Provider<Marker2> {
    private final AppComponent2 appComponent2;

    public Marker2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public Marker2 get() {
      return Objects.requireNonNull(appComponent2.getMarker2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains a RecordingLocalRepository through getRecordingLocalRepository(); only
   * recordingRepository3Provider takes it.
   */
  public static class RecordingRepository4Provider implements Provider<RecordingLocalRepository> {
    private final AppComponent2 appComponent2;

    public RecordingRepository4Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RecordingLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getRecordingLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getRecordingService() to recordingRepository3Provider only.
   */
  public static class RecordingServiceProvider implements Provider<RecordingService> {
    private final AppComponent2 appComponent2;

    public RecordingServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RecordingService get() {
      return Objects.requireNonNull(appComponent2.getRecordingService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by reminderRepositoryProvider and reminderManagerProvider, the two providers built from
   * the same user store, reminder, recording and cache inputs.
   */
  public static class RecordingRepository2Provider implements Provider<RecordingRepository2> {
    private final AppComponent2 appComponent2;

    public RecordingRepository2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RecordingRepository2 get() {
      return Objects.requireNonNull(appComponent2.getRecordingRepository2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shares both readers with RecordingRepository2Provider: reminderRepositoryProvider and
   * reminderManagerProvider.
   */
  public static class ReminderRepository2Provider implements Provider<ReminderRepository2> {
    private final AppComponent2 appComponent2;

    public ReminderRepository2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ReminderRepository2 get() {
      return Objects.requireNonNull(appComponent2.getReminderRepository2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by licenseChecker2Provider and licenseManagerProvider, which take the same four inputs.
   */
  public static class LicenseProviderProvider implements Provider<LicenseProvider> {
    private final AppComponent2 appComponent2;

    public LicenseProviderProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public LicenseProvider get() {
      return Objects.requireNonNull(appComponent2.getLicenseProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same two readers as LicenseProviderProvider; licenseChecker() returns LicenseChecker2, not
   * this LicenseChecker.
   */
  public static class LicenseCheckerProvider implements Provider<LicenseChecker> {
    private final AppComponent2 appComponent2;

    public LicenseCheckerProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public LicenseChecker get() {
      return Objects.requireNonNull(appComponent2.getLicenseChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Goes only to the media resource orchestrator factory, not to the subscription service factory.
   */
  public static class SubscriptionRepositoryProvider implements Provider<SubscriptionRepository> {
    private final AppComponent2 appComponent2;

    public SubscriptionRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SubscriptionRepository get() {
      return Objects.requireNonNull(appComponent2.getSubscriptionRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getMediaOrchestrationRepository() to mediaResourceOrchestratorProvider only.
   */
  public static class MediaOrchestrationRepositoryProvider implements Provider<MediaOrchestrationRepository> {
    private final AppComponent2 appComponent2;

    public MediaOrchestrationRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public MediaOrchestrationRepository get() {
      return Objects.requireNonNull(appComponent2.getMediaOrchestrationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by timeshiftServiceProvider and timeshiftRepositoryImpl2Provider, which take identical
   * inputs.
   */
  public static class UserPagesSourceProvider implements Provider<UserPagesSource> {
    private final AppComponent2 appComponent2;

    public UserPagesSourceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserPagesSource get() {
      return Objects.requireNonNull(appComponent2.getUserPagesSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains a TimeshiftLocalRepository through getTimeshiftRepository(); it has the same two
   * readers as UserPagesSourceProvider.
   */
  public static class TimeshiftRepositoryProvider implements Provider<TimeshiftLocalRepository> {
    private final AppComponent2 appComponent2;

    public TimeshiftRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public TimeshiftLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getTimeshiftRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getPurchaseCache() to purchaseServiceProvider only; the PurchaseService2 factory does
   * not take it.
   */
  public static class PurchaseCacheProvider implements Provider<PurchaseCache> {
    private final AppComponent2 appComponent2;

    public PurchaseCacheProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public PurchaseCache get() {
      return Objects.requireNonNull(appComponent2.getPurchaseCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getUserSettingsApi3() to channelRepositoryProvider only.
   */
  public static class UserSettingsApi3Provider implements Provider<UserSettingsApi3> {
    private final AppComponent2 appComponent2;

    public UserSettingsApi3Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserSettingsApi3 get() {
      return Objects.requireNonNull(appComponent2.getUserSettingsApi3(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getChannelLocalRepository() to channelRepositoryProvider only.
   */
  public static class ChannelLocalRepositoryProvider implements Provider<IChannelLocalRepository> {
    private final AppComponent2 appComponent2;

    public ChannelLocalRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public IChannelLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getChannelLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains an EpgRemoteRepository through getProgramRepository2() for epgRepositoryProvider, its
   * only reader.
   */
  public static class ProgramRepository2Provider implements Provider<EpgRemoteRepository> {
    private final AppComponent2 appComponent2;

    public ProgramRepository2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EpgRemoteRepository get() {
      return Objects.requireNonNull(appComponent2.getProgramRepository2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * An input of epgRepositoryProvider only; programRepository() returns ProgramRepository3 rather
   * than this ProgramRepository.
   */
  public static class ProgramRepositoryProvider implements Provider<ProgramRepository> {
    private final AppComponent2 appComponent2;

    public ProgramRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ProgramRepository get() {
      return Objects.requireNonNull(appComponent2.getProgramRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The bookmark mapper, taken by vodApiProvider and recordingRepository3Provider.
   */
  public static class BookmarkDtoProvider implements Provider<EntityMapper<BookmarkDto, Object, Bookmark>> {
    private final AppComponent2 appComponent2;

    public BookmarkDtoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public EntityMapper<BookmarkDto, Object, Bookmark> get() {
      return Objects.requireNonNull(appComponent2.getBookmarkMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getSubscriptionApi() to subscriptionServiceProvider only.
   */
  public static class SubscriptionApiProvider implements Provider<SubscriptionApi> {
    private final AppComponent2 appComponent2;

    public SubscriptionApiProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SubscriptionApi get() {
      return Objects.requireNonNull(appComponent2.getSubscriptionApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getSubscriptionStore() to subscriptionServiceProvider, together with
   * SubscriptionApiProvider.
   */
  public static class SubscriptionStoreProvider implements Provider<SubscriptionStore> {
    private final AppComponent2 appComponent2;

    public SubscriptionStoreProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SubscriptionStore get() {
      return Objects.requireNonNull(appComponent2.getSubscriptionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getPurchaseApi() to the PurchaseService2 factory only.
   */
  public static class PurchaseApiProvider implements Provider<PurchaseApi> {
    private final AppComponent2 appComponent2;

    public PurchaseApiProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public PurchaseApi get() {
      return Objects.requireNonNull(appComponent2.getPurchaseApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getPurchaseRepository2() to the PurchaseService2 factory only.
   */
  public static class PurchaseRepository2Provider implements Provider<PurchaseRepository2> {
    private final AppComponent2 appComponent2;

    public PurchaseRepository2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public PurchaseRepository2 get() {
      return Objects.requireNonNull(appComponent2.getPurchaseRepository2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getVodRepository() to vodApiProvider only.
   */
  public static class VodRepositoryProvider implements Provider<VodRepository> {
    private final AppComponent2 appComponent2;

    public VodRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public VodRepository get() {
      return Objects.requireNonNull(appComponent2.getVodRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains a DeviceInfoUtil through getDeviceInfoUtil(); only userManagerProvider takes it.
   */
  public static class DataUtilsProvider implements Provider<DeviceInfoUtil> {
    private final AppComponent2 appComponent2;

    public DataUtilsProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public DeviceInfoUtil get() {
      return Objects.requireNonNull(appComponent2.getDeviceInfoUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getUserSettingsApi2() to languageManager2Provider only.
   */
  public static class UserSettingsApi2Provider implements Provider<UserSettingsApi2> {
    private final AppComponent2 appComponent2;

    public UserSettingsApi2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserSettingsApi2 get() {
      return Objects.requireNonNull(appComponent2.getUserSettingsApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The plain LanguageManager feeds only languageManager2Provider and has no accessor of its own.
   */
  public static class LanguageManagerProvider implements Provider<LanguageManager> {
    private final AppComponent2 appComponent2;

    public LanguageManagerProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public LanguageManager get() {
      return Objects.requireNonNull(appComponent2.getLanguageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by seven factories: user manager, channel repository, parental control, EPG, recording,
   * statistics and property store.
   */
  public static class RemotePropertyReaderProvider implements Provider<RemotePropertyReader> {
    private final AppComponent2 appComponent2;

    public RemotePropertyReaderProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RemotePropertyReader get() {
      return Objects.requireNonNull(appComponent2.getRemotePropertyReader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by userManagerProvider and propertyStoreProvider.
   */
  public static class RegionUserRefresherProvider implements Provider<RegionUserRefresher> {
    private final AppComponent2 appComponent2;

    public RegionUserRefresherProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public RegionUserRefresher get() {
      return Objects.requireNonNull(appComponent2.getRegionUserRefresher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getAuthService() to authenticationServiceProvider only.
   */
  public static class AuthServiceProvider implements Provider<AuthService> {
    private final AppComponent2 appComponent2;

    public AuthServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AuthService get() {
      return Objects.requireNonNull(appComponent2.getAuthService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains an AuthenticationLocalRepository through getRequestTokenStore2(); only
   * authenticationServiceProvider takes it.
   */
  public static class RequestTokenStore2Provider implements Provider<AuthenticationLocalRepository> {
    private final AppComponent2 appComponent2;

    public RequestTokenStore2Provider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public AuthenticationLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getRequestTokenStore2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the authentication service, LanguageManager2 and content options factories.
   */
  public static class SystemPropertyReaderProvider implements Provider<SystemPropertyReader> {
    private final AppComponent2 appComponent2;

    public SystemPropertyReaderProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public SystemPropertyReader get() {
      return Objects.requireNonNull(appComponent2.getSystemPropertyReader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each get() asks getLocalCache() again, so whether the many factories holding this provider
   * share one cache object depends on AppComponent2, not on this class.
   */
  public static class LocalCacheProvider implements Provider<ILocalCache> {
    private final AppComponent2 appComponent2;

    public LocalCacheProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public ILocalCache get() {
      return Objects.requireNonNull(appComponent2.getLocalCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getDeviceService() to deviceRepositoryProvider only.
   */
  public static class DeviceServiceProvider implements Provider<DeviceService> {
    private final AppComponent2 appComponent2;

    public DeviceServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public DeviceService get() {
      return Objects.requireNonNull(appComponent2.getDeviceService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Obtains a DeviceLocalRepository through getDeviceInfo(); only deviceRepositoryProvider takes
   * it.
   */
  public static class DeviceInfoProvider implements Provider<DeviceLocalRepository> {
    private final AppComponent2 appComponent2;

    public DeviceInfoProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public DeviceLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by ten factory calls, from the device repository through the user settings API, so a null
   * from getUserLocalRepository() would surface in any of them.
   */
  public static class UserLocalRepositoryProvider implements Provider<UserLocalRepository> {
    private final AppComponent2 appComponent2;

    public UserLocalRepositoryProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserLocalRepository get() {
      return Objects.requireNonNull(appComponent2.getUserLocalRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies getUserProfileService() to userManagerProvider only.
   */
  public static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppComponent2 appComponent2;

    public UserProfileServiceProvider(AppComponent2 appComponent2) {
      this.appComponent2 = appComponent2;
    }

    @Override
    public UserProfileService get() {
      return Objects.requireNonNull(appComponent2.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
