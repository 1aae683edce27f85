package tv.fenlebex;
import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking;
import tv.fenlebex.api.data.remote.rest.api.serialization.Asset;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardPrice;
import tv.fenlebex.api.data.remote.rest.api.serialization.EpisodeInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MovieMetadata;
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationRules;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductSummary;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Ratings;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas;
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeasonDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesEpisode;
import tv.fenlebex.api.data.remote.rest.api.serialization.ShowDetail;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription2;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionOffer;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPackage;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionSummary;
import tv.fenlebex.api.data.remote.rest.api.serialization.TypedId;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserAvatar;
import tv.fenlebex.api.data.remote.rest.api.serialization.UserPreferences;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo2;
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails;
import tv.fenlebex.api.data.remote.rest.api.serialization.WatchDashboard;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import tv.fenlebex.api.data.dto.ActiveSubscriptionDto;
import tv.fenlebex.api.data.dto.AdvertisementDto;
import tv.fenlebex.api.data.dto.AvatarDto;
import tv.fenlebex.api.data.dto.BookmarkDto;
import tv.fenlebex.api.data.dto.ChannelCategoryDto;
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto;
import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto;
import tv.fenlebex.api.data.dto.CommandInvokedMessageDto;
import tv.fenlebex.api.data.dto.DashboardActionAdoptRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyPriceDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyProductDto;
import tv.fenlebex.api.data.dto.DashboardActionBuySubscriptionDto;
import tv.fenlebex.api.data.dto.DashboardActionBuyTypeDto;
import tv.fenlebex.api.data.dto.DashboardActionDeleteRecordingDto;
import tv.fenlebex.api.data.dto.DashboardActionDetailsDto;
import tv.fenlebex.api.data.dto.DashboardActionDislikeDto;
import tv.fenlebex.api.data.dto.DashboardActionDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeDto;
import tv.fenlebex.api.data.dto.DashboardActionLikeStatusDto;
import tv.fenlebex.api.data.dto.DashboardActionNextDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayMovieDto;
import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto;
import tv.fenlebex.api.data.dto.DashboardActionResumePlayDto;
import tv.fenlebex.api.data.dto.DashboardActionSimilarDto;
import tv.fenlebex.api.data.dto.DashboardActionWatchDto;
import tv.fenlebex.api.data.dto.DashboardCategoryDto;
import tv.fenlebex.api.data.dto.DashboardContentDetailsDto;
import tv.fenlebex.api.data.dto.DashboardContentRatingDto;
import tv.fenlebex.api.data.dto.DashboardForMeDto;
import tv.fenlebex.api.data.dto.DashboardItemDto;
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto;
import tv.fenlebex.api.data.dto.DashboardMovieDto;
import tv.fenlebex.api.data.dto.DashboardRecommendationProfileDto;
import tv.fenlebex.api.data.dto.DashboardRowDto;
import tv.fenlebex.api.data.dto.DashboardSeriesDto;
import tv.fenlebex.api.data.dto.DashboardSeriesSeasonsDto;
import tv.fenlebex.api.data.dto.DashboardShowDto;
import tv.fenlebex.api.data.dto.EpisodeDto;
import tv.fenlebex.api.data.dto.GenericMessageDto;
import tv.fenlebex.api.data.dto.LanguageInfoDto;
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto;
import tv.fenlebex.api.data.dto.MosaicDto;
import tv.fenlebex.api.data.dto.PriceItemDto;
import tv.fenlebex.api.data.dto.ProductDto;
import tv.fenlebex.api.data.dto.ProductPurchaseInfoDto;
import tv.fenlebex.api.data.dto.ProductPurchaseItemDto;
import tv.fenlebex.api.data.dto.ProgramDetailedDto;
import tv.fenlebex.api.data.dto.ProgramDetailsDto;
import tv.fenlebex.api.data.dto.ProgramDto;
import tv.fenlebex.api.data.dto.PurchasedProductDto;
import tv.fenlebex.api.data.dto.PurchasedProductPurchaseInfoDto;
import tv.fenlebex.api.data.dto.QuotaDto;
import tv.fenlebex.api.data.dto.RecordingDto;
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto;
import tv.fenlebex.api.data.dto.ReminderDto;
import tv.fenlebex.api.data.dto.RequestTokenDto;
import tv.fenlebex.api.data.dto.ResourceChangedMessageDto;
import tv.fenlebex.api.data.dto.SeasonDto;
import tv.fenlebex.api.data.dto.SeriesDto;
import tv.fenlebex.api.data.dto.SeriesInfoDto;
import tv.fenlebex.api.data.dto.SeriesProgramInfoDto;
import tv.fenlebex.api.data.dto.SeriesRecordingDto;
import tv.fenlebex.api.data.dto.SubscriptionDto;
import tv.fenlebex.api.data.dto.SubscriptionPurchaseInfoDto;
import tv.fenlebex.api.data.dto.TimeshiftChannelInfoDto;
import tv.fenlebex.api.data.dto.UserDto;
import tv.fenlebex.api.data.dto.VerimatrixDrmInfoDto;
import tv.fenlebex.api.data.local.application.ApplicationStore;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.AppDatabase;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao;
import tv.fenlebex.api.data.local.database.dao.ChannelDao;
import tv.fenlebex.api.data.local.database.dao.LocalizationDao;
import tv.fenlebex.api.data.local.database.dao.MarkerDao;
import tv.fenlebex.api.data.local.database.dao.MenuItemDao;
import tv.fenlebex.api.data.local.database.dao.ProductDao;
import tv.fenlebex.api.data.local.database.dao.ProgramDao;
import tv.fenlebex.api.data.local.database.dao.ReminderDao;
import tv.fenlebex.api.data.local.database.dao.SubscriptionDao;
import tv.fenlebex.api.data.local.database.dao.TimeshiftDao;
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository;
import tv.fenlebex.api.data.local.repository.properties.Properties;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.messaging.messages.CommandInvokedMessage;
import tv.fenlebex.api.data.remote.messaging.messages.GenericMessage;
import tv.fenlebex.api.data.remote.messaging.messages.ResourceChangedMessage;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MenuItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Product;
import tv.fenlebex.api.data.remote.rest.api.serialization.Quota;
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;
import tv.fenlebex.SeriesRecording;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription;
import okhttp3.logging.HttpLoggingInterceptor;
import tv.fenlebex.api.data.remote.rest.interceptors.InterceptorChain;
import tv.fenlebex.api.data.util.ContextHelper;
import tv.fenlebex.api.data.util.LocalizationLoader;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import dagger.internal.DoubleCheck;

/**
 * Object graph for the app. Each field holds the provider for one dependency, and every getter
 * returns that provider's get(). Instances come only from builder(), since the constructor is
 * private. The component is built from five modules; only ApplicationModule has to be supplied by
 * the caller.
 */
