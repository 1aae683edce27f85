/*
 * Builds ChannelRepository objects from twelve injected providers: two DAOs, the local cache, the
 * device type, a property reader and seven entity mappers. The constructor only stores the
 * providers, and nothing is resolved until get() runs. get() asks each provider for a value and
 * hands all twelve to the static newInstance overload that calls the ChannelRepository
 * constructor. The other static overload takes providers and builds the factory itself, so the two
 * overloads differ only in whether their arguments are providers or already resolved values.
 */
package tv.fenlebex.api.data.local.repository.channel;

import javax.inject.Provider;

import tv.fenlebex.EntityMapper;
import tv.fenlebex.ChannelSettings;
import tv.fenlebex.MediaInfo2;
import tv.fenlebex.ChannelGroup;
import tv.fenlebex.ChannelCategory;
import tv.fenlebex.ChannelInfo;
import tv.fenlebex.ProtectedMediaResource;
import tv.fenlebex.api.data.dto.ChannelCategoryDto;
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto;
import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto;
import tv.fenlebex.api.data.dto.MosaicDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao;
import tv.fenlebex.api.data.local.database.dao.ChannelDao;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource;

/**
 * The providers are its only state, so one factory can serve any number of get() calls, and each
 * call yields a separate ChannelRepository made with the new operator.
 */
public final class ChannelRepositoryFactory implements Provider<ChannelRepository> {
  private final Provider<ChannelDao> channelDao;

  private final Provider<ChannelCategoryDao> channelCategoryDao;

  private final Provider<ILocalCache> localCache;

  private final Provider<DeviceType> deviceType;

  /**
   * Named propertiesProvider and typed as a SystemPropertyReader provider; the same name is reused
   * for the resolved reader in the second newInstance overload.
   */
  private final Provider<SystemPropertyReader> propertiesProvider;

  /**
   * All seven mapper fields share the three-parameter EntityMapper type and differ only in their
   * type arguments. bootstrapSource and featureSource take Object as the first argument, where the
   * others name a Dto class.
   */
  private final Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelSource;

  /**
   * Fully qualified because the imported tv.fenlebex.ChannelInfo already uses the simple name. The
   * same applies to the serialization ChannelCategory and ChannelGroup below.
   */
  private final Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> bootstrapSource;

  private final Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicSource;

  private final Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> mediaResourceSource;

  private final Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> categoryInfoSource;

  /**
   * categoryInfoSource and categorySource share their first two type arguments, ChannelCategoryDto
   * and ChannelCategory, and differ only in the third, so the compiler rejects passing one where
   * the other is expected.
   */
  private final Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> categorySource;

  private final Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> featureSource;

  /**
   * Every parameter has a distinct generic type, so a reorder here that is not matched in get()
   * and both newInstance overloads fails to compile instead of wiring the wrong dependency.
   */
  public ChannelRepositoryFactory(Provider<ChannelDao> channelDao,
      Provider<ChannelCategoryDao> channelCategoryDao, Provider<ILocalCache> localCache,
      Provider<DeviceType> deviceType, Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelSource,
      Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> bootstrapSource,
      Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicSource,
      Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> mediaResourceSource,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> categoryInfoSource,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> categorySource,
      Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> featureSource) {
    // The providers are stored without null checks, so a null one is only noticed when get()
    // dereferences it.
    this.channelDao = channelDao;
    this.channelCategoryDao = channelCategoryDao;
    this.localCache = localCache;
    this.deviceType = deviceType;
    this.propertiesProvider = propertiesProvider;
    this.channelSource = channelSource;
    this.bootstrapSource = bootstrapSource;
    this.mosaicSource = mosaicSource;
    this.mediaResourceSource = mediaResourceSource;
    this.categoryInfoSource = categoryInfoSource;
    this.categorySource = categorySource;
    this.featureSource = featureSource;
  }

  @Override
  public ChannelRepository get() {
    // Resolves the providers once per call, left to right in field order, and passes the plain
    // values. Because these arguments are no longer Provider types, Java picks the overload that
    // returns a ChannelRepository, not the one that returns a factory.
    return newInstance(channelDao.get(), channelCategoryDao.get(), localCache.get(), deviceType.get(), propertiesProvider.get(), channelSource.get(), bootstrapSource.get(), mosaicSource.get(), mediaResourceSource.get(), categoryInfoSource.get(), categorySource.get(), featureSource.get());
  }

  /**
   * This overload takes providers and is for callers that want a factory rather than a repository;
   * it resolves nothing itself.
   */
  public static ChannelRepositoryFactory newInstance(Provider<ChannelDao> channelDao,
      Provider<ChannelCategoryDao> channelCategoryDao, Provider<ILocalCache> localCache,
      Provider<DeviceType> deviceType, Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelSource,
      Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> bootstrapSource,
      Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicSource,
      Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> mediaResourceSource,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> categoryInfoSource,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> categorySource,
      Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> featureSource) {
    return new ChannelRepositoryFactory(channelDao, channelCategoryDao, localCache, deviceType, propertiesProvider, channelSource, bootstrapSource, mosaicSource, mediaResourceSource, categoryInfoSource, categorySource, featureSource);
  }

  /**
   * This overload takes resolved values and is shared by get() and by callers that already hold
   * the dependencies, so the repository is constructed in one place.
   */
  public static ChannelRepository newInstance(ChannelDao channelDao,
      ChannelCategoryDao channelCategoryDao, ILocalCache localCache, DeviceType deviceType,
      SystemPropertyReader propertiesProvider,
      EntityMapper<ChannelDto, ChannelInfo, Channel> channelSource,
      EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo> bootstrapSource,
      EntityMapper<MosaicDto, MediaInfo2, Channel2> mosaicSource,
      EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource> mediaResourceSource,
      EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto> categoryInfoSource,
      EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory> categorySource,
      EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup> featureSource) {
    // The arguments pass through in field order and must line up with the parameter types of the
    // ChannelRepository constructor.
    return new ChannelRepository(channelDao, channelCategoryDao, localCache, deviceType, propertiesProvider, channelSource, bootstrapSource, mosaicSource, mediaResourceSource, categoryInfoSource, categorySource, featureSource);
  }
}
