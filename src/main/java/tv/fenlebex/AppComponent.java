/*
 * Builds the object graph behind the app's data layer and hands out its services, repositories,
 * DAOs, API clients and mappers. The private constructor fills one Provider field per dependency
 * in two passes, initialize and then initialize2. Each field is made by a module factory's create
 * call, which receives the module instance and the provider fields it depends on. Most results are
 * wrapped in Singletons.memoize. Each public getter returns get() on its field. Builder gathers
 * the five modules, supplies defaults for four of them and passes them to the constructor.
 */
package tv.fenlebex;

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
import tv.fenlebex.api.data.remote.rest.api.serialization.ActiveSubscription;
import tv.fenlebex.api.data.remote.rest.api.serialization.Advertisement;
import tv.fenlebex.api.data.remote.rest.api.serialization.Avatar;
import tv.fenlebex.api.data.remote.rest.api.serialization.Bookmark;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup;
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyPrice;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyProduct;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuySubscription;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionBuyType;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardActionLikeStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentDetails;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardContentRating;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardMediaResource;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRecommendationProfile;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardRow;
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardSeriesSeasons;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.Episode;
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaOrchestrationRules;
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResource;
import tv.fenlebex.api.data.remote.rest.api.serialization.MenuItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Mosaic;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Product;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductPurchaseInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProductPurchaseItem;
import tv.fenlebex.api.data.remote.rest.api.serialization.Program;
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramDetails;
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchasedProduct;
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchasedProductPurchaseInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.Quota;
import tv.fenlebex.api.data.remote.rest.api.serialization.Recording;
import tv.fenlebex.api.data.remote.rest.api.serialization.Reminder;
import tv.fenlebex.api.data.remote.rest.api.serialization.Season;
import tv.fenlebex.api.data.remote.rest.api.serialization.Series;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.SeriesProgramInfo;
import tv.fenlebex.SeriesRecording;
import tv.fenlebex.api.data.remote.rest.api.serialization.Subscription;
import tv.fenlebex.api.data.remote.rest.api.serialization.SubscriptionPurchaseInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.TimeshiftChannelInfo;
import tv.fenlebex.api.data.remote.rest.api.serialization.User;
import tv.fenlebex.api.data.remote.rest.api.serialization.VerimatrixDrmInfo;
import tv.fenlebex.api.data.remote.rest.interceptors.HttpLoggingInterceptor;
import tv.fenlebex.api.data.remote.rest.interceptors.InterceptorChain;
import tv.fenlebex.api.data.util.ContextHelper;
import tv.fenlebex.api.data.util.LocalizationLoader;

import unnamed.BuilderChecks;
import unnamed.SettingsKey;
import unnamed.Singletons;

/**
 * Implements AppComponent2 by returning objects from the provider fields below. The constructor is
 * private, so instances come only from Builder.build. The network, database, mapper and data
 * providers all hang off the Context, ApplicationStore and related roots that ApplicationModule
 * supplies.
 */