public final class AppComponent implements AppComponent2 {
  /**
   * Provider fields are not final because initialize and initialize2 assign them rather than the
   * constructor. Nothing else in this class writes to them, so after construction they are only
   * read.
   */
  private Provider<Context> contextProvider;
  private Provider<EntityMapper<ProgramDto, Program, ProgramItem>> programMapperProvider;
  private Provider<EntityMapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider;
  private Provider<EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2>> verimatrixDrmInfoMapperProvider;
  private Provider<EntityMapper<SeriesDto, MovieDetails, ShowDetail>> seriesMapperProvider;
  private Provider<EntityMapper<SeasonDto, SeasonEntity, SeasonDetail>> seasonMapperProvider;
  private Provider<EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode>> episodeMapperProvider;
  private Provider<EntityMapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoMapperProvider;
  private Provider<EntityMapper<AdvertisementDto, Object, AdTracking>> advertisementMapperProvider;
  private Provider<ContextHelper> contextHelperProvider;
  private Provider<AppDatabase> appDatabaseProvider;
  private Provider<ILocalCache> localCacheProvider;
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<ApplicationStore> applicationStoreProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<SystemPropertyReader> systemPropertyReaderProvider;
  private Provider<Cache> httpCacheProvider;
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private Provider<EntityMapper<UserDto, UserProfile, tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile>> userMapperProvider;
  private Provider<UserManager> userRepositoryProvider;
  private Provider<AppContext> appContextProvider;
  private Provider<String> configStringProvider;
  private Provider<InterceptorChain> interceptorChainProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Retrofit> settingsKeyProvider;
  private Provider<VodApi> vodApiProvider;
  private Provider<VodRepository> vodRepositoryProvider;
  private Provider<SystemConfigRestApi> systemConfigRestApiProvider;
  private Provider<TokenApi> tokenApiProvider;
  private Provider<RemoteRequester> remoteRequesterProvider;
  private Provider<RegionUserRefresher> regionUserRefresherProvider;
  private Provider<SystemApi> systemApiProvider;
  private Provider<AvailabilityService> availabilityServiceProvider;
  private Provider<Properties> propertiesProvider;
  private Provider<DashboardApi> dashboardApiProvider;
  private Provider<EntityMapper<DashboardRecommendationProfileDto, Object, UserPreferences>> dashboardRecommendationProfileMapperProvider;
  private Provider<EntityMapper<DashboardContentRatingDto, Object, Ratings>> dashboardContentRatingMapperProvider;
  private Provider<EntityMapper<DashboardMovieDto, Object, DashboardItem>> dashboardMovieMapperProvider;
  private Provider<EntityMapper<DashboardSeriesDto, Object, DashboardItem>> dashboardSeriesMapperProvider;
  private Provider<EntityMapper<DashboardShowDto, Object, DashboardItem>> dashboardShowMapperProvider;
  private Provider<EntityMapper<DashboardCategoryDto, Object, DashboardItem>> dashboardCategoryMapperProvider;
  private Provider<EntityMapper<DashboardForMeDto, Object, DashboardItem>> dashboardForMeMapperProvider;
  private Provider<EntityMapper<DashboardItemDto, Object, DashboardItem>> dashboardItemMapperProvider;
  private Provider<EntityMapper<DashboardRowDto, Object, DashboardRow>> dashboardRowMapperProvider;
  private Provider<EntityMapper<DashboardContentDetailsDto, Object, VideoDetails>> dashboardContentDetailsMapperProvider;
  private Provider<EntityMapper<DashboardSeriesSeasonsDto, Object, WatchDashboard>> dashboardSeriesSeasonsMapperProvider;
  private Provider<EntityMapper<DashboardMediaResourceDto, Object, StreamSource2>> dashboardMediaResourceMapperProvider;
  private Provider<EntityMapper<DashboardActionPlayMovieDto, Object, DashboardAction>> dashboardActionPlayMovieMapperProvider;
  private Provider<EntityMapper<DashboardActionPlayShowDto, Object, DashboardAction>> dashboardActionPlayShowMapperProvider;
  private Provider<EntityMapper<DashboardActionResumePlayDto, Object, DashboardAction>> dashboardActionResumePlayMapperProvider;
  private Provider<EntityMapper<DashboardActionWatchDto, Object, DashboardAction>> dashboardActionWatchMapperProvider;
  private Provider<EntityMapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> dashboardActionBuyTypeMapperProvider;
  private Provider<EntityMapper<DashboardActionBuyPriceDto, Object, DashboardPrice>> dashboardActionBuyPriceMapperProvider;
  private Provider<EntityMapper<DashboardActionBuySubscriptionDto, Object, SubscriptionSummary>> dashboardActionBuySubscriptionMapperProvider;
  private Provider<EntityMapper<DashboardActionBuyProductDto, Object, ProductSummary>> dashboardActionBuyProductMapperProvider;
  private Provider<EntityMapper<DashboardActionBuyDto, Object, DashboardAction>> dashboardActionBuyMapperProvider;
  private Provider<EntityMapper<DashboardActionDetailsDto, Object, DashboardAction>> dashboardActionDetailsMapperProvider;
  private Provider<EntityMapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>> dashboardActionDeleteRecordingMapperProvider;
  private Provider<EntityMapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> dashboardActionLikeStatusMapperProvider;
  private Provider<EntityMapper<DashboardActionLikeDto, Object, DashboardAction>> dashboardActionLikeMapperProvider;
  private Provider<EntityMapper<DashboardActionDislikeDto, Object, DashboardAction>> dashboardActionDislikeMapperProvider;
  private Provider<EntityMapper<DashboardActionSimilarDto, Object, DashboardAction>> dashboardActionSimilarMapperProvider;
  private Provider<EntityMapper<DashboardActionNextDto, Object, DashboardAction>> dashboardActionNextMapperProvider;
  private Provider<EntityMapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> dashboardActionAdoptRecordingMapperProvider;
  private Provider<EntityMapper<DashboardActionDto, Object, DashboardAction>> dashboardActionMapperProvider;
  private Provider<DashboardRepository> dashboardRepositoryProvider;
  private Provider<MarkerDao> markerDaoProvider;
  private Provider<MarkerRepository> markerRepositoryProvider;
  private Provider<UserProfileApi> userProfileApiProvider;
  private Provider<UserProfileDataSource> userProfileDataSourceProvider;
  private Provider<EntityMapper<AvatarDto, Object, UserAvatar>> avatarMapperProvider;
  private Provider<UserProfileService> userProfileServiceProvider;
  private Provider<ProgramDao> programDaoProvider;
  private Provider<EntityMapper<ProgramDetailsDto, ProgramInfo2, MovieMetadata>> programDetailsMapperProvider;
  private Provider<EntityMapper<SeriesProgramInfoDto, ProgramInfo, EpisodeInfo>> seriesProgramInfoMapperProvider;
  private Provider<EntityMapper<ProgramDetailedDto, Object, ProgramItem>> programDetailedMapperProvider;
  private Provider<ProgramRepository> programRepositoryProvider;
  private Provider<ProgramApi> programApiProvider;
  private Provider<ProgramRemoteRepository> programRemoteRepositoryProvider;
  private Provider<HistoryRepository> historyRepositoryProvider;
  private Provider<ContentApi> contentApiProvider;
  private Provider<ContentRepository> contentRepositoryProvider;
  private Provider<ReminderDao> reminderDaoProvider;
  private Provider<EntityMapper<ReminderDto, ReminderEntity, ProgramActivation>> reminderMapperProvider;
  private Provider<ReminderRepository> reminderRepositoryProvider;
  private Provider<SearchApi> searchApiProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<ChannelDao> channelDaoProvider;
  private Provider<ChannelCategoryDao> channelCategoryDaoProvider;
  private Provider<DeviceType> deviceTypeProvider;
  private Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelMapperProvider;
  private Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> channelInfoMapperProvider;
  private Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicMapperProvider;
  private Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> channelMediaResourceMapperProvider;
  private Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> channelCategoryInfoMapperProvider;
  private Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> channelCategoryMapperProvider;
  private Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> channelGroupMapperProvider;
  private Provider<IChannelLocalRepository> channelLocalRepositoryProvider;
  private Provider<BookmarkApi> bookmarkApiProvider;
  private Provider<BookmarkRepository> bookmarkRepositoryProvider;
  private Provider<DeviceRestApi> deviceRestApiProvider;
  private Provider<AvatarViewModel> avatarViewModelProvider;
  private Provider<UserManagerImpl> userManagerProvider;
  private Provider<DeviceService> deviceServiceProvider;
  private Provider<EntityMapper<MediaOrchestrationRulesDto, OrchestrationSettings, OrchestrationRules>> mediaOrchestrationRulesMapperProvider;
  private Provider<MediaOrchestrationRulesRepository> mediaOrchestrationRulesRepositoryProvider;
  private Provider<AdvertisementApi> advertisementApiProvider;
  private Provider<AdvertisementRepository> advertisementRepositoryProvider;
  private Provider<EntityMapper<SubscriptionDto, SubscriptionProduct, SubscriptionPackage>> subscriptionMapperProvider;
  private Provider<EntityMapper<ActiveSubscriptionDto, SubscriptionInfo, Subscription>> activeSubscriptionMapperProvider;
  private Provider<EntityMapper<SubscriptionPurchaseInfoDto, RentalOffer, tv.fenlebex.api.data.remote.rest.api.serialization.PriceOffer>> subscriptionPurchaseInfoMapperProvider;
  private Provider<SubscriptionDao> subscriptionDaoProvider;
  private Provider<SubscriptionStore> subscriptionStoreProvider;
  private Provider<MediaResourceApi> mediaResourceApiProvider;
  private Provider<MediaResourceRepository> mediaResourceRepositoryProvider;
  private Provider<ProductDao> productDaoProvider;
  private Provider<EntityMapper<ProductDto, PurchaseItem, Product>> productMapperProvider;
  private Provider<EntityMapper<PriceItemDto, PriceOffer, tv.fenlebex.api.data.remote.rest.api.serialization.RentalOffer>> priceItemMapperProvider;
  private Provider<EntityMapper<PurchasedProductDto, PurchaseItem4, Asset>> purchasedProductMapperProvider;
  private Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemWithLabel, TypedId>> productPurchaseItemMapperProvider;
  private Provider<EntityMapper<ProductPurchaseInfoDto, PurchaseOffer, SubscriptionOffer>> productPurchaseInfoMapperProvider;
  private Provider<EntityMapper<PurchasedProductPurchaseInfoDto, RentalProduct, Subscription2>> purchasedProductPurchaseInfoMapperProvider;
  private Provider<EntityMapper<ProductPurchaseItemDto, PurchaseItemReference, TypedId>> purchasedProductItemMapperProvider;
  private Provider<ProductRepository> productRepositoryProvider;
  private Provider<PlaybackApi> playbackApiProvider;
  private Provider<AdvertisementRemoteRepository> playbackRepositoryProvider;
  private Provider<EntityMapper<RecordingDto, RecordingInfo, Recording>> recordingMapperProvider;
  private Provider<EntityMapper<SeriesRecordingDto, SeriesRecording, RecordingSeries>> seriesRecordingMapperProvider;
  private Provider<EntityMapper<RecordingMediaResourceDto, MediaResourceItem, StreamSource>> recordingMediaResourceMapperProvider;
  private Provider<RecordingRepository> recordingRepositoryProvider;
  private Provider<RecordingsApi> recordingsApiProvider;
  private Provider<EntityMapper<QuotaDto, Object, RecordingQuotas>> quotaMapperProvider;
  private Provider<RecordingManager> recordingManagerProvider;
  private Provider<AppStateRepository> appStateRepositoryProvider;
  private Provider<AccountApi> accountApiProvider;
  private Provider<AccountRepository> accountRepositoryProvider;
  private Provider<AuthenticationRestApi> authenticationRestApiProvider;
  private Provider<AuthenticationRepository> authenticationRepositoryProvider;
  private Provider<EntityMapper<RequestTokenDto, AuthSession, Object>> requestTokenMapperProvider;
  private Provider<RequestTokenRepository> requestTokenRepositoryProvider;
  private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
  private Provider<PurchaseApi> purchaseApiProvider;
  private Provider<PurchaseRepository> purchaseRepositoryProvider;
  private Provider<SeriesCache> seriesCacheProvider;
  private Provider<TimeshiftRecordingApi> timeshiftRecordingApiProvider;
  private Provider<TimeshiftRecordingRepository> timeshiftRecordingRepositoryProvider;
  private Provider<SettingsRepository> settingsRepositoryProvider;
  private Provider<WatchlistApi> watchlistApiProvider;
  private Provider<WatchlistRepository> watchlistRepositoryProvider;
  private Provider<EntityMapper<Object, MenuItemEntity, MenuItem>> menuItemMapperProvider;
  private Provider<MenuItemDao> menuItemDaoProvider;
  private Provider<MenuRepository> menuRepositoryProvider;
  private Provider<MosaicApi> mosaicApiProvider;
  private Provider<MosaicRepository> mosaicRepositoryProvider;
  private Provider<CacheRepository> cacheRepositoryProvider;
  private Provider<SessionApi> sessionApiProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  private Provider<LocalizationLoader> localizationLoaderProvider;
  private Provider<LocalizationDao> localizationDaoProvider;
  private Provider<EntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>> languageInfoMapperProvider;
  private Provider<LanguageManager> languageManagerProvider;
  private Provider<UserSettingsRepository> userSettingsRepositoryProvider;
  private Provider<LanguageManager2> localizationRepositoryProvider;
  private Provider<ApplicationInfo> applicationInfoProvider;
  private Provider<MessagingConnection> messagingConnectionProvider;
  private Provider<EntityMapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedMessageMapperProvider;
  private Provider<EntityMapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedMessageMapperProvider;
  private Provider<EntityMapper<GenericMessageDto, Object, GenericMessage>> genericMessageMapperProvider;
  private Provider<MessagingClient> messagingClientProvider;
  private Provider<TimeshiftDao> timeshiftDaoProvider;
  private Provider<EntityMapper<TimeshiftChannelInfoDto, ChannelLink, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink>> timeshiftChannelInfoMapperProvider;
  private Provider<TimeshiftLocalRepository> timeshiftRepositoryProvider;
  private Provider<DrmAccessApi> drmAccessApiProvider;
  private Provider<DrmRepository> drmRepositoryProvider;

