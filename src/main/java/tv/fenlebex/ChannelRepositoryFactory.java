/*
 * Assembles the IChannelLocalRepository from two DAOs, the local cache, the DeviceType, the system
 * property reader and seven entity mappers. get() resolves all twelve providers in the order the
 * constructor stored them. It passes them with the DataModule to provideChannelRepository, which
 * calls the module's provideChannelLocalRepository and rejects null. The static method takes plain
 * values, so a caller that already holds the dependencies can skip the providers; create does the
 * same wiring as the constructor. No result is kept, so every get() makes fresh provider calls and
 * calls the module again.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.dto.ChannelCategoryDto;
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto;
import tv.fenlebex.api.data.dto.ChannelDto;
import tv.fenlebex.api.data.dto.ChannelMediaResourceDto;
import tv.fenlebex.api.data.dto.MosaicDto;
import tv.fenlebex.api.data.local.cache.ILocalCache;
import tv.fenlebex.api.data.local.database.dao.ChannelCategoryDao;
import tv.fenlebex.api.data.local.database.dao.ChannelDao;
import tv.fenlebex.api.data.local.repository.channel.IChannelLocalRepository;
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel;
import tv.fenlebex.api.data.remote.rest.api.serialization.Channel2;
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource;

public final class ChannelRepositoryFactory implements Provider {
  /**
   * Module that builds the repository; it is held for the life of this factory and passed as the
   * instance argument.
   */
  private final DataModule module;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<ChannelCategoryDao> channelCategoryDaoProvider;

  private final Provider<ILocalCache> localCacheProvider;

  /**
   * Supplies the serialization DeviceType, which is handed to the module next to the property
   * reader.
   */
  private final Provider<DeviceType> deviceTypeProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  /**
   * Mapper among ChannelDto, ChannelInfo and the serialization Channel; the unqualified
   * ChannelInfo is this package's type, not the serialization ChannelInfo used by
   * objectIdSettingsProvider.
   */
  private final Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelIdInfoProvider;

  /**
   * The first type argument is Object, so this mapper is declared without a DTO type; its third
   * argument is the serialization ChannelInfo.
   */
  private final Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> objectIdSettingsProvider;

  /**
   * Mapper typed over MosaicDto, this package's MediaInfo2 holder and the serialization Channel2.
   */
  private final Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicIdProvider;

  /**
   * Mapper typed over ChannelMediaResourceDto, ProtectedMediaResource and the serialization
   * StreamSource.
   */
  private final Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> channelMediaIdProvider;

  /**
   * The two channel category mappers share their first two type arguments and differ in the third:
   * ChannelCategoryInfoDto here, and the serialization ChannelCategory in the next field. Both are
   * passed to the module, in this order.
   */
  private final Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> channelCategoryInfoIdProvider;

  private final Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> channelCategoryIdProvider;

  /**
   * Like objectIdSettingsProvider, this is declared with Object as the first type argument; the
   * second and third are this package's ChannelGroup and the serialization ChannelGroup.
   */
  private final Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> objectIdPreferencesProvider;

  public ChannelRepositoryFactory(DataModule module, Provider<ChannelDao> channelDaoProvider,
      Provider<ChannelCategoryDao> channelCategoryDaoProvider,
      Provider<ILocalCache> localCacheProvider, Provider<DeviceType> deviceTypeProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelIdInfoProvider,
      Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> objectIdSettingsProvider,
      Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicIdProvider,
      Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> channelMediaIdProvider,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> channelCategoryInfoIdProvider,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> channelCategoryIdProvider,
      Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> objectIdPreferencesProvider) {
    this.module = module;
    this.channelDaoProvider = channelDaoProvider;
    this.channelCategoryDaoProvider = channelCategoryDaoProvider;
    this.localCacheProvider = localCacheProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.propertiesProvider = propertiesProvider;
    this.channelIdInfoProvider = channelIdInfoProvider;
    this.objectIdSettingsProvider = objectIdSettingsProvider;
    this.mosaicIdProvider = mosaicIdProvider;
    this.channelMediaIdProvider = channelMediaIdProvider;
    this.channelCategoryInfoIdProvider = channelCategoryInfoIdProvider;
    this.channelCategoryIdProvider = channelCategoryIdProvider;
    this.objectIdPreferencesProvider = objectIdPreferencesProvider;
  }

  @Override
  public IChannelLocalRepository get() {
    // Each provider's get() runs once per call, left to right; if any of them throws, the ones
    // after it are never called and no repository is made.
    return provideChannelRepository(module, channelDaoProvider.get(), channelCategoryDaoProvider.get(), localCacheProvider.get(), deviceTypeProvider.get(), propertiesProvider.get(), channelIdInfoProvider.get(), objectIdSettingsProvider.get(), mosaicIdProvider.get(), channelMediaIdProvider.get(), channelCategoryInfoIdProvider.get(), channelCategoryIdProvider.get(), objectIdPreferencesProvider.get());
  }

  public static ChannelRepositoryFactory create(DataModule module,
      Provider<ChannelDao> channelDaoProvider,
      Provider<ChannelCategoryDao> channelCategoryDaoProvider,
      Provider<ILocalCache> localCacheProvider, Provider<DeviceType> deviceTypeProvider,
      Provider<SystemPropertyReader> propertiesProvider,
      Provider<EntityMapper<ChannelDto, ChannelInfo, Channel>> channelIdInfoProvider,
      Provider<EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo>> objectIdSettingsProvider,
      Provider<EntityMapper<MosaicDto, MediaInfo2, Channel2>> mosaicIdProvider,
      Provider<EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource>> channelMediaIdProvider,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>> channelCategoryInfoIdProvider,
      Provider<EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory>> channelCategoryIdProvider,
      Provider<EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup>> objectIdPreferencesProvider) {
    // The providers are stored unresolved; nothing is fetched until get() runs.
    return new ChannelRepositoryFactory(module, channelDaoProvider, channelCategoryDaoProvider, localCacheProvider, deviceTypeProvider, propertiesProvider, channelIdInfoProvider, objectIdSettingsProvider, mosaicIdProvider, channelMediaIdProvider, channelCategoryInfoIdProvider, channelCategoryIdProvider, objectIdPreferencesProvider);
  }

  public static IChannelLocalRepository provideChannelRepository(DataModule instance,
      ChannelDao channelDao, ChannelCategoryDao channelCategoryDao, ILocalCache localCache,
      DeviceType deviceType, SystemPropertyReader properties,
      EntityMapper<ChannelDto, ChannelInfo, Channel> channelIdInfo,
      EntityMapper<Object, ChannelSettings, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelInfo> objectIdSettings,
      EntityMapper<MosaicDto, MediaInfo2, Channel2> mosaicId,
      EntityMapper<ChannelMediaResourceDto, ProtectedMediaResource, StreamSource> channelMediaId,
      EntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto> channelCategoryInfoId,
      EntityMapper<ChannelCategoryDto, ChannelCategory, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory> channelCategoryId,
      EntityMapper<Object, ChannelGroup, tv.fenlebex.api.data.remote.rest.api.serialization.ChannelGroup> objectIdPreferences) {
    // Arguments go to the module in the order they arrive. All twelve parameter types differ, so a
    // swapped argument in get() fails to compile. A null result becomes a NullPointerException
    // with the message below.
    return Objects.requireNonNull(instance.provideChannelLocalRepository(channelDao, channelCategoryDao, localCache, deviceType, properties, channelIdInfo, objectIdSettings, mosaicId, channelMediaId, channelCategoryInfoId, channelCategoryId, objectIdPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