public final class AppComponent implements AppComponent2 {
  /**
   * Root of the graph, taken from ApplicationModule. contextHelperProvider, appDatabaseProvider,
   * httpCacheProvider and localizationLoaderProvider are each created from it.
   */
  private Provider<Context> contextProvider;
  /**
   * Each Mapper field names three type arguments. Several fields put Object in one position: the
   * second here in bookmarkMapperProvider, the first in channelInfoMapperProvider and the third in
   * requestTokenMapperProvider. programMapperProvider is passed to programRepositoryProvider and
   * also returned by getProgramMapper.
   */
  private Provider<Mapper<ProgramDto, ProgramEntity, Program>> programMapperProvider;
  /**
   * No create call in the wiring takes this provider, so getBookmarkMapper is its only consumer;
   * the bookmark repository is wired without it.
   */
  private Provider<Mapper<BookmarkDto, Object, Bookmark>> bookmarkMapperProvider;
  /**
   * Like bookmarkMapperProvider, this one is read only by its getter, getVerimatrixDrmInfoMapper;
   * the DRM repository is built from drmAccessApi and remoteRequester alone.
   */
  private Provider<Mapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo>> verimatrixDrmInfoMapperProvider;
  /**
   * The series, season and episode mappers are all passed to seriesCacheProvider, and each is also
   * returned by its own getter.
   */
  private Provider<Mapper<SeriesDto, SeriesEntity, Series>> seriesMapperProvider;
  private Provider<Mapper<SeasonDto, SeasonEntity, Season>> seasonMapperProvider;
  private Provider<Mapper<EpisodeDto, EpisodeEntity, Episode>> episodeMapperProvider;
  /**
   * Read only by getSeriesInfoMapper.
   */
  private Provider<Mapper<SeriesInfoDto, Object, SeriesInfo>> seriesInfoMapperProvider;
  /**
   * Read only by getAdvertisementMapper; advertisementRepositoryProvider receives just the
   * advertisement API provider.
   */
  private Provider<Mapper<AdvertisementDto, Object, Advertisement>> advertisementMapperProvider;
  private Provider<ContextHelper> contextHelperProvider;
  /**
   * Shared by every DAO provider and by repositories that take the database directly, such as the
   * user, history, recording, app-state, settings, search-history, cache and series-cache
   * providers. localCacheProvider and subscriptionManagerProvider also build on it.
   */
  private Provider<AppDatabase> appDatabaseProvider;
  /**
   * Created from the database. It feeds subscriptionManager, deviceInfo, regionUserRefresher,
   * properties, channelLocalRepository, subscriptionStore and productRepository, so it must be
   * assigned before any of them.
   */
  private Provider<ILocalCache> localCacheProvider;
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<ApplicationStore> applicationStoreProvider;
  /**
   * Created from applicationStore and localCache. It is passed to most remote repositories and
   * services, among them vod, dashboard, user profile, program remote, search, bookmark, media
   * resource, playback, recording manager and authentication.
   */
  private Provider<DeviceInfo> deviceInfoProvider;
  /**
   * Has no provider inputs of its own. It is read by the user repository, the OkHttp client,
   * settingsKey, remoteRequester, channel and recording repositories, the localization loader and
   * the messaging connection.
   */
  private Provider<SystemPropertyReader> systemPropertyReaderProvider;
  /**
   * The HTTP cache is created from contextProvider and is passed only to okHttpClientProvider.
   */
  private Provider<Cache> httpCacheProvider;
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private Provider<Mapper<UserDto, UserEntity, User>> userMapperProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AppContext> appContextProvider;
  /**
   * A String supplied by ApplicationModule whose only consumer is interceptorChainProvider.
   */
  private Provider<String> configStringProvider;
  /**
   * Built from userRepository, appContext and configString. It is passed both to
   * okHttpClientProvider and, in initialize2, to messagingConnectionProvider, so REST and
   * messaging share the same interceptor chain provider.
   */
  private Provider<InterceptorChain> interceptorChainProvider;
  /**
   * Combines the HTTP cache, logging interceptor, interceptor chain and system property reader.
   * Its only consumer is settingsKeyProvider.
   */
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Built from okHttpClient and systemPropertyReader. Every API provider in both initialize passes
   * is created from it, so the whole REST layer rests on this one field.
   */
  private Provider<SettingsKey> settingsKeyProvider;
  private Provider<VodApi> vodApiProvider;
  private Provider<VodRepository> vodRepositoryProvider;
  private Provider<SystemConfigRestApi> systemConfigRestApiProvider;
  private Provider<TokenApi> tokenApiProvider;
  /**
   * Built from systemPropertyReader and tokenApi. It is handed to many repositories and services,
   * including region refresh, user profile, content, bookmark, media resource, playback, recording
   * manager, timeshift recording, user settings, DRM and the avatar view model.
   */
  private Provider<RemoteRequester> remoteRequesterProvider;
  private Provider<RegionUserRefresher> regionUserRefresherProvider;
  private Provider<SystemApi> systemApiProvider;
  private Provider<AvailabilityService> availabilityServiceProvider;
  private Provider<Properties> propertiesProvider;
  private Provider<DashboardApi> dashboardApiProvider;
  private Provider<Mapper<DashboardRecommendationProfileDto, Object, DashboardRecommendationProfile>> dashboardRecommendationProfileMapperProvider;
  private Provider<Mapper<DashboardContentRatingDto, Object, DashboardContentRating>> dashboardContentRatingMapperProvider;
  private Provider<Mapper<DashboardMovieDto, Object, DashboardItem>> dashboardMovieMapperProvider;
  private Provider<Mapper<DashboardSeriesDto, Object, DashboardItem>> dashboardSeriesMapperProvider;
  private Provider<Mapper<DashboardShowDto, Object, DashboardItem>> dashboardShowMapperProvider;
  private Provider<Mapper<DashboardCategoryDto, Object, DashboardItem>> dashboardCategoryMapperProvider;
  private Provider<Mapper<DashboardForMeDto, Object, DashboardItem>> dashboardForMeMapperProvider;
  /**
   * Aggregates the movie, series, show, category and for-me item mappers. The row mapper builds on
   * it, and it is also passed straight to the dashboard repository.
   */
  private Provider<Mapper<DashboardItemDto, Object, DashboardItem>> dashboardItemMapperProvider;
  private Provider<Mapper<DashboardRowDto, Object, DashboardRow>> dashboardRowMapperProvider;
  private Provider<Mapper<DashboardContentDetailsDto, Object, DashboardContentDetails>> dashboardContentDetailsMapperProvider;
  private Provider<Mapper<DashboardSeriesSeasonsDto, Object, DashboardSeriesSeasons>> dashboardSeriesSeasonsMapperProvider;
  private Provider<Mapper<DashboardMediaResourceDto, Object, DashboardMediaResource>> dashboardMediaResourceMapperProvider;
  private Provider<Mapper<DashboardActionPlayMovieDto, Object, DashboardAction>> dashboardActionPlayMovieMapperProvider;
  private Provider<Mapper<DashboardActionPlayShowDto, Object, DashboardAction>> dashboardActionPlayShowMapperProvider;
  private Provider<Mapper<DashboardActionResumePlayDto, Object, DashboardAction>> dashboardActionResumePlayMapperProvider;
  private Provider<Mapper<DashboardActionWatchDto, Object, DashboardAction>> dashboardActionWatchMapperProvider;
  private Provider<Mapper<DashboardActionBuyTypeDto, Object, DashboardActionBuyType>> dashboardActionBuyTypeMapperProvider;
  private Provider<Mapper<DashboardActionBuyPriceDto, Object, DashboardActionBuyPrice>> dashboardActionBuyPriceMapperProvider;
  private Provider<Mapper<DashboardActionBuySubscriptionDto, Object, DashboardActionBuySubscription>> dashboardActionBuySubscriptionMapperProvider;
  private Provider<Mapper<DashboardActionBuyProductDto, Object, DashboardActionBuyProduct>> dashboardActionBuyProductMapperProvider;
  private Provider<Mapper<DashboardActionBuyDto, Object, DashboardAction>> dashboardActionBuyMapperProvider;
  private Provider<Mapper<DashboardActionDetailsDto, Object, DashboardAction>> dashboardActionDetailsMapperProvider;
  private Provider<Mapper<DashboardActionDeleteRecordingDto, Object, DashboardAction>> dashboardActionDeleteRecordingMapperProvider;
  private Provider<Mapper<DashboardActionLikeStatusDto, Object, DashboardActionLikeStatus>> dashboardActionLikeStatusMapperProvider;
  private Provider<Mapper<DashboardActionLikeDto, Object, DashboardAction>> dashboardActionLikeMapperProvider;
  private Provider<Mapper<DashboardActionDislikeDto, Object, DashboardAction>> dashboardActionDislikeMapperProvider;
  private Provider<Mapper<DashboardActionSimilarDto, Object, DashboardAction>> dashboardActionSimilarMapperProvider;
  private Provider<Mapper<DashboardActionNextDto, Object, DashboardAction>> dashboardActionNextMapperProvider;
  private Provider<Mapper<DashboardActionAdoptRecordingDto, Object, DashboardAction>> dashboardActionAdoptRecordingMapperProvider;
  /**
   * Aggregates twelve per-action mappers, covering play, resume, watch, buy, details, delete,
   * like, dislike, similar, next and adopt recording. It is the only route by which those action
   * mappers reach the dashboard repository.
   */
  private Provider<Mapper<DashboardActionDto, Object, DashboardAction>> dashboardActionMapperProvider;
  /**
   * Created from the dashboard API, deviceInfo and six dashboard mapper providers.
   */
  private Provider<DashboardRepository> dashboardRepositoryProvider;
  private Provider<MarkerDao> markerDaoProvider;
  private Provider<MarkerRepository> markerRepositoryProvider;
  private Provider<UserProfileApi> userProfileApiProvider;
  private Provider<UserProfileDataSource> userProfileDataSourceProvider;
  private Provider<Mapper<AvatarDto, Object, Avatar>> avatarMapperProvider;
  private Provider<UserProfileService> userProfileServiceProvider;
  private Provider<ProgramDao> programDaoProvider;
  private Provider<Mapper<ProgramDetailsDto, ProgramDetailsEntity, ProgramDetails>> programDetailsMapperProvider;
  private Provider<Mapper<SeriesProgramInfoDto, SeriesProgramInfoEntity, SeriesProgramInfo>> seriesProgramInfoMapperProvider;
  private Provider<Mapper<ProgramDetailedDto, Object, Program>> programDetailedMapperProvider;
  private Provider<ProgramRepository> programRepositoryProvider;
  private Provider<ProgramApi> programApiProvider;
  private Provider<ProgramRemoteRepository> programRemoteRepositoryProvider;
  private Provider<HistoryRepository> historyRepositoryProvider;
  private Provider<ContentApi> contentApiProvider;
  private Provider<ContentRepository> contentRepositoryProvider;
  private Provider<ReminderDao> reminderDaoProvider;
  private Provider<Mapper<ReminderDto, ReminderEntity, Reminder>> reminderMapperProvider;
  private Provider<ReminderRepository> reminderRepositoryProvider;
  private Provider<SearchApi> searchApiProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<ChannelDao> channelDaoProvider;
  private Provider<ChannelCategoryDao> channelCategoryDaoProvider;
  private Provider<DeviceType> deviceTypeProvider;
  private Provider<Mapper<ChannelDto, ChannelEntity, Channel>> channelMapperProvider;
  private Provider<Mapper<Object, ChannelInfoEntity, ChannelInfo>> channelInfoMapperProvider;
  private Provider<Mapper<MosaicDto, MosaicEntity, Mosaic>> mosaicMapperProvider;
  private Provider<Mapper<ChannelMediaResourceDto, ChannelMediaResourceEntity, MediaResource>> channelMediaResourceMapperProvider;
  private Provider<Mapper<ChannelCategoryDto, ChannelCategoryEntity, ChannelCategoryInfoDto>> channelCategoryInfoMapperProvider;
  private Provider<Mapper<ChannelCategoryDto, ChannelCategoryEntity, ChannelCategory>> channelCategoryMapperProvider;
  private Provider<Mapper<Object, ChannelGroupEntity, ChannelGroup>> channelGroupMapperProvider;
  /**
   * Built from two DAOs, the local cache, device type, system property reader and seven
   * channel-related mappers.
   */
  private Provider<IChannelLocalRepository> channelLocalRepositoryProvider;
  private Provider<BookmarkApi> bookmarkApiProvider;
  private Provider<BookmarkRepository> bookmarkRepositoryProvider;
  private Provider<DeviceRestApi> deviceRestApiProvider;
  /**
   * Created without Singletons.memoize. It takes the same four inputs as
   * userProfileServiceProvider (user profile API, remote requester, device info and avatar
   * mapper), and its only consumer is deviceServiceProvider.
   */
  private Provider<AvatarViewModel> avatarViewModelProvider;
  /**
   * Also created without Singletons.memoize. It takes the same database, system property reader
   * and user mapper providers as userRepositoryProvider, and it is read only by
   * deviceServiceProvider.
   */
  private Provider<UserManagerImpl> userManagerProvider;
  private Provider<DeviceService> deviceServiceProvider;
  private Provider<Mapper<MediaOrchestrationRulesDto, MediaOrchestrationRulesEntity, MediaOrchestrationRules>> mediaOrchestrationRulesMapperProvider;
  private Provider<MediaOrchestrationRulesRepository> mediaOrchestrationRulesRepositoryProvider;
  private Provider<AdvertisementApi> advertisementApiProvider;
  private Provider<AdvertisementRepository> advertisementRepositoryProvider;
  private Provider<Mapper<SubscriptionDto, SubscriptionEntity, Subscription>> subscriptionMapperProvider;
  private Provider<Mapper<ActiveSubscriptionDto, ActiveSubscriptionEntity, ActiveSubscription>> activeSubscriptionMapperProvider;
  private Provider<Mapper<SubscriptionPurchaseInfoDto, SubscriptionPurchaseInfoEntity, SubscriptionPurchaseInfo>> subscriptionPurchaseInfoMapperProvider;
  private Provider<SubscriptionDao> subscriptionDaoProvider;
  private Provider<SubscriptionStore> subscriptionStoreProvider;
  private Provider<MediaResourceApi> mediaResourceApiProvider;
  private Provider<MediaResourceRepository> mediaResourceRepositoryProvider;
  private Provider<ProductDao> productDaoProvider;
  private Provider<Mapper<ProductDto, ProductEntity, Product>> productMapperProvider;
  private Provider<Mapper<PriceItemDto, PriceItemEntity, PriceItem>> priceItemMapperProvider;
  private Provider<Mapper<PurchasedProductDto, PurchasedProductEntity, PurchasedProduct>> purchasedProductMapperProvider;
  private Provider<Mapper<ProductPurchaseItemDto, ProductPurchaseItemEntity, ProductPurchaseItem>> productPurchaseItemMapperProvider;
  private Provider<Mapper<ProductPurchaseInfoDto, ProductPurchaseInfoEntity, ProductPurchaseInfo>> productPurchaseInfoMapperProvider;
  private Provider<Mapper<PurchasedProductPurchaseInfoDto, PurchasedProductPurchaseInfoEntity, PurchasedProductPurchaseInfo>> purchasedProductPurchaseInfoMapperProvider;
  /**
   * Shares its source type ProductPurchaseItemDto and target ProductPurchaseItem with
   * productPurchaseItemMapperProvider but names a different entity type. Both are passed to
   * productRepositoryProvider as separate arguments.
   */
  private Provider<Mapper<ProductPurchaseItemDto, PurchasedProductItemEntity, ProductPurchaseItem>> purchasedProductItemMapperProvider;
  private Provider<ProductRepository> productRepositoryProvider;
  private Provider<PlaybackApi> playbackApiProvider;
  private Provider<PlaybackRepository> playbackRepositoryProvider;
  private Provider<Mapper<RecordingDto, RecordingEntity, Recording>> recordingMapperProvider;
  private Provider<Mapper<SeriesRecordingDto, SeriesRecordingEntity, SeriesRecording>> seriesRecordingMapperProvider;
  private Provider<Mapper<RecordingMediaResourceDto, RecordingMediaResourceEntity, MediaResource>> recordingMediaResourceMapperProvider;
  private Provider<RecordingRepository> recordingRepositoryProvider;
  private Provider<RecordingsApi> recordingsApiProvider;
  private Provider<Mapper<QuotaDto, Object, Quota>> quotaMapperProvider;
  private Provider<RecordingManager> recordingManagerProvider;
  private Provider<AppStateRepository> appStateRepositoryProvider;
  private Provider<AccountApi> accountApiProvider;
  private Provider<AccountRepository> accountRepositoryProvider;
  private Provider<AuthenticationRestApi> authenticationRestApiProvider;
  private Provider<AuthenticationRepository> authenticationRepositoryProvider;
  /**
   * The third type argument is Object; requestTokenRepositoryProvider is the only consumer.
   */
  private Provider<Mapper<RequestTokenDto, RequestTokenEntity, Object>> requestTokenMapperProvider;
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
  private Provider<Mapper<Object, MenuItemEntity, MenuItem>> menuItemMapperProvider;
  private Provider<MenuItemDao> menuItemDaoProvider;
  private Provider<MenuRepository> menuRepositoryProvider;
  private Provider<MosaicApi> mosaicApiProvider;
  private Provider<MosaicRepository> mosaicRepositoryProvider;
  private Provider<CacheRepository> cacheRepositoryProvider;
  private Provider<SessionApi> sessionApiProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  /**
   * Built from context and systemPropertyReader. It is shared by languageManagerProvider and
   * localizationRepositoryProvider.
   */
  private Provider<LocalizationLoader> localizationLoaderProvider;
  private Provider<LocalizationDao> localizationDaoProvider;
  private Provider<Mapper<LanguageInfoDto, LanguageInfoEntity, LanguageInfo>> languageInfoMapperProvider;
  private Provider<LanguageManager> languageManagerProvider;
  private Provider<UserSettingsRepository> userSettingsRepositoryProvider;
  private Provider<LocalizationRepository> localizationRepositoryProvider;
  private Provider<ApplicationInfo> applicationInfoProvider;
  /**
   * Built from interceptorChain, userRepository, systemPropertyReader, properties and systemApi.
   * Its only consumer is messagingClientProvider.
   */
  private Provider<MessagingConnection> messagingConnectionProvider;
  private Provider<Mapper<ResourceChangedMessageDto, Object, ResourceChangedMessage>> resourceChangedMessageMapperProvider;
  private Provider<Mapper<CommandInvokedMessageDto, Object, CommandInvokedMessage>> commandInvokedMessageMapperProvider;
  private Provider<Mapper<GenericMessageDto, Object, GenericMessage>> genericMessageMapperProvider;
  private Provider<MessagingClient> messagingClientProvider;
  private Provider<TimeshiftDao> timeshiftDaoProvider;
  private Provider<Mapper<TimeshiftChannelInfoDto, TimeshiftChannelInfoEntity, TimeshiftChannelInfo>> timeshiftChannelInfoMapperProvider;
  private Provider<TimeshiftRepository> timeshiftRepositoryProvider;
  private Provider<DrmAccessApi> drmAccessApiProvider;
  private Provider<DrmRepository> drmRepositoryProvider;

