/*
 * Builds a new MediaSourceTokenRepositoryImpl on every get() from the mapper typed Object,
 * MediaResourceUrl and TimedLink, together with a MediaResourceTokenDao. Both come from Providers
 * queried at each call, mapper first. The result comes straight from the constructor, so no null
 * check is applied.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao;
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink;

public final class ServiceDaoFactory implements Provider<MediaSourceTokenRepositoryImpl> {
  private final Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> serviceProvider;

  private final Provider<MediaResourceTokenDao> daoProvider;

  public ServiceDaoFactory(
      Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> serviceProvider,
      Provider<MediaResourceTokenDao> daoProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public MediaSourceTokenRepositoryImpl get() {
    // If serviceProvider throws, the DAO Provider is never asked.
    return newInstance(serviceProvider.get(), daoProvider.get());
  }

  public static ServiceDaoFactory create(
      Provider<EntityMapper<Object, MediaResourceUrl, TimedLink>> serviceProvider,
      Provider<MediaResourceTokenDao> daoProvider) {
    return new ServiceDaoFactory(serviceProvider, daoProvider);
  }

  /**
   * Static path for callers that already hold the mapper and the DAO; they are passed to the
   * constructor in this order.
   */
  public static MediaSourceTokenRepositoryImpl newInstance(
      EntityMapper<Object, MediaResourceUrl, TimedLink> service, MediaResourceTokenDao dao) {
    return new MediaSourceTokenRepositoryImpl(service, dao);
  }
}