  /**
   * The constructor only wires providers together; it calls no get(). The two initialize steps
   * must run in this order, because initialize2 reads providers that initialize has already set.
   */
  private AppComponent(
      NetworkModule networkModuleParam,
      DatabaseModule databaseModuleParam,
      ApplicationModule applicationModuleParam,
      DataModule dataModuleParam,
      MapperModule mapperModuleParam) {
    // Sets up context, database, network client, API, dashboard, program, channel and bookmark
    // providers. Later steps in both methods depend on these.
    initialize(
        networkModuleParam,
        databaseModuleParam,
        applicationModuleParam,
        dataModuleParam,
        mapperModuleParam);
    // Must come after initialize. It passes settingsKeyProvider, userProfileApiProvider,
    // remoteRequesterProvider, deviceInfoProvider, appDatabaseProvider and others that initialize
    // assigns. If it ran first, it would hand null providers to the factories.
    initialize2(
        networkModuleParam,
        databaseModuleParam,
        applicationModuleParam,
        dataModuleParam,
        mapperModuleParam);
  }

  /**
   * Only entry point for building a component. See Builder.build for which modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters throughout. Each create(...) call reads the provider fields it is
   * given at that moment. A field passed in before it has been assigned would be captured as null,
   * and its own later assignment would not repair that. When adding a binding, place it after
   * every provider it takes.
   */
  private void initialize(
      final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam,
      final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam,
      final MapperModule mapperModuleParam) {
    // Assigned first because contextHelper, appDatabase, httpCache and localizationLoader all take
    // it.
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.programMapperProvider = DoubleCheck.provider(MapperModule_ProvideProgramMapperFactory.create(mapperModuleParam));
    this.bookmarkMapperProvider = DoubleCheck.provider(MapperModule_ProvideBookmarkMapperFactory.create(mapperModuleParam));
    this.verimatrixDrmInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideVerimatrixDrmInfoMapperFactory.create(mapperModuleParam));
    this.seriesMapperProvider = DoubleCheck.provider(MapperModule_ProvideSeriesMapperFactory.create(mapperModuleParam));
    this.seasonMapperProvider = DoubleCheck.provider(MapperModule_ProvideSeasonMapperFactory.create(mapperModuleParam));
    this.episodeMapperProvider = DoubleCheck.provider(MapperModule_ProvideEpisodeMapperFactory.create(mapperModuleParam));
    this.seriesInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideSeriesInfoMapperFactory.create(mapperModuleParam));
    this.advertisementMapperProvider = DoubleCheck.provider(MapperModule_ProvideAdvertisementMapperFactory.create(mapperModuleParam));
    // Depends on contextProvider, which is assigned on the line above.
    this.contextHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideContextHelperFactory.create(applicationModuleParam, contextProvider));
    // One database provider is shared by every DAO, by localCache and by every repository that
    // takes appDatabaseProvider. All of them therefore go through this single memoized provider.
    this.appDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(databaseModuleParam, contextProvider));
    // The local cache is built from the database provider, so appDatabaseProvider must be set
    // first. Many later providers (subscription manager, device info, region refresher,
    // properties, channel, subscription and product stores) depend on it in turn.
    this.localCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalCacheFactory.create(applicationModuleParam, appDatabaseProvider));
    this.subscriptionManagerProvider = DoubleCheck.provider(DataModule_ProvideSubscriptionManagerFactory.create(dataModuleParam, appDatabaseProvider, localCacheProvider));
    this.applicationStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationStoreFactory.create(applicationModuleParam));
    // Needs both applicationStoreProvider and localCacheProvider. deviceInfoProvider is then
    // passed to many repositories and API wrappers below.
    this.deviceInfoProvider = DoubleCheck.provider(DataModule_ProvideDeviceInfoFactory.create(dataModuleParam, applicationStoreProvider, localCacheProvider));
    this.systemPropertyReaderProvider = DoubleCheck.provider(ApplicationModule_ProvideSystemPropertyReaderFactory.create(applicationModuleParam));
    // The HTTP cache takes the context. It is one of the inputs the OkHttpClient is assembled from
    // further down.
    this.httpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModuleParam, contextProvider));
    this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam, applicationStoreProvider));
    this.userMapperProvider = DoubleCheck.provider(MapperModule_ProvideUserMapperFactory.create(mapperModuleParam));
    // userRepositoryProvider must exist before interceptorChainProvider, which takes it on the
    // next lines.
    this.userRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserRepositoryFactory.create(dataModuleParam, appDatabaseProvider, systemPropertyReaderProvider, userMapperProvider));
    this.appContextProvider = DoubleCheck.provider(DataModule_ProvideAppContextFactory.create(dataModuleParam));
    this.configStringProvider = DoubleCheck.provider(ApplicationModule_ProvideConfigStringFactory.create(applicationModuleParam));
    // Takes the user repository, app context and config string, so all three are assigned just
    // above. The same interceptorChainProvider instance is later passed to
    // messagingConnectionProvider as well as to the HTTP client.
    this.interceptorChainProvider = DoubleCheck.provider(NetworkModule_ProvideInterceptorChainFactory.create(networkModuleParam, userRepositoryProvider, appContextProvider, configStringProvider));
    // The single OkHttpClient provider is built from the HTTP cache, the logging interceptor, the
    // interceptor chain and the system property reader. Every one of these must be assigned before
    // this line.
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, httpCacheProvider, loggingInterceptorProvider, interceptorChainProvider, systemPropertyReaderProvider));
    // settingsKeyProvider wraps the shared OkHttpClient provider. Every *Api provider in both
    // initialize methods is created from it, so it has to stay ahead of all of them.
    this.settingsKeyProvider = DoubleCheck.provider(NetworkModule_ProvideSettingsKeyFactory.create(networkModuleParam, okHttpClientProvider, systemPropertyReaderProvider));
    // First of the API providers built from settingsKeyProvider. The same pattern repeats for
    // system config, token, system, dashboard, user profile, program, content, search, bookmark
    // and all the APIs in initialize2.
    this.vodApiProvider = DoubleCheck.provider(NetworkModule_ProvideVodApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.vodRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVodRepositoryFactory.create(dataModuleParam, deviceInfoProvider, systemPropertyReaderProvider, vodApiProvider));
    this.systemConfigRestApiProvider = DoubleCheck.provider(NetworkModule_ProvideSystemConfigRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.tokenApiProvider = DoubleCheck.provider(NetworkModule_ProvideTokenApiFactory.create(networkModuleParam, settingsKeyProvider));
    // remoteRequesterProvider takes the token API, so tokenApiProvider must be assigned first. It
    // is then shared by many repositories, the region refresher and the user profile service.
    this.remoteRequesterProvider = DoubleCheck.provider(DataModule_ProvideRemoteRequesterFactory.create(dataModuleParam, systemPropertyReaderProvider, tokenApiProvider));
    // Takes the system config API, the remote requester and the local cache; all three are
    // assigned above.
    this.regionUserRefresherProvider = DoubleCheck.provider(DataModule_ProvideRegionUserRefresherFactory.create(dataModuleParam, systemConfigRestApiProvider, remoteRequesterProvider, localCacheProvider));
    this.systemApiProvider = DoubleCheck.provider(NetworkModule_ProvideSystemApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.availabilityServiceProvider = DoubleCheck.provider(DataModule_ProvideAvailabilityServiceFactory.create(dataModuleParam, systemApiProvider));
    // Properties are read through localCacheProvider. The result is later passed to
    // messagingConnectionProvider.
    this.propertiesProvider = DoubleCheck.provider(ApplicationModule_ProvidePropertiesFactory.create(applicationModuleParam, localCacheProvider));
    this.dashboardApiProvider = DoubleCheck.provider(NetworkModule_ProvideDashboardApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.dashboardRecommendationProfileMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardRecommendationProfileMapperFactory.create(mapperModuleParam));
    this.dashboardContentRatingMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardContentRatingMapperFactory.create(mapperModuleParam));
    // Movie, series and show item mappers all receive the same
    // dashboardContentRatingMapperProvider, so content ratings are mapped by one shared mapper.
    this.dashboardMovieMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardMovieMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardSeriesMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardSeriesMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardShowMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardShowMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardCategoryMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardCategoryMapperFactory.create(mapperModuleParam));
    this.dashboardForMeMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardForMeMapperFactory.create(mapperModuleParam));
    // The generic item mapper is composed from the five item-kind mappers (movie, series, show,
    // category, for-me). All five must be assigned before this line.
    this.dashboardItemMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardItemMapperFactory.create(mapperModuleParam, dashboardMovieMapperProvider, dashboardSeriesMapperProvider, dashboardShowMapperProvider, dashboardCategoryMapperProvider, dashboardForMeMapperProvider));
    // The row mapper maps its items through dashboardItemMapperProvider. This gives the chain
    // seriesSeasons -> row -> item -> kind-specific mappers.
    this.dashboardRowMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardRowMapperFactory.create(mapperModuleParam, dashboardItemMapperProvider));
    this.dashboardContentDetailsMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardContentDetailsMapperFactory.create(mapperModuleParam));
    // Series seasons are mapped through the row mapper, which must already be set.
    this.dashboardSeriesSeasonsMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardSeriesSeasonsMapperFactory.create(mapperModuleParam, dashboardRowMapperProvider));
    this.dashboardMediaResourceMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardMediaResourceMapperFactory.create(mapperModuleParam));
    this.dashboardActionPlayMovieMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionPlayMovieMapperFactory.create(mapperModuleParam, dashboardMediaResourceMapperProvider));
    this.dashboardActionPlayShowMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionPlayShowMapperFactory.create(mapperModuleParam, dashboardMediaResourceMapperProvider));
    this.dashboardActionResumePlayMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionResumePlayMapperFactory.create(mapperModuleParam));
    this.dashboardActionWatchMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionWatchMapperFactory.create(mapperModuleParam));
    this.dashboardActionBuyTypeMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionBuyTypeMapperFactory.create(mapperModuleParam));
    // The buy price mapper needs the buy type mapper from the line above.
    this.dashboardActionBuyPriceMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionBuyPriceMapperFactory.create(mapperModuleParam, dashboardActionBuyTypeMapperProvider));
    this.dashboardActionBuySubscriptionMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionBuySubscriptionMapperFactory.create(mapperModuleParam));
    this.dashboardActionBuyProductMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionBuyProductMapperFactory.create(mapperModuleParam));
    // The buy action mapper combines the price, subscription and product mappers. All three must
    // be assigned first.
    this.dashboardActionBuyMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionBuyMapperFactory.create(mapperModuleParam, dashboardActionBuyPriceMapperProvider, dashboardActionBuySubscriptionMapperProvider, dashboardActionBuyProductMapperProvider));
    this.dashboardActionDetailsMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionDetailsMapperFactory.create(mapperModuleParam));
    this.dashboardActionDeleteRecordingMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionDeleteRecordingMapperFactory.create(mapperModuleParam));
    this.dashboardActionLikeStatusMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionLikeStatusMapperFactory.create(mapperModuleParam));
    // Like and dislike mappers share one dashboardActionLikeStatusMapperProvider.
    this.dashboardActionLikeMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionLikeMapperFactory.create(mapperModuleParam, dashboardActionLikeStatusMapperProvider));
    this.dashboardActionDislikeMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionDislikeMapperFactory.create(mapperModuleParam, dashboardActionLikeStatusMapperProvider));
    this.dashboardActionSimilarMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionSimilarMapperFactory.create(mapperModuleParam));
    this.dashboardActionNextMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionNextMapperFactory.create(mapperModuleParam));
    this.dashboardActionAdoptRecordingMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionAdoptRecordingMapperFactory.create(mapperModuleParam));
    // The top-level action mapper takes twelve action mappers in a fixed argument order. When
    // adding an action type, create its mapper above and pass it here in the position the factory
    // expects.
    this.dashboardActionMapperProvider = DoubleCheck.provider(MapperModule_ProvideDashboardActionMapperFactory.create(mapperModuleParam, dashboardActionPlayMovieMapperProvider, dashboardActionPlayShowMapperProvider, dashboardActionResumePlayMapperProvider, dashboardActionWatchMapperProvider, dashboardActionBuyMapperProvider, dashboardActionDetailsMapperProvider, dashboardActionDeleteRecordingMapperProvider, dashboardActionLikeMapperProvider, dashboardActionDislikeMapperProvider, dashboardActionSimilarMapperProvider, dashboardActionNextMapperProvider, dashboardActionAdoptRecordingMapperProvider));
    // The dashboard repository receives the item mapper as well as the row, details, seasons and
    // action mappers. Its dependencies therefore span the whole dashboard mapper block above.
    this.dashboardRepositoryProvider = DoubleCheck.provider(DataModule_ProvideDashboardRepositoryFactory.create(dataModuleParam, dashboardApiProvider, deviceInfoProvider, dashboardRecommendationProfileMapperProvider, dashboardRowMapperProvider, dashboardContentDetailsMapperProvider, dashboardSeriesSeasonsMapperProvider, dashboardActionMapperProvider, dashboardItemMapperProvider));
    this.markerDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideMarkerDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.markerRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMarkerRepositoryFactory.create(dataModuleParam, markerDaoProvider));
    this.userProfileApiProvider = DoubleCheck.provider(NetworkModule_ProvideUserProfileApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.userProfileDataSourceProvider = DoubleCheck.provider(DataModule_ProvideUserProfileDataSourceFactory.create(dataModuleParam, userProfileApiProvider, deviceInfoProvider));
    this.avatarMapperProvider = DoubleCheck.provider(MapperModule_ProvideAvatarMapperFactory.create(mapperModuleParam));
    // The user profile service shares userProfileApiProvider, remoteRequesterProvider,
    // deviceInfoProvider and avatarMapperProvider with the avatar view model created in
    // initialize2.
    this.userProfileServiceProvider = DoubleCheck.provider(DataModule_ProvideUserProfileServiceFactory.create(dataModuleParam, userProfileApiProvider, remoteRequesterProvider, deviceInfoProvider, avatarMapperProvider));
    this.programDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProgramDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.programDetailsMapperProvider = DoubleCheck.provider(MapperModule_ProvideProgramDetailsMapperFactory.create(mapperModuleParam));
    this.seriesProgramInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideSeriesProgramInfoMapperFactory.create(mapperModuleParam));
    // The detailed program mapper is built from the program details and series program info
    // mappers. The repository on the next line is also given those two mappers directly.
    this.programDetailedMapperProvider = DoubleCheck.provider(MapperModule_ProvideProgramDetailedMapperFactory.create(mapperModuleParam, programDetailsMapperProvider, seriesProgramInfoMapperProvider));
    this.programRepositoryProvider = DoubleCheck.provider(DataModule_ProvideProgramRepositoryFactory.create(dataModuleParam, programDaoProvider, programMapperProvider, programDetailsMapperProvider, seriesProgramInfoMapperProvider, programDetailedMapperProvider));
    this.programApiProvider = DoubleCheck.provider(NetworkModule_ProvideProgramApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.programRemoteRepositoryProvider = DoubleCheck.provider(DataModule_ProvideProgramRemoteRepositoryFactory.create(dataModuleParam, programApiProvider, deviceInfoProvider));
    this.historyRepositoryProvider = DoubleCheck.provider(DataModule_ProvideHistoryRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.contentApiProvider = DoubleCheck.provider(NetworkModule_ProvideContentApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.contentRepositoryProvider = DoubleCheck.provider(DataModule_ProvideContentRepositoryFactory.create(dataModuleParam, contentApiProvider, remoteRequesterProvider));
    this.reminderDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideReminderDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.reminderMapperProvider = DoubleCheck.provider(MapperModule_ProvideReminderMapperFactory.create(mapperModuleParam));
    this.reminderRepositoryProvider = DoubleCheck.provider(DataModule_ProvideReminderRepositoryFactory.create(dataModuleParam, reminderDaoProvider, reminderMapperProvider));
    this.searchApiProvider = DoubleCheck.provider(NetworkModule_ProvideSearchApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.searchRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSearchRepositoryFactory.create(dataModuleParam, searchApiProvider, deviceInfoProvider));
    this.channelDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideChannelDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.channelCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideChannelCategoryDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // The device type is read by the channel local repository below and by the recording
    // repository in initialize2.
    this.deviceTypeProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceTypeFactory.create(applicationModuleParam));
    this.channelMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelMapperFactory.create(mapperModuleParam));
    this.channelInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelInfoMapperFactory.create(mapperModuleParam));
    this.mosaicMapperProvider = DoubleCheck.provider(MapperModule_ProvideMosaicMapperFactory.create(mapperModuleParam));
    this.channelMediaResourceMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelMediaResourceMapperFactory.create(mapperModuleParam));
    // The channel category info and channel category mappers share DTO and entity types and differ
    // only in their result type. Both are passed to the channel local repository.
    this.channelCategoryInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelCategoryInfoMapperFactory.create(mapperModuleParam));
    this.channelCategoryMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelCategoryMapperFactory.create(mapperModuleParam));
    this.channelGroupMapperProvider = DoubleCheck.provider(MapperModule_ProvideChannelGroupMapperFactory.create(mapperModuleParam));
    // Takes thirteen dependencies, including seven channel-related mappers. Every one of them must
    // be assigned above this line.
    this.channelLocalRepositoryProvider = DoubleCheck.provider(DataModule_ProvideChannelLocalRepositoryFactory.create(dataModuleParam, channelDaoProvider, channelCategoryDaoProvider, localCacheProvider, deviceTypeProvider, systemPropertyReaderProvider, channelMapperProvider, channelInfoMapperProvider, mosaicMapperProvider, channelMediaResourceMapperProvider, channelCategoryInfoMapperProvider, channelCategoryMapperProvider, channelGroupMapperProvider));
    this.bookmarkApiProvider = DoubleCheck.provider(NetworkModule_ProvideBookmarkApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.bookmarkRepositoryProvider = DoubleCheck.provider(DataModule_ProvideBookmarkRepositoryFactory.create(dataModuleParam, bookmarkApiProvider, deviceInfoProvider, remoteRequesterProvider));
  }

  /**
   * Second half of the wiring. It relies on fields from initialize, mainly settingsKeyProvider for
   * the APIs, plus appDatabaseProvider, deviceInfoProvider, remoteRequesterProvider and
   * localCacheProvider.
   */
  private void initialize2(
      final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam,
      final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam,
      final MapperModule mapperModuleParam) {
    // The device REST API is needed by deviceServiceProvider a few lines below.
    this.deviceRestApiProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    // Unscoped: a new instance is created on every request
    this.avatarViewModelProvider = AvatarViewModel_Factory.create(userProfileApiProvider, remoteRequesterProvider, deviceInfoProvider, avatarMapperProvider);
    // Like avatarViewModelProvider, this provider is not wrapped in DoubleCheck.provider. It takes
    // the same database, system property reader and user mapper providers as
    // userRepositoryProvider, but it is a separate binding.
    this.userManagerProvider = UserManagerImpl_Factory.create(appDatabaseProvider, systemPropertyReaderProvider, userMapperProvider);
    // The device service is memoized, while two of its inputs (the avatar view model and the user
    // manager providers) are not. Both of those must be assigned before this line.
    this.deviceServiceProvider = DoubleCheck.provider(DataModule_ProvideDeviceServiceFactory.create(dataModuleParam, deviceRestApiProvider, avatarViewModelProvider, userManagerProvider));
    this.mediaOrchestrationRulesMapperProvider = DoubleCheck.provider(MapperModule_ProvideMediaOrchestrationRulesMapperFactory.create(mapperModuleParam));
    this.mediaOrchestrationRulesRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMediaOrchestrationRulesRepositoryFactory.create(dataModuleParam, appDatabaseProvider, mediaOrchestrationRulesMapperProvider));
    this.advertisementApiProvider = DoubleCheck.provider(NetworkModule_ProvideAdvertisementApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.advertisementRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAdvertisementRepositoryFactory.create(dataModuleParam, advertisementApiProvider));
    this.subscriptionMapperProvider = DoubleCheck.provider(MapperModule_ProvideSubscriptionMapperFactory.create(mapperModuleParam));
    this.activeSubscriptionMapperProvider = DoubleCheck.provider(MapperModule_ProvideActiveSubscriptionMapperFactory.create(mapperModuleParam));
    this.subscriptionPurchaseInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideSubscriptionPurchaseInfoMapperFactory.create(mapperModuleParam));
    this.subscriptionDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideSubscriptionDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // The subscription store takes three subscription mappers, the subscription DAO and the local
    // cache. All are assigned just above.
    this.subscriptionStoreProvider = DoubleCheck.provider(DataModule_ProvideSubscriptionStoreFactory.create(dataModuleParam, subscriptionMapperProvider, activeSubscriptionMapperProvider, subscriptionPurchaseInfoMapperProvider, subscriptionDaoProvider, localCacheProvider));
    this.mediaResourceApiProvider = DoubleCheck.provider(NetworkModule_ProvideMediaResourceApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.mediaResourceRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMediaResourceRepositoryFactory.create(dataModuleParam, mediaResourceApiProvider, remoteRequesterProvider, deviceInfoProvider));
    this.productDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProductDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.productMapperProvider = DoubleCheck.provider(MapperModule_ProvideProductMapperFactory.create(mapperModuleParam));
    this.priceItemMapperProvider = DoubleCheck.provider(MapperModule_ProvidePriceItemMapperFactory.create(mapperModuleParam));
    this.purchasedProductMapperProvider = DoubleCheck.provider(MapperModule_ProvidePurchasedProductMapperFactory.create(mapperModuleParam));
    this.productPurchaseItemMapperProvider = DoubleCheck.provider(MapperModule_ProvideProductPurchaseItemMapperFactory.create(mapperModuleParam));
    this.productPurchaseInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideProductPurchaseInfoMapperFactory.create(mapperModuleParam));
    this.purchasedProductPurchaseInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvidePurchasedProductPurchaseInfoMapperFactory.create(mapperModuleParam));
    // Uses the same DTO type as productPurchaseItemMapperProvider but a different entity type.
    // Both are passed to the product repository as separate arguments.
    this.purchasedProductItemMapperProvider = DoubleCheck.provider(MapperModule_ProvidePurchasedProductItemMapperFactory.create(mapperModuleParam));
    // The product repository takes seven mappers plus the DAO and local cache. Argument order must
    // match the factory's parameter order.
    this.productRepositoryProvider = DoubleCheck.provider(DataModule_ProvideProductRepositoryFactory.create(dataModuleParam, productDaoProvider, localCacheProvider, productMapperProvider, priceItemMapperProvider, purchasedProductMapperProvider, productPurchaseItemMapperProvider, productPurchaseInfoMapperProvider, purchasedProductPurchaseInfoMapperProvider, purchasedProductItemMapperProvider));
    this.playbackApiProvider = DoubleCheck.provider(NetworkModule_ProvidePlaybackApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.playbackRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePlaybackRepositoryFactory.create(dataModuleParam, playbackApiProvider, remoteRequesterProvider, deviceInfoProvider));
    this.recordingMapperProvider = DoubleCheck.provider(MapperModule_ProvideRecordingMapperFactory.create(mapperModuleParam));
    this.seriesRecordingMapperProvider = DoubleCheck.provider(MapperModule_ProvideSeriesRecordingMapperFactory.create(mapperModuleParam));
    this.recordingMediaResourceMapperProvider = DoubleCheck.provider(MapperModule_ProvideRecordingMediaResourceMapperFactory.create(mapperModuleParam));
    // Recording storage depends on the database, three recording mappers, the system property
    // reader and deviceTypeProvider from initialize.
    this.recordingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRecordingRepositoryFactory.create(dataModuleParam, appDatabaseProvider, recordingMapperProvider, seriesRecordingMapperProvider, recordingMediaResourceMapperProvider, systemPropertyReaderProvider, deviceTypeProvider));
    this.recordingsApiProvider = DoubleCheck.provider(NetworkModule_ProvideRecordingsApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.quotaMapperProvider = DoubleCheck.provider(MapperModule_ProvideQuotaMapperFactory.create(mapperModuleParam));
    // The recording manager talks to the recordings API and maps quotas with quotaMapperProvider.
    // Both are assigned on the lines just above.
    this.recordingManagerProvider = DoubleCheck.provider(DataModule_ProvideRecordingManagerFactory.create(dataModuleParam, recordingsApiProvider, deviceInfoProvider, remoteRequesterProvider, quotaMapperProvider));
    this.appStateRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAppStateRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.accountApiProvider = DoubleCheck.provider(NetworkModule_ProvideAccountApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.accountRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAccountRepositoryFactory.create(dataModuleParam, accountApiProvider));
    this.authenticationRestApiProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticationRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.authenticationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideAuthenticationRepositoryFactory.create(dataModuleParam, authenticationRestApiProvider, systemPropertyReaderProvider, deviceInfoProvider));
    this.requestTokenMapperProvider = DoubleCheck.provider(MapperModule_ProvideRequestTokenMapperFactory.create(mapperModuleParam));
    this.requestTokenRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRequestTokenRepositoryFactory.create(dataModuleParam, appDatabaseProvider, requestTokenMapperProvider));
    this.searchHistoryRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSearchHistoryRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.purchaseApiProvider = DoubleCheck.provider(NetworkModule_ProvidePurchaseApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.purchaseRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePurchaseRepositoryFactory.create(dataModuleParam, purchaseApiProvider));
    // The series cache combines the database with the series, season and episode mappers created
    // at the start of initialize.
    this.seriesCacheProvider = DoubleCheck.provider(DataModule_ProvideSeriesCacheFactory.create(dataModuleParam, appDatabaseProvider, seriesMapperProvider, seasonMapperProvider, episodeMapperProvider));
    this.timeshiftRecordingApiProvider = DoubleCheck.provider(NetworkModule_ProvideTimeshiftRecordingApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.timeshiftRecordingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTimeshiftRecordingRepositoryFactory.create(dataModuleParam, timeshiftRecordingApiProvider, remoteRequesterProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSettingsRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.watchlistApiProvider = DoubleCheck.provider(NetworkModule_ProvideWatchlistApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.watchlistRepositoryProvider = DoubleCheck.provider(DataModule_ProvideWatchlistRepositoryFactory.create(dataModuleParam, watchlistApiProvider));
    this.menuItemMapperProvider = DoubleCheck.provider(MapperModule_ProvideMenuItemMapperFactory.create(mapperModuleParam));
    this.menuItemDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideMenuItemDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.menuRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMenuRepositoryFactory.create(dataModuleParam, menuItemMapperProvider, menuItemDaoProvider));
    this.mosaicApiProvider = DoubleCheck.provider(NetworkModule_ProvideMosaicApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.mosaicRepositoryProvider = DoubleCheck.provider(DataModule_ProvideMosaicRepositoryFactory.create(dataModuleParam, mosaicApiProvider));
    this.cacheRepositoryProvider = DoubleCheck.provider(DataModule_ProvideCacheRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.sessionApiProvider = DoubleCheck.provider(NetworkModule_ProvideSessionApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.sessionRepositoryProvider = DoubleCheck.provider(DataModule_ProvideSessionRepositoryFactory.create(dataModuleParam, sessionApiProvider));
    // The localization loader needs the context and system property reader. It feeds both the
    // language manager and the localization repository.
    this.localizationLoaderProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalizationLoaderFactory.create(applicationModuleParam, contextProvider, systemPropertyReaderProvider));
    this.localizationDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideLocalizationDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.languageInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideLanguageInfoMapperFactory.create(mapperModuleParam));
    this.languageManagerProvider = DoubleCheck.provider(DataModule_ProvideLanguageManagerFactory.create(dataModuleParam, localizationLoaderProvider, localizationDaoProvider, languageInfoMapperProvider));
    this.userSettingsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserSettingsRepositoryFactory.create(dataModuleParam, systemApiProvider, remoteRequesterProvider));
    this.localizationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideLocalizationRepositoryFactory.create(dataModuleParam, localizationLoaderProvider));
    this.applicationInfoProvider = DoubleCheck.provider(DataModule_ProvideApplicationInfoFactory.create(dataModuleParam));
    // Messaging reuses the HTTP interceptorChainProvider, user repository, system property reader,
    // properties and system API. All of these come from initialize, so this line cannot move ahead
    // of it.
    this.messagingConnectionProvider = DoubleCheck.provider(ApplicationModule_ProvideMessagingConnectionFactory.create(applicationModuleParam, interceptorChainProvider, userRepositoryProvider, systemPropertyReaderProvider, propertiesProvider, systemApiProvider));
    this.resourceChangedMessageMapperProvider = DoubleCheck.provider(MapperModule_ProvideResourceChangedMessageMapperFactory.create(mapperModuleParam));
    this.commandInvokedMessageMapperProvider = DoubleCheck.provider(MapperModule_ProvideCommandInvokedMessageMapperFactory.create(mapperModuleParam));
    this.genericMessageMapperProvider = DoubleCheck.provider(MapperModule_ProvideGenericMessageMapperFactory.create(mapperModuleParam));
    // The messaging client takes the connection plus the three message mappers assigned just
    // above.
    this.messagingClientProvider = DoubleCheck.provider(DataModule_ProvideMessagingClientFactory.create(dataModuleParam, messagingConnectionProvider, resourceChangedMessageMapperProvider, commandInvokedMessageMapperProvider, genericMessageMapperProvider));
    this.timeshiftDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideTimeshiftDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.timeshiftChannelInfoMapperProvider = DoubleCheck.provider(MapperModule_ProvideTimeshiftChannelInfoMapperFactory.create(mapperModuleParam));
    this.timeshiftRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTimeshiftRepositoryFactory.create(dataModuleParam, timeshiftDaoProvider, timeshiftChannelInfoMapperProvider));
    this.drmAccessApiProvider = DoubleCheck.provider(NetworkModule_ProvideDrmAccessApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.drmRepositoryProvider = DoubleCheck.provider(DataModule_ProvideDrmRepositoryFactory.create(dataModuleParam, drmAccessApiProvider, remoteRequesterProvider));
  }

  /**
   * Each getter returns its provider's get(). Most of these providers are wrapped in
   * DoubleCheck.provider, while userManagerProvider and avatarViewModelProvider are not. None of the
   * two unmemoized ones is exposed by a getter.
   */
  @Override
  public DeviceService getDeviceService() {
    return deviceServiceProvider.get();
  }

  @Override
  public AuthenticationRepository getAuthenticationRepository() {
    return authenticationRepositoryProvider.get();
  }

  @Override
  public SeriesCache getSeriesCache() {
    return seriesCacheProvider.get();
  }

  @Override
  public EntityMapper<EpisodeDto, EpisodeEntity, SeriesEpisode> getEpisodeMapper() {
    return episodeMapperProvider.get();
  }

  @Override
  public AdvertisementRemoteRepository getPlaybackRepository() {
    return playbackRepositoryProvider.get();
  }

  @Override
  public DeviceInfo getDeviceInfo() {
    return deviceInfoProvider.get();
  }

  @Override
  public BookmarkRepository getBookmarkRepository() {
    return bookmarkRepositoryProvider.get();
  }

  @Override
  public AppContext getAppContext() {
    return appContextProvider.get();
  }

  @Override
  public PurchaseRepository getPurchaseRepository() {
    return purchaseRepositoryProvider.get();
  }

  @Override
  public HistoryRepository getHistoryRepository() {
    return historyRepositoryProvider.get();
  }

  @Override
  public CacheRepository getCacheRepository() {
    return cacheRepositoryProvider.get();
  }

  @Override
  public MenuRepository getMenuRepository() {
    return menuRepositoryProvider.get();
  }

  @Override
  public EntityMapper<SeriesDto, MovieDetails, ShowDetail> getSeriesMapper() {
    return seriesMapperProvider.get();
  }

  @Override
  public ContextHelper getContextHelper() {
    return contextHelperProvider.get();
  }

  @Override
  public Properties getProperties() {
    return propertiesProvider.get();
  }

  @Override
  public SearchRepository getSearchRepository() {
    return searchRepositoryProvider.get();
  }

  @Override
  public ApplicationInfo getApplicationInfo() {
    return applicationInfoProvider.get();
  }

  @Override
  public RecordingRepository getRecordingRepository() {
    return recordingRepositoryProvider.get();
  }

  @Override
  public SubscriptionStore getSubscriptionStore() {
    return subscriptionStoreProvider.get();
  }

  @Override
  public TimeshiftRecordingRepository getTimeshiftRecordingRepository() {
    return timeshiftRecordingRepositoryProvider.get();
  }

  @Override
  public AccountRepository getAccountRepository() {
    return accountRepositoryProvider.get();
  }

  @Override
  public WatchlistRepository getWatchlistRepository() {
    return watchlistRepositoryProvider.get();
  }

  @Override
  public SessionRepository getSessionRepository() {
    return sessionRepositoryProvider.get();
  }

  @Override
  public EntityMapper<AdvertisementDto, Object, AdTracking> getAdvertisementMapper() {
    return advertisementMapperProvider.get();
  }

  @Override
  public ContentRepository getContentRepository() {
    return contentRepositoryProvider.get();
  }

  @Override
  public MosaicRepository getMosaicRepository() {
    return mosaicRepositoryProvider.get();
  }

  @Override
  public MediaResourceRepository getMediaResourceRepository() {
    return mediaResourceRepositoryProvider.get();
  }

  @Override
  public MessagingClient getMessagingClient() {
    return messagingClientProvider.get();
  }

  @Override
  public LanguageManager getLanguageManager() {
    return languageManagerProvider.get();
  }

  @Override
  public EntityMapper<SeriesInfoDto, Object, SeriesInfo> getSeriesInfoMapper() {
    return seriesInfoMapperProvider.get();
  }

  @Override
  public MarkerRepository getMarkerRepository() {
    return markerRepositoryProvider.get();
  }

  @Override
  public SettingsRepository getSettingsRepository() {
    return settingsRepositoryProvider.get();
  }

  @Override
  public UserManager getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public VodRepository getVodRepository() {
    return vodRepositoryProvider.get();
  }

  @Override
  public RegionUserRefresher getRegionUserRefresher() {
    return regionUserRefresherProvider.get();
  }

  @Override
  public ProductRepository getProductRepository() {
    return productRepositoryProvider.get();
  }

  @Override
  public AdvertisementRepository getAdvertisementRepository() {
    return advertisementRepositoryProvider.get();
  }

  @Override
  public MediaOrchestrationRulesRepository getMediaOrchestrationRulesRepository() {
    return mediaOrchestrationRulesRepositoryProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public SubscriptionManager getSubscriptionManager() {
    return subscriptionManagerProvider.get();
  }

  @Override
  public ProgramRemoteRepository getProgramRemoteRepository() {
    return programRemoteRepositoryProvider.get();
  }

  @Override
  public EntityMapper<SeasonDto, SeasonEntity, SeasonDetail> getSeasonMapper() {
    return seasonMapperProvider.get();
  }

  @Override
  public DashboardRepository getDashboardRepository() {
    return dashboardRepositoryProvider.get();
  }

  @Override
  public EntityMapper<BookmarkDto, Object, Bookmark> getBookmarkMapper() {
    return bookmarkMapperProvider.get();
  }

  @Override
  public SystemPropertyReader getSystemPropertyReader() {
    return systemPropertyReaderProvider.get();
  }

  @Override
  public ILocalCache getLocalCache() {
    return localCacheProvider.get();
  }

  @Override
  public UserProfileDataSource getUserProfileDataSource() {
    return userProfileDataSourceProvider.get();
  }

  @Override
  public EntityMapper<ProgramDto, Program, ProgramItem> getProgramMapper() {
    return programMapperProvider.get();
  }

  @Override
  public RequestTokenRepository getRequestTokenRepository() {
    return requestTokenRepositoryProvider.get();
  }

  @Override
  public AppStateRepository getAppStateRepository() {
    return appStateRepositoryProvider.get();
  }

  @Override
  public ProgramRepository getProgramRepository() {
    return programRepositoryProvider.get();
  }

  @Override
  public UserProfileService getUserProfileService() {
    return userProfileServiceProvider.get();
  }

  @Override
  public RecordingManager getRecordingManager() {
    return recordingManagerProvider.get();
  }

  @Override
  public LanguageManager2 getLocalizationRepository() {
    return localizationRepositoryProvider.get();
  }

  @Override
  public TimeshiftLocalRepository getTimeshiftRepository() {
    return timeshiftRepositoryProvider.get();
  }

  @Override
  public UserSettingsRepository getUserSettingsRepository() {
    return userSettingsRepositoryProvider.get();
  }

  @Override
  public SearchHistoryRepository getSearchHistoryRepository() {
    return searchHistoryRepositoryProvider.get();
  }

  @Override
  public EntityMapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo2> getVerimatrixDrmInfoMapper() {
    return verimatrixDrmInfoMapperProvider.get();
  }

  @Override
  public IChannelLocalRepository getChannelLocalRepository() {
    return channelLocalRepositoryProvider.get();
  }

  @Override
  public ReminderRepository getReminderRepository() {
    return reminderRepositoryProvider.get();
  }

  @Override
  public AvailabilityService getAvailabilityService() {
    return availabilityServiceProvider.get();
  }

  @Override
  public DrmRepository getDrmRepository() {
    return drmRepositoryProvider.get();
  }

  /**
   * Collects the five modules for one component. Only applicationModule must be set; the other
   * four fall back to default instances in build().
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private MapperModule mapperModule;

    private Builder() {
    }

    /**
     * Fills in defaults for unset modules, requires applicationModule, then constructs the
     * component. The defaults are stored in this builder's fields. Calling build() again therefore
     * reuses those same module instances, while wiring a new AppComponent with its own set of
     * providers.
     */
    public AppComponent2 build() {
      // No network module supplied, so a default NetworkModule is used.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // ApplicationModule has no default. build() is rejected here if applicationModule(...) was
      // never called, before any module is passed to the constructor.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      // Modules are passed in the order the constructor declares them, which differs from the
      // order they are checked above.
      return new AppComponent(
          networkModule,
          databaseModule,
          applicationModule,
          dataModule,
          mapperModule);
    }

    /**
     * Setters reject null with a NullPointerException from Objects.requireNonNull. A later call
     * replaces an earlier one, and each setter returns this so calls can be chained.
     */
    public Builder mapperModule(MapperModule module) {
      Objects.requireNonNull(module);
      this.mapperModule = module;
      return this;
    }

    public Builder dataModule(DataModule module) {
      Objects.requireNonNull(module);
      this.dataModule = module;
      return this;
    }

    /**
     * This is the only module build() cannot default, so it must be called before build().
     */
    public Builder applicationModule(ApplicationModule module) {
      Objects.requireNonNull(module);
      this.applicationModule = module;
      return this;
    }

    public Builder databaseModule(DatabaseModule module) {
      Objects.requireNonNull(module);
      this.databaseModule = module;
      return this;
    }

    public Builder networkModule(NetworkModule module) {
      Objects.requireNonNull(module);
      this.networkModule = module;
      return this;
    }
  }
}