  /**
   * Reached only through Builder.build, which passes default instances for every module except
   * applicationModule. All wiring happens here; after this constructor returns, the component only
   * reads its fields.
   */
  private AppComponent(
      NetworkModule networkModuleParam,
      DatabaseModule databaseModuleParam,
      ApplicationModule applicationModuleParam,
      DataModule dataModuleParam,
      MapperModule mapperModuleParam) {
    // Must run before initialize2. The second pass passes fields set here, such as
    // settingsKeyProvider, remoteRequesterProvider, deviceInfoProvider, appDatabaseProvider and
    // userProfileApiProvider. Java evaluates those field reads when each create call runs, so
    // reversing the two calls would hand null to the factories in the second pass.
    initialize(
        networkModuleParam,
        databaseModuleParam,
        applicationModuleParam,
        dataModuleParam,
        mapperModuleParam);
    // Assigns the remaining fields, from deviceRestApiProvider down to drmRepositoryProvider. Once
    // it returns, every provider field holds a value and any getter can be called.
    initialize2(
        networkModuleParam,
        databaseModuleParam,
        applicationModuleParam,
        dataModuleParam,
        mapperModuleParam);
  }

  /**
   * Starts a Builder with all five module fields null. Defaults are decided later, in build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass: context, mappers, database, local cache, the HTTP stack, the dashboard
   * mapper tree, and the marker, user profile, program, content, reminder, search, channel and
   * bookmark providers. Each create call receives the value its argument fields hold at that
   * moment. Lines are therefore ordered so that a field is assigned before any later line passes
   * it on.
   */
  private void initialize(
      final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam,
      final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam,
      final MapperModule mapperModuleParam) {
    // Placed first because the context helper, the database, the HTTP cache and, in initialize2,
    // the localization loader are all created from it.
    this.contextProvider = Singletons.memoize(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.programMapperProvider = Singletons.memoize(MapperModule_ProvideProgramMapperFactory.create(mapperModuleParam));
    this.bookmarkMapperProvider = Singletons.memoize(MapperModule_ProvideBookmarkMapperFactory.create(mapperModuleParam));
    this.verimatrixDrmInfoMapperProvider = Singletons.memoize(MapperModule_ProvideVerimatrixDrmInfoMapperFactory.create(mapperModuleParam));
    this.seriesMapperProvider = Singletons.memoize(MapperModule_ProvideSeriesMapperFactory.create(mapperModuleParam));
    this.seasonMapperProvider = Singletons.memoize(MapperModule_ProvideSeasonMapperFactory.create(mapperModuleParam));
    this.episodeMapperProvider = Singletons.memoize(MapperModule_ProvideEpisodeMapperFactory.create(mapperModuleParam));
    this.seriesInfoMapperProvider = Singletons.memoize(MapperModule_ProvideSeriesInfoMapperFactory.create(mapperModuleParam));
    this.advertisementMapperProvider = Singletons.memoize(MapperModule_ProvideAdvertisementMapperFactory.create(mapperModuleParam));
    this.contextHelperProvider = Singletons.memoize(ApplicationModule_ProvideContextHelperFactory.create(applicationModuleParam, contextProvider));
    // The database depends only on context. The local cache on the next line and each DAO provider
    // build on it, so it must precede them.
    this.appDatabaseProvider = Singletons.memoize(DatabaseModule_ProvideAppDatabaseFactory.create(databaseModuleParam, contextProvider));
    this.localCacheProvider = Singletons.memoize(ApplicationModule_ProvideLocalCacheFactory.create(applicationModuleParam, appDatabaseProvider));
    // Needs both the database and the local cache, which are the two fields set just above.
    this.subscriptionManagerProvider = Singletons.memoize(DataModule_ProvideSubscriptionManagerFactory.create(dataModuleParam, appDatabaseProvider, localCacheProvider));
    this.applicationStoreProvider = Singletons.memoize(ApplicationModule_ProvideApplicationStoreFactory.create(applicationModuleParam));
    // Needs applicationStore, set on the previous line, and localCache, set earlier in this pass.
    this.deviceInfoProvider = Singletons.memoize(DataModule_ProvideDeviceInfoFactory.create(dataModuleParam, applicationStoreProvider, localCacheProvider));
    this.systemPropertyReaderProvider = Singletons.memoize(ApplicationModule_ProvideSystemPropertyReaderFactory.create(applicationModuleParam));
    this.httpCacheProvider = Singletons.memoize(NetworkModule_ProvideHttpCacheFactory.create(networkModuleParam, contextProvider));
    this.loggingInterceptorProvider = Singletons.memoize(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModuleParam, applicationStoreProvider));
    this.userMapperProvider = Singletons.memoize(MapperModule_ProvideUserMapperFactory.create(mapperModuleParam));
    // The user repository is wired here, before the interceptor chain, because
    // interceptorChainProvider takes it as an input. This is why user data wiring sits in the
    // middle of the network setup.
    this.userRepositoryProvider = Singletons.memoize(DataModule_ProvideUserRepositoryFactory.create(dataModuleParam, appDatabaseProvider, systemPropertyReaderProvider, userMapperProvider));
    this.appContextProvider = Singletons.memoize(DataModule_ProvideAppContextFactory.create(dataModuleParam));
    this.configStringProvider = Singletons.memoize(ApplicationModule_ProvideConfigStringFactory.create(applicationModuleParam));
    // Takes userRepository, appContext and configString, all assigned on the three preceding
    // lines. Moving any of them below this line would pass null.
    this.interceptorChainProvider = Singletons.memoize(NetworkModule_ProvideInterceptorChainFactory.create(networkModuleParam, userRepositoryProvider, appContextProvider, configStringProvider));
    // Takes the HTTP cache, logging interceptor, interceptor chain and system property reader. All
    // four must already be assigned.
    this.okHttpClientProvider = Singletons.memoize(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, httpCacheProvider, loggingInterceptorProvider, interceptorChainProvider, systemPropertyReaderProvider));
    // Must come before the first API provider. For example, vodApiProvider on the next line
    // receives this field, and a null here would reach every API factory created after it.
    this.settingsKeyProvider = Singletons.memoize(NetworkModule_ProvideSettingsKeyFactory.create(networkModuleParam, okHttpClientProvider, systemPropertyReaderProvider));
    this.vodApiProvider = Singletons.memoize(NetworkModule_ProvideVodApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The VOD repository uses deviceInfo and systemPropertyReader from earlier lines and vodApi
    // from the line just above.
    this.vodRepositoryProvider = Singletons.memoize(DataModule_ProvideVodRepositoryFactory.create(dataModuleParam, deviceInfoProvider, systemPropertyReaderProvider, vodApiProvider));
    this.systemConfigRestApiProvider = Singletons.memoize(NetworkModule_ProvideSystemConfigRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.tokenApiProvider = Singletons.memoize(NetworkModule_ProvideTokenApiFactory.create(networkModuleParam, settingsKeyProvider));
    // Depends on tokenApi from the previous line. Every later line that passes
    // remoteRequesterProvider relies on this line running first.
    this.remoteRequesterProvider = Singletons.memoize(DataModule_ProvideRemoteRequesterFactory.create(dataModuleParam, systemPropertyReaderProvider, tokenApiProvider));
    // Combines systemConfigRestApi and remoteRequester, both set just above, with the local cache.
    this.regionUserRefresherProvider = Singletons.memoize(DataModule_ProvideRegionUserRefresherFactory.create(dataModuleParam, systemConfigRestApiProvider, remoteRequesterProvider, localCacheProvider));
    this.systemApiProvider = Singletons.memoize(NetworkModule_ProvideSystemApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.availabilityServiceProvider = Singletons.memoize(DataModule_ProvideAvailabilityServiceFactory.create(dataModuleParam, systemApiProvider));
    // Properties are created from the local cache. The messaging connection in initialize2
    // consumes them along with getProperties.
    this.propertiesProvider = Singletons.memoize(ApplicationModule_ProvidePropertiesFactory.create(applicationModuleParam, localCacheProvider));
    this.dashboardApiProvider = Singletons.memoize(NetworkModule_ProvideDashboardApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.dashboardRecommendationProfileMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardRecommendationProfileMapperFactory.create(mapperModuleParam));
    // The content rating mapper is assigned before the movie, series and show mappers because each
    // of those three takes it as an argument.
    this.dashboardContentRatingMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardContentRatingMapperFactory.create(mapperModuleParam));
    this.dashboardMovieMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardMovieMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardSeriesMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardSeriesMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardShowMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardShowMapperFactory.create(mapperModuleParam, dashboardContentRatingMapperProvider));
    this.dashboardCategoryMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardCategoryMapperFactory.create(mapperModuleParam));
    this.dashboardForMeMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardForMeMapperFactory.create(mapperModuleParam));
    // Combines five per-type item mappers. To support another item type, its mapper provider must
    // be assigned above this line and passed in the position the factory's create method expects,
    // since Java arguments are positional.
    this.dashboardItemMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardItemMapperFactory.create(mapperModuleParam, dashboardMovieMapperProvider, dashboardSeriesMapperProvider, dashboardShowMapperProvider, dashboardCategoryMapperProvider, dashboardForMeMapperProvider));
    // The row mapper wraps the item mapper, and the series seasons mapper two lines below wraps
    // the row mapper. The order item, row, seasons must therefore be kept.
    this.dashboardRowMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardRowMapperFactory.create(mapperModuleParam, dashboardItemMapperProvider));
    this.dashboardContentDetailsMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardContentDetailsMapperFactory.create(mapperModuleParam));
    this.dashboardSeriesSeasonsMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardSeriesSeasonsMapperFactory.create(mapperModuleParam, dashboardRowMapperProvider));
    // The media resource mapper is passed only to the play movie and play show mappers. It reaches
    // the dashboard repository only through them.
    this.dashboardMediaResourceMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardMediaResourceMapperFactory.create(mapperModuleParam));
    this.dashboardActionPlayMovieMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionPlayMovieMapperFactory.create(mapperModuleParam, dashboardMediaResourceMapperProvider));
    this.dashboardActionPlayShowMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionPlayShowMapperFactory.create(mapperModuleParam, dashboardMediaResourceMapperProvider));
    this.dashboardActionResumePlayMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionResumePlayMapperFactory.create(mapperModuleParam));
    this.dashboardActionWatchMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionWatchMapperFactory.create(mapperModuleParam));
    this.dashboardActionBuyTypeMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionBuyTypeMapperFactory.create(mapperModuleParam));
    // The buy price mapper nests the buy type mapper from the previous line.
    this.dashboardActionBuyPriceMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionBuyPriceMapperFactory.create(mapperModuleParam, dashboardActionBuyTypeMapperProvider));
    this.dashboardActionBuySubscriptionMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionBuySubscriptionMapperFactory.create(mapperModuleParam));
    this.dashboardActionBuyProductMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionBuyProductMapperFactory.create(mapperModuleParam));
    // The buy mapper combines the price, subscription and product buy mappers set on the three
    // lines above.
    this.dashboardActionBuyMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionBuyMapperFactory.create(mapperModuleParam, dashboardActionBuyPriceMapperProvider, dashboardActionBuySubscriptionMapperProvider, dashboardActionBuyProductMapperProvider));
    this.dashboardActionDetailsMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionDetailsMapperFactory.create(mapperModuleParam));
    this.dashboardActionDeleteRecordingMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionDeleteRecordingMapperFactory.create(mapperModuleParam));
    this.dashboardActionLikeStatusMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionLikeStatusMapperFactory.create(mapperModuleParam));
    // The like and dislike mappers share the single like-status mapper provider assigned just
    // before them.
    this.dashboardActionLikeMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionLikeMapperFactory.create(mapperModuleParam, dashboardActionLikeStatusMapperProvider));
    this.dashboardActionDislikeMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionDislikeMapperFactory.create(mapperModuleParam, dashboardActionLikeStatusMapperProvider));
    this.dashboardActionSimilarMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionSimilarMapperFactory.create(mapperModuleParam));
    this.dashboardActionNextMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionNextMapperFactory.create(mapperModuleParam));
    this.dashboardActionAdoptRecordingMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionAdoptRecordingMapperFactory.create(mapperModuleParam));
    // Takes all twelve action mapper providers set above. Adding a new action means assigning its
    // provider before this line and extending this argument list.
    this.dashboardActionMapperProvider = Singletons.memoize(MapperModule_ProvideDashboardActionMapperFactory.create(mapperModuleParam, dashboardActionPlayMovieMapperProvider, dashboardActionPlayShowMapperProvider, dashboardActionResumePlayMapperProvider, dashboardActionWatchMapperProvider, dashboardActionBuyMapperProvider, dashboardActionDetailsMapperProvider, dashboardActionDeleteRecordingMapperProvider, dashboardActionLikeMapperProvider, dashboardActionDislikeMapperProvider, dashboardActionSimilarMapperProvider, dashboardActionNextMapperProvider, dashboardActionAdoptRecordingMapperProvider));
    // The repository receives the item mapper provider directly, and the row and seasons mappers
    // also receive it inside their own wiring, so one item mapper provider object serves all three
    // paths.
    this.dashboardRepositoryProvider = Singletons.memoize(DataModule_ProvideDashboardRepositoryFactory.create(dataModuleParam, dashboardApiProvider, deviceInfoProvider, dashboardRecommendationProfileMapperProvider, dashboardRowMapperProvider, dashboardContentDetailsMapperProvider, dashboardSeriesSeasonsMapperProvider, dashboardActionMapperProvider, dashboardItemMapperProvider));
    this.markerDaoProvider = Singletons.memoize(DatabaseModule_ProvideMarkerDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // The marker repository depends only on the marker DAO from the line above.
    this.markerRepositoryProvider = Singletons.memoize(DataModule_ProvideMarkerRepositoryFactory.create(dataModuleParam, markerDaoProvider));
    this.userProfileApiProvider = Singletons.memoize(NetworkModule_ProvideUserProfileApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The user profile data source uses the API and deviceInfo. The profile service two lines
    // below adds remoteRequester and the avatar mapper on top of the same API provider.
    this.userProfileDataSourceProvider = Singletons.memoize(DataModule_ProvideUserProfileDataSourceFactory.create(dataModuleParam, userProfileApiProvider, deviceInfoProvider));
    this.avatarMapperProvider = Singletons.memoize(MapperModule_ProvideAvatarMapperFactory.create(mapperModuleParam));
    this.userProfileServiceProvider = Singletons.memoize(DataModule_ProvideUserProfileServiceFactory.create(dataModuleParam, userProfileApiProvider, remoteRequesterProvider, deviceInfoProvider, avatarMapperProvider));
    this.programDaoProvider = Singletons.memoize(DatabaseModule_ProvideProgramDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.programDetailsMapperProvider = Singletons.memoize(MapperModule_ProvideProgramDetailsMapperFactory.create(mapperModuleParam));
    this.seriesProgramInfoMapperProvider = Singletons.memoize(MapperModule_ProvideSeriesProgramInfoMapperFactory.create(mapperModuleParam));
    // The detailed program mapper is built from the program details and series program info
    // mappers set on the two lines above. The program repository then receives all three of those
    // plus programMapper and the program DAO.
    this.programDetailedMapperProvider = Singletons.memoize(MapperModule_ProvideProgramDetailedMapperFactory.create(mapperModuleParam, programDetailsMapperProvider, seriesProgramInfoMapperProvider));
    this.programRepositoryProvider = Singletons.memoize(DataModule_ProvideProgramRepositoryFactory.create(dataModuleParam, programDaoProvider, programMapperProvider, programDetailsMapperProvider, seriesProgramInfoMapperProvider, programDetailedMapperProvider));
    this.programApiProvider = Singletons.memoize(NetworkModule_ProvideProgramApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The remote program repository is wired separately from the local one. It takes the program
    // API and deviceInfo rather than the DAO and mappers.
    this.programRemoteRepositoryProvider = Singletons.memoize(DataModule_ProvideProgramRemoteRepositoryFactory.create(dataModuleParam, programApiProvider, deviceInfoProvider));
    // The history repository takes the database directly, with no DAO or mapper provider.
    this.historyRepositoryProvider = Singletons.memoize(DataModule_ProvideHistoryRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.contentApiProvider = Singletons.memoize(NetworkModule_ProvideContentApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.contentRepositoryProvider = Singletons.memoize(DataModule_ProvideContentRepositoryFactory.create(dataModuleParam, contentApiProvider, remoteRequesterProvider));
    this.reminderDaoProvider = Singletons.memoize(DatabaseModule_ProvideReminderDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.reminderMapperProvider = Singletons.memoize(MapperModule_ProvideReminderMapperFactory.create(mapperModuleParam));
    this.reminderRepositoryProvider = Singletons.memoize(DataModule_ProvideReminderRepositoryFactory.create(dataModuleParam, reminderDaoProvider, reminderMapperProvider));
    this.searchApiProvider = Singletons.memoize(NetworkModule_ProvideSearchApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.searchRepositoryProvider = Singletons.memoize(DataModule_ProvideSearchRepositoryFactory.create(dataModuleParam, searchApiProvider, deviceInfoProvider));
    this.channelDaoProvider = Singletons.memoize(DatabaseModule_ProvideChannelDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.channelCategoryDaoProvider = Singletons.memoize(DatabaseModule_ProvideChannelCategoryDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // Device type comes from ApplicationModule with no inputs. It is passed to
    // channelLocalRepositoryProvider here and to recordingRepositoryProvider in initialize2.
    this.deviceTypeProvider = Singletons.memoize(ApplicationModule_ProvideDeviceTypeFactory.create(applicationModuleParam));
    this.channelMapperProvider = Singletons.memoize(MapperModule_ProvideChannelMapperFactory.create(mapperModuleParam));
    this.channelInfoMapperProvider = Singletons.memoize(MapperModule_ProvideChannelInfoMapperFactory.create(mapperModuleParam));
    this.mosaicMapperProvider = Singletons.memoize(MapperModule_ProvideMosaicMapperFactory.create(mapperModuleParam));
    this.channelMediaResourceMapperProvider = Singletons.memoize(MapperModule_ProvideChannelMediaResourceMapperFactory.create(mapperModuleParam));
    this.channelCategoryInfoMapperProvider = Singletons.memoize(MapperModule_ProvideChannelCategoryInfoMapperFactory.create(mapperModuleParam));
    this.channelCategoryMapperProvider = Singletons.memoize(MapperModule_ProvideChannelCategoryMapperFactory.create(mapperModuleParam));
    this.channelGroupMapperProvider = Singletons.memoize(MapperModule_ProvideChannelGroupMapperFactory.create(mapperModuleParam));
    // The twelve providers passed here must all be assigned beforehand: the channel and category
    // DAOs, the local cache, device type, system property reader, and the seven channel mappers
    // set on the preceding lines.
    this.channelLocalRepositoryProvider = Singletons.memoize(DataModule_ProvideChannelLocalRepositoryFactory.create(dataModuleParam, channelDaoProvider, channelCategoryDaoProvider, localCacheProvider, deviceTypeProvider, systemPropertyReaderProvider, channelMapperProvider, channelInfoMapperProvider, mosaicMapperProvider, channelMediaResourceMapperProvider, channelCategoryInfoMapperProvider, channelCategoryMapperProvider, channelGroupMapperProvider));
    this.bookmarkApiProvider = Singletons.memoize(NetworkModule_ProvideBookmarkApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The bookmark repository combines the bookmark API, deviceInfo and remoteRequester. It is not
    // given bookmarkMapperProvider.
    this.bookmarkRepositoryProvider = Singletons.memoize(DataModule_ProvideBookmarkRepositoryFactory.create(dataModuleParam, bookmarkApiProvider, deviceInfoProvider, remoteRequesterProvider));
  }

  /**
   * Second wiring pass. It reads many fields assigned in initialize, such as settingsKeyProvider,
   * remoteRequesterProvider, deviceInfoProvider, appDatabaseProvider, systemApiProvider,
   * interceptorChainProvider and the series mappers, so it is valid only after that pass has run.
   */
  private void initialize2(
      final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam,
      final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam,
      final MapperModule mapperModuleParam) {
    // Built from settingsKeyProvider, which was assigned in the first pass.
    this.deviceRestApiProvider = Singletons.memoize(NetworkModule_ProvideDeviceRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    // Unscoped: a new instance is created on every request
    this.avatarViewModelProvider = AvatarViewModel_Factory.create(userProfileApiProvider, remoteRequesterProvider, deviceInfoProvider, avatarMapperProvider);
    // Unlike userRepositoryProvider, which takes the same three inputs, this factory provider is
    // stored without Singletons.memoize.
    this.userManagerProvider = UserManagerImpl_Factory.create(appDatabaseProvider, systemPropertyReaderProvider, userMapperProvider);
    // The device service is wrapped in memoize, but the avatar view model and user manager
    // providers it receives are the unwrapped factory providers from the two lines above.
    this.deviceServiceProvider = Singletons.memoize(DataModule_ProvideDeviceServiceFactory.create(dataModuleParam, deviceRestApiProvider, avatarViewModelProvider, userManagerProvider));
    this.mediaOrchestrationRulesMapperProvider = Singletons.memoize(MapperModule_ProvideMediaOrchestrationRulesMapperFactory.create(mapperModuleParam));
    // The media orchestration rules repository takes the database directly together with its
    // mapper.
    this.mediaOrchestrationRulesRepositoryProvider = Singletons.memoize(DataModule_ProvideMediaOrchestrationRulesRepositoryFactory.create(dataModuleParam, appDatabaseProvider, mediaOrchestrationRulesMapperProvider));
    this.advertisementApiProvider = Singletons.memoize(NetworkModule_ProvideAdvertisementApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.advertisementRepositoryProvider = Singletons.memoize(DataModule_ProvideAdvertisementRepositoryFactory.create(dataModuleParam, advertisementApiProvider));
    this.subscriptionMapperProvider = Singletons.memoize(MapperModule_ProvideSubscriptionMapperFactory.create(mapperModuleParam));
    this.activeSubscriptionMapperProvider = Singletons.memoize(MapperModule_ProvideActiveSubscriptionMapperFactory.create(mapperModuleParam));
    this.subscriptionPurchaseInfoMapperProvider = Singletons.memoize(MapperModule_ProvideSubscriptionPurchaseInfoMapperFactory.create(mapperModuleParam));
    this.subscriptionDaoProvider = Singletons.memoize(DatabaseModule_ProvideSubscriptionDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // The subscription store combines three subscription mappers with the subscription DAO and the
    // local cache. All five are assigned just above or in initialize.
    this.subscriptionStoreProvider = Singletons.memoize(DataModule_ProvideSubscriptionStoreFactory.create(dataModuleParam, subscriptionMapperProvider, activeSubscriptionMapperProvider, subscriptionPurchaseInfoMapperProvider, subscriptionDaoProvider, localCacheProvider));
    this.mediaResourceApiProvider = Singletons.memoize(NetworkModule_ProvideMediaResourceApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The media resource repository uses the API from the previous line plus remoteRequester and
    // deviceInfo from the first pass.
    this.mediaResourceRepositoryProvider = Singletons.memoize(DataModule_ProvideMediaResourceRepositoryFactory.create(dataModuleParam, mediaResourceApiProvider, remoteRequesterProvider, deviceInfoProvider));
    this.productDaoProvider = Singletons.memoize(DatabaseModule_ProvideProductDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.productMapperProvider = Singletons.memoize(MapperModule_ProvideProductMapperFactory.create(mapperModuleParam));
    this.priceItemMapperProvider = Singletons.memoize(MapperModule_ProvidePriceItemMapperFactory.create(mapperModuleParam));
    this.purchasedProductMapperProvider = Singletons.memoize(MapperModule_ProvidePurchasedProductMapperFactory.create(mapperModuleParam));
    this.productPurchaseItemMapperProvider = Singletons.memoize(MapperModule_ProvideProductPurchaseItemMapperFactory.create(mapperModuleParam));
    this.productPurchaseInfoMapperProvider = Singletons.memoize(MapperModule_ProvideProductPurchaseInfoMapperFactory.create(mapperModuleParam));
    this.purchasedProductPurchaseInfoMapperProvider = Singletons.memoize(MapperModule_ProvidePurchasedProductPurchaseInfoMapperFactory.create(mapperModuleParam));
    this.purchasedProductItemMapperProvider = Singletons.memoize(MapperModule_ProvidePurchasedProductItemMapperFactory.create(mapperModuleParam));
    // The product repository takes nine providers: the product DAO, the local cache and seven
    // product, price and purchase mappers, all set on the lines above.
    this.productRepositoryProvider = Singletons.memoize(DataModule_ProvideProductRepositoryFactory.create(dataModuleParam, productDaoProvider, localCacheProvider, productMapperProvider, priceItemMapperProvider, purchasedProductMapperProvider, productPurchaseItemMapperProvider, productPurchaseInfoMapperProvider, purchasedProductPurchaseInfoMapperProvider, purchasedProductItemMapperProvider));
    this.playbackApiProvider = Singletons.memoize(NetworkModule_ProvidePlaybackApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.playbackRepositoryProvider = Singletons.memoize(DataModule_ProvidePlaybackRepositoryFactory.create(dataModuleParam, playbackApiProvider, remoteRequesterProvider, deviceInfoProvider));
    this.recordingMapperProvider = Singletons.memoize(MapperModule_ProvideRecordingMapperFactory.create(mapperModuleParam));
    this.seriesRecordingMapperProvider = Singletons.memoize(MapperModule_ProvideSeriesRecordingMapperFactory.create(mapperModuleParam));
    this.recordingMediaResourceMapperProvider = Singletons.memoize(MapperModule_ProvideRecordingMediaResourceMapperFactory.create(mapperModuleParam));
    // The recording repository reads from the database with three recording mappers, the system
    // property reader and device type. API access for recordings goes through
    // recordingManagerProvider instead.
    this.recordingRepositoryProvider = Singletons.memoize(DataModule_ProvideRecordingRepositoryFactory.create(dataModuleParam, appDatabaseProvider, recordingMapperProvider, seriesRecordingMapperProvider, recordingMediaResourceMapperProvider, systemPropertyReaderProvider, deviceTypeProvider));
    this.recordingsApiProvider = Singletons.memoize(NetworkModule_ProvideRecordingsApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.quotaMapperProvider = Singletons.memoize(MapperModule_ProvideQuotaMapperFactory.create(mapperModuleParam));
    // The recording manager combines the recordings API, deviceInfo, remoteRequester and the quota
    // mapper from the line above.
    this.recordingManagerProvider = Singletons.memoize(DataModule_ProvideRecordingManagerFactory.create(dataModuleParam, recordingsApiProvider, deviceInfoProvider, remoteRequesterProvider, quotaMapperProvider));
    this.appStateRepositoryProvider = Singletons.memoize(DataModule_ProvideAppStateRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.accountApiProvider = Singletons.memoize(NetworkModule_ProvideAccountApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.accountRepositoryProvider = Singletons.memoize(DataModule_ProvideAccountRepositoryFactory.create(dataModuleParam, accountApiProvider));
    this.authenticationRestApiProvider = Singletons.memoize(NetworkModule_ProvideAuthenticationRestApiFactory.create(networkModuleParam, settingsKeyProvider));
    // The authentication repository uses its REST API, the system property reader and deviceInfo.
    // It does not take remoteRequester.
    this.authenticationRepositoryProvider = Singletons.memoize(DataModule_ProvideAuthenticationRepositoryFactory.create(dataModuleParam, authenticationRestApiProvider, systemPropertyReaderProvider, deviceInfoProvider));
    this.requestTokenMapperProvider = Singletons.memoize(MapperModule_ProvideRequestTokenMapperFactory.create(mapperModuleParam));
    // The request token repository stores tokens through the database using the request token
    // mapper from the line above.
    this.requestTokenRepositoryProvider = Singletons.memoize(DataModule_ProvideRequestTokenRepositoryFactory.create(dataModuleParam, appDatabaseProvider, requestTokenMapperProvider));
    this.searchHistoryRepositoryProvider = Singletons.memoize(DataModule_ProvideSearchHistoryRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.purchaseApiProvider = Singletons.memoize(NetworkModule_ProvidePurchaseApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.purchaseRepositoryProvider = Singletons.memoize(DataModule_ProvidePurchaseRepositoryFactory.create(dataModuleParam, purchaseApiProvider));
    // The series cache is built from the database and the series, season and episode mappers
    // assigned at the start of initialize. The same mapper providers are also exposed through
    // getters.
    this.seriesCacheProvider = Singletons.memoize(DataModule_ProvideSeriesCacheFactory.create(dataModuleParam, appDatabaseProvider, seriesMapperProvider, seasonMapperProvider, episodeMapperProvider));
    this.timeshiftRecordingApiProvider = Singletons.memoize(NetworkModule_ProvideTimeshiftRecordingApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.timeshiftRecordingRepositoryProvider = Singletons.memoize(DataModule_ProvideTimeshiftRecordingRepositoryFactory.create(dataModuleParam, timeshiftRecordingApiProvider, remoteRequesterProvider));
    this.settingsRepositoryProvider = Singletons.memoize(DataModule_ProvideSettingsRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.watchlistApiProvider = Singletons.memoize(NetworkModule_ProvideWatchlistApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.watchlistRepositoryProvider = Singletons.memoize(DataModule_ProvideWatchlistRepositoryFactory.create(dataModuleParam, watchlistApiProvider));
    this.menuItemMapperProvider = Singletons.memoize(MapperModule_ProvideMenuItemMapperFactory.create(mapperModuleParam));
    this.menuItemDaoProvider = Singletons.memoize(DatabaseModule_ProvideMenuItemDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    // The menu repository takes its mapper and DAO. Both are assigned on the two lines above.
    this.menuRepositoryProvider = Singletons.memoize(DataModule_ProvideMenuRepositoryFactory.create(dataModuleParam, menuItemMapperProvider, menuItemDaoProvider));
    this.mosaicApiProvider = Singletons.memoize(NetworkModule_ProvideMosaicApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.mosaicRepositoryProvider = Singletons.memoize(DataModule_ProvideMosaicRepositoryFactory.create(dataModuleParam, mosaicApiProvider));
    this.cacheRepositoryProvider = Singletons.memoize(DataModule_ProvideCacheRepositoryFactory.create(dataModuleParam, appDatabaseProvider));
    this.sessionApiProvider = Singletons.memoize(NetworkModule_ProvideSessionApiFactory.create(networkModuleParam, settingsKeyProvider));
    this.sessionRepositoryProvider = Singletons.memoize(DataModule_ProvideSessionRepositoryFactory.create(dataModuleParam, sessionApiProvider));
    // Created from context and systemPropertyReader. The language manager and the localization
    // repository below share this one provider.
    this.localizationLoaderProvider = Singletons.memoize(ApplicationModule_ProvideLocalizationLoaderFactory.create(applicationModuleParam, contextProvider, systemPropertyReaderProvider));
    this.localizationDaoProvider = Singletons.memoize(DatabaseModule_ProvideLocalizationDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.languageInfoMapperProvider = Singletons.memoize(MapperModule_ProvideLanguageInfoMapperFactory.create(mapperModuleParam));
    // The language manager combines the localization loader, the localization DAO and the language
    // info mapper, all assigned just above.
    this.languageManagerProvider = Singletons.memoize(DataModule_ProvideLanguageManagerFactory.create(dataModuleParam, localizationLoaderProvider, localizationDaoProvider, languageInfoMapperProvider));
    // The user settings repository is built on systemApi, which was set in initialize, and
    // remoteRequester.
    this.userSettingsRepositoryProvider = Singletons.memoize(DataModule_ProvideUserSettingsRepositoryFactory.create(dataModuleParam, systemApiProvider, remoteRequesterProvider));
    this.localizationRepositoryProvider = Singletons.memoize(DataModule_ProvideLocalizationRepositoryFactory.create(dataModuleParam, localizationLoaderProvider));
    this.applicationInfoProvider = Singletons.memoize(DataModule_ProvideApplicationInfoFactory.create(dataModuleParam));
    // Reuses interceptorChainProvider, the same provider given to the OkHttp client. It also uses
    // userRepository, the system property reader, properties and systemApi, so all of initialize
    // must have run.
    this.messagingConnectionProvider = Singletons.memoize(ApplicationModule_ProvideMessagingConnectionFactory.create(applicationModuleParam, interceptorChainProvider, userRepositoryProvider, systemPropertyReaderProvider, propertiesProvider, systemApiProvider));
    this.resourceChangedMessageMapperProvider = Singletons.memoize(MapperModule_ProvideResourceChangedMessageMapperFactory.create(mapperModuleParam));
    this.commandInvokedMessageMapperProvider = Singletons.memoize(MapperModule_ProvideCommandInvokedMessageMapperFactory.create(mapperModuleParam));
    this.genericMessageMapperProvider = Singletons.memoize(MapperModule_ProvideGenericMessageMapperFactory.create(mapperModuleParam));
    // The messaging client combines the connection with three message mappers. These convert
    // resource-changed, command-invoked and generic message DTOs.
    this.messagingClientProvider = Singletons.memoize(DataModule_ProvideMessagingClientFactory.create(dataModuleParam, messagingConnectionProvider, resourceChangedMessageMapperProvider, commandInvokedMessageMapperProvider, genericMessageMapperProvider));
    this.timeshiftDaoProvider = Singletons.memoize(DatabaseModule_ProvideTimeshiftDaoFactory.create(databaseModuleParam, appDatabaseProvider));
    this.timeshiftChannelInfoMapperProvider = Singletons.memoize(MapperModule_ProvideTimeshiftChannelInfoMapperFactory.create(mapperModuleParam));
    // The timeshift repository uses the timeshift DAO and the channel info mapper from the two
    // lines above.
    this.timeshiftRepositoryProvider = Singletons.memoize(DataModule_ProvideTimeshiftRepositoryFactory.create(dataModuleParam, timeshiftDaoProvider, timeshiftChannelInfoMapperProvider));
    this.drmAccessApiProvider = Singletons.memoize(NetworkModule_ProvideDrmAccessApiFactory.create(networkModuleParam, settingsKeyProvider));
    // Last assignment of the wiring. It relies on drmAccessApi from the previous line and
    // remoteRequester from the first pass.
    this.drmRepositoryProvider = Singletons.memoize(DataModule_ProvideDrmRepositoryFactory.create(dataModuleParam, drmAccessApiProvider, remoteRequesterProvider));
  }

  @Override
  public DeviceService getDeviceService() {
    // Its provider was wired with the unwrapped avatar view model and user manager providers,
    // along with the device REST API.
    return deviceServiceProvider.get();
  }

  @Override
  public AuthenticationRepository getAuthenticationRepository() {
    // Its provider combines the authentication REST API, the system property reader and
    // deviceInfo.
    return authenticationRepositoryProvider.get();
  }

  @Override
  public SeriesCache getSeriesCache() {
    // Its provider draws on the database plus the same series, season and episode mapper providers
    // that getSeriesMapper, getSeasonMapper and getEpisodeMapper return.
    return seriesCacheProvider.get();
  }

  @Override
  public Mapper<EpisodeDto, EpisodeEntity, Episode> getEpisodeMapper() {
    // This is the same provider that seriesCacheProvider was wired with.
    return episodeMapperProvider.get();
  }

  @Override
  public PlaybackRepository getPlaybackRepository() {
    // The playback repository's provider uses the playback API, remoteRequester and deviceInfo.
    return playbackRepositoryProvider.get();
  }

  @Override
  public DeviceInfo getDeviceInfo() {
    // This provider is shared by most remote repositories. It is built from the application store
    // and the local cache.
    return deviceInfoProvider.get();
  }

  @Override
  public BookmarkRepository getBookmarkRepository() {
    return bookmarkRepositoryProvider.get();
  }

  @Override
  public AppContext getAppContext() {
    // The same provider also feeds interceptorChainProvider, and through that the HTTP client and
    // the messaging connection.
    return appContextProvider.get();
  }

  @Override
  public PurchaseRepository getPurchaseRepository() {
    return purchaseRepositoryProvider.get();
  }

  @Override
  public HistoryRepository getHistoryRepository() {
    // The history repository's provider takes only the database provider.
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
  public Mapper<SeriesDto, SeriesEntity, Series> getSeriesMapper() {
    // This is the series mapper provider also passed to seriesCacheProvider.
    return seriesMapperProvider.get();
  }

  @Override
  public ContextHelper getContextHelper() {
    // Built from contextProvider by ApplicationModule.
    return contextHelperProvider.get();
  }

  @Override
  public Properties getProperties() {
    // The same properties provider is an input to messagingConnectionProvider.
    return propertiesProvider.get();
  }

  @Override
  public SearchRepository getSearchRepository() {
    // The search repository's provider uses the search API and deviceInfo.
    return searchRepositoryProvider.get();
  }

  @Override
  public ApplicationInfo getApplicationInfo() {
    // Created by DataModule with no provider inputs.
    return applicationInfoProvider.get();
  }

  @Override
  public RecordingRepository getRecordingRepository() {
    // Returns the database-side recording repository. The API-side counterpart comes from
    // getRecordingManager.
    return recordingRepositoryProvider.get();
  }

  @Override
  public SubscriptionStore getSubscriptionStore() {
    // Its provider combines three subscription mappers, the subscription DAO and the local cache.
    return subscriptionStoreProvider.get();
  }

  @Override
  public TimeshiftRecordingRepository getTimeshiftRecordingRepository() {
    // Its provider uses the timeshift recording API and remoteRequester.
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
  public Mapper<AdvertisementDto, Object, Advertisement> getAdvertisementMapper() {
    // No repository in the wiring receives this mapper, so this getter is where callers obtain it.
    return advertisementMapperProvider.get();
  }

  @Override
  public ContentRepository getContentRepository() {
    // The content repository's provider uses the content API and remoteRequester.
    return contentRepositoryProvider.get();
  }

  @Override
  public MosaicRepository getMosaicRepository() {
    return mosaicRepositoryProvider.get();
  }

  @Override
  public MediaResourceRepository getMediaResourceRepository() {
    // The media resource repository's provider uses the media resource API, remoteRequester and
    // deviceInfo.
    return mediaResourceRepositoryProvider.get();
  }

  @Override
  public MessagingClient getMessagingClient() {
    // Its provider reaches the messaging connection and three message mappers. The connection in
    // turn uses the interceptor chain, user repository, system property reader, properties and
    // system API.
    return messagingClientProvider.get();
  }

  @Override
  public LanguageManager getLanguageManager() {
    // Its provider combines the localization loader, localization DAO and language info mapper.
    return languageManagerProvider.get();
  }

  @Override
  public Mapper<SeriesInfoDto, Object, SeriesInfo> getSeriesInfoMapper() {
    // Only this getter reads the series info mapper provider.
    return seriesInfoMapperProvider.get();
  }

  @Override
  public MarkerRepository getMarkerRepository() {
    // Its provider is built from the marker DAO.
    return markerRepositoryProvider.get();
  }

  @Override
  public SettingsRepository getSettingsRepository() {
    return settingsRepositoryProvider.get();
  }

  @Override
  public UserRepository getUserRepository() {
    // The same user repository provider feeds interceptorChainProvider and
    // messagingConnectionProvider.
    return userRepositoryProvider.get();
  }

  @Override
  public VodRepository getVodRepository() {
    // Its provider combines deviceInfo, the system property reader and the VOD API.
    return vodRepositoryProvider.get();
  }

  @Override
  public RegionUserRefresher getRegionUserRefresher() {
    // Its provider uses the system config REST API, remoteRequester and the local cache.
    return regionUserRefresherProvider.get();
  }

  @Override
  public ProductRepository getProductRepository() {
    // Its provider is wired with the product DAO, the local cache and seven product-related
    // mappers.
    return productRepositoryProvider.get();
  }

  @Override
  public AdvertisementRepository getAdvertisementRepository() {
    // Its provider takes only the advertisement API.
    return advertisementRepositoryProvider.get();
  }

  @Override
  public MediaOrchestrationRulesRepository getMediaOrchestrationRulesRepository() {
    return mediaOrchestrationRulesRepositoryProvider.get();
  }

  @Override
  public Context getContext() {
    // Returns the root Context from ApplicationModule that many other providers are created from.
    return contextProvider.get();
  }

  @Override
  public SubscriptionManager getSubscriptionManager() {
    // Its provider is built from the database and the local cache.
    return subscriptionManagerProvider.get();
  }

  @Override
  public ProgramRemoteRepository getProgramRemoteRepository() {
    // Remote program access through the program API and deviceInfo. Local program data comes from
    // getProgramRepository.
    return programRemoteRepositoryProvider.get();
  }

  @Override
  public Mapper<SeasonDto, SeasonEntity, Season> getSeasonMapper() {
    // This is the season mapper provider that seriesCacheProvider also received.
    return seasonMapperProvider.get();
  }

  @Override
  public DashboardRepository getDashboardRepository() {
    // Its provider is wired with the dashboard API, deviceInfo and the recommendation profile,
    // row, content details, series seasons, action and item mappers.
    return dashboardRepositoryProvider.get();
  }

  @Override
  public Mapper<BookmarkDto, Object, Bookmark> getBookmarkMapper() {
    // No other provider in the wiring takes the bookmark mapper, so this getter is its only exit.
    return bookmarkMapperProvider.get();
  }

  @Override
  public SystemPropertyReader getSystemPropertyReader() {
    // This provider has no inputs and is passed to a wide range of providers across both passes.
    return systemPropertyReaderProvider.get();
  }

  @Override
  public ILocalCache getLocalCache() {
    // Built on the database. It is shared by device info, properties, channel, subscription and
    // product wiring, among others.
    return localCacheProvider.get();
  }

  @Override
  public UserProfileDataSource getUserProfileDataSource() {
    // Its provider uses the user profile API and deviceInfo.
    return userProfileDataSourceProvider.get();
  }

  @Override
  public Mapper<ProgramDto, ProgramEntity, Program> getProgramMapper() {
    // The same program mapper provider is passed to programRepositoryProvider.
    return programMapperProvider.get();
  }

  @Override
  public RequestTokenRepository getRequestTokenRepository() {
    // Its provider combines the database with the request token mapper.
    return requestTokenRepositoryProvider.get();
  }

  @Override
  public AppStateRepository getAppStateRepository() {
    return appStateRepositoryProvider.get();
  }

  @Override
  public ProgramRepository getProgramRepository() {
    // Its provider is wired with the program DAO and four program-related mappers.
    return programRepositoryProvider.get();
  }

  @Override
  public UserProfileService getUserProfileService() {
    // Its provider takes the same four inputs as the avatar view model, but this one is wrapped in
    // memoize.
    return userProfileServiceProvider.get();
  }

  @Override
  public RecordingManager getRecordingManager() {
    // Its provider combines the recordings API, deviceInfo, remoteRequester and the quota mapper.
    return recordingManagerProvider.get();
  }

  @Override
  public LocalizationRepository getLocalizationRepository() {
    // Its provider takes only the localization loader, which it shares with the language manager.
    return localizationRepositoryProvider.get();
  }

  @Override
  public TimeshiftRepository getTimeshiftRepository() {
    // Its provider uses the timeshift DAO and the timeshift channel info mapper.
    return timeshiftRepositoryProvider.get();
  }

  @Override
  public UserSettingsRepository getUserSettingsRepository() {
    // Its provider uses the system API and remoteRequester.
    return userSettingsRepositoryProvider.get();
  }

  @Override
  public SearchHistoryRepository getSearchHistoryRepository() {
    return searchHistoryRepositoryProvider.get();
  }

  @Override
  public Mapper<VerimatrixDrmInfoDto, Object, VerimatrixDrmInfo> getVerimatrixDrmInfoMapper() {
    // This mapper is not an input to any other provider in the wiring.
    return verimatrixDrmInfoMapperProvider.get();
  }

  @Override
  public IChannelLocalRepository getChannelLocalRepository() {
    // Its provider is wired with the channel and category DAOs, local cache, device type, system
    // property reader and seven channel mappers.
    return channelLocalRepositoryProvider.get();
  }

  @Override
  public ReminderRepository getReminderRepository() {
    // Its provider combines the reminder DAO and the reminder mapper.
    return reminderRepositoryProvider.get();
  }

  @Override
  public AvailabilityService getAvailabilityService() {
    // Its provider is built only from the system API.
    return availabilityServiceProvider.get();
  }

  @Override
  public DrmRepository getDrmRepository() {
    // Its provider uses the DRM access API and remoteRequester. It was the last provider assigned
    // in initialize2.
    return drmRepositoryProvider.get();
  }

  /**
   * Gathers module instances for build. Setters may be called in any order and more than once; the
   * last value given for each module is the one used.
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
     * Modules left unset are replaced by new default instances, and those defaults are stored back
     * into the builder's fields. A second build call therefore reuses the same module objects, but
     * it still constructs a new AppComponent whose providers are created afresh.
     */
    public AppComponent2 build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // ApplicationModule gets no default here because it is the source of the Context and the
      // other application-level roots. Instead it goes through
      // BuilderChecks.checkBuilderRequirement, so callers must set it with applicationModule
      // before calling build.
      BuilderChecks.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      // The arguments follow the constructor's parameter order: network, database, application,
      // data, mapper.
      return new AppComponent(
          networkModule,
          databaseModule,
          applicationModule,
          dataModule,
          mapperModule);
    }

    public Builder mapperModule(MapperModule module) {
      // Objects.requireNonNull throws NullPointerException on null, so a null cannot clear a
      // module set earlier. To get the default mapper module, leave this setter uncalled.
      Objects.requireNonNull(module);
      this.mapperModule = module;
      return this;
    }

    /**
     * Null is rejected here as well. Without a call, build creates a new DataModule.
     */
    public Builder dataModule(DataModule module) {
      Objects.requireNonNull(module);
      this.dataModule = module;
      return this;
    }

    /**
     * This is the one module build will not create by itself. Setting it is required before build.
     */
    public Builder applicationModule(ApplicationModule module) {
      Objects.requireNonNull(module);
      this.applicationModule = module;
      return this;
    }

    /**
     * If this setter is never called, build falls back to a new DatabaseModule.
     */
    public Builder databaseModule(DatabaseModule module) {
      Objects.requireNonNull(module);
      this.databaseModule = module;
      return this;
    }

    /**
     * If this setter is never called, build falls back to a new NetworkModule, which supplies the
     * HTTP stack and every API provider.
     */
    public Builder networkModule(NetworkModule module) {
      Objects.requireNonNull(module);
      this.networkModule = module;
      return this;
    }
  }
}
