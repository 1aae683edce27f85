/*
 * Yields the IVodService built by ServiceModule.provideVodService from a VodApi and a
 * ContentOptionsProvider. get() pulls both from their providers, VodApi first, then passes them
 * with the module to the static provideVodService, which rejects a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.vod.IVodService;

public final class VodServiceFactory implements Provider {
  private final ServiceModule vodModule;

  private final Provider<VodApi> vodConfigProvider;

  private final Provider<ContentOptionsProvider> vodDataSourceProvider;

  public VodServiceFactory(ServiceModule vodModule, Provider<VodApi> vodConfigProvider,
      Provider<ContentOptionsProvider> vodDataSourceProvider) {
    this.vodModule = vodModule;
    this.vodConfigProvider = vodConfigProvider;
    this.vodDataSourceProvider = vodDataSourceProvider;
  }

  @Override
  public IVodService get() {
    return provideVodService(vodModule, vodConfigProvider.get(), vodDataSourceProvider.get());
  }

  public static VodServiceFactory create(ServiceModule vodModule,
      Provider<VodApi> vodConfigProvider,
      Provider<ContentOptionsProvider> vodDataSourceProvider) {
    return new VodServiceFactory(vodModule, vodConfigProvider, vodDataSourceProvider);
  }

  /**
   * Returns the module's service unchanged once it is known to be non-null; a null raises
   * NullPointerException with the fixed message.
   */
  public static IVodService provideVodService(ServiceModule vodModule,
      VodApi vodConfig, ContentOptionsProvider vodDataSource) {
    return Objects.requireNonNull(vodModule.provideVodService(vodConfig, vodDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
