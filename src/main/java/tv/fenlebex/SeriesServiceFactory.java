/*
 * Produces an ISeriesService by passing the ContentSource resolved at each get() to
 * ServiceModule.provideSeriesService. The module is fixed at construction, and newInstance rejects
 * a null module result with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.series.ISeriesService;

public final class SeriesServiceFactory implements Provider<ISeriesService> {
  private final ServiceModule serviceModule;

  private final Provider<ContentSource> contentSourceProvider;

  public SeriesServiceFactory(
      ServiceModule serviceModule, Provider<ContentSource> contentSourceProvider) {
    this.serviceModule = serviceModule;
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public ISeriesService get() {
    // ContentSource is fetched afresh on each call; whether it is a shared instance is up to its
    // Provider, since this class caches nothing.
    return newInstance(serviceModule, contentSourceProvider.get());
  }

  public static SeriesServiceFactory create(
      ServiceModule serviceModule, Provider<ContentSource> contentSourceProvider) {
    return new SeriesServiceFactory(serviceModule, contentSourceProvider);
  }

  public static ISeriesService newInstance(
      ServiceModule instance, ContentSource contentSource) {
    // The null check makes a missing service fail here rather than at a later caller.
    return Objects.requireNonNull(
        instance.provideSeriesService(contentSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
