/*
 * Supplies a MediaSourceTokenRepository that DataModule's provideMediaSourceTokenRepository builds
 * from two inputs: the EntityMapper over Object, MediaResourceUrl and TimedLink, and a
 * MediaResourceTokenDao. On every call, get() resolves the mapper first and the DAO second, then
 * passes both through the static method of the same name. That method throws NullPointerException
 * if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink;

public final class SyncRepositoryProvider implements Provider {
  private final DataModule module;

  /**
   * This is the same mapper type that ApiCallAdapterProvider yields, so that provider fits this
   * field.
   */
  private final Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> entityMapperProvider;

  private final Provider<MediaResourceTokenDao> mediaResourceTokenDaoProvider;

  public SyncRepositoryProvider(DataModule module,
      Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> entityMapperProvider,
      Provider<MediaResourceTokenDao> mediaResourceTokenDaoProvider) {
    this.module = module;
    this.entityMapperProvider = entityMapperProvider;
    this.mediaResourceTokenDaoProvider = mediaResourceTokenDaoProvider;
  }

  @Override
  public MediaSourceTokenRepository get() {
    // Nothing is kept between calls, so each call produces the module's result from freshly
    // resolved inputs.
    return provideMediaSourceTokenRepository(module, entityMapperProvider.get(), mediaResourceTokenDaoProvider.get());
  }

  public static SyncRepositoryProvider create(DataModule module,
      Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> entityMapperProvider,
      Provider<MediaResourceTokenDao> mediaResourceTokenDaoProvider) {
    return new SyncRepositoryProvider(module, entityMapperProvider, mediaResourceTokenDaoProvider);
  }

  public static MediaSourceTokenRepository provideMediaSourceTokenRepository(DataModule instance,
      EntityMapper<Object, MediaResourceUrl, TimedLink> entityMapper,
      MediaResourceTokenDao mediaResourceTokenDao) {
    return Objects.requireNonNull(instance.provideMediaSourceTokenRepository(entityMapper, mediaResourceTokenDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
