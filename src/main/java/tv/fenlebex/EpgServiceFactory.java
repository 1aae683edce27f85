/*
 * Supplies an IEpgService through ServiceModule.provideEpgService. The service is built from a
 * ProgramRepository3 (held in timeProvider) and a ContentOptionsProvider (held in clockProvider).
 * get() resolves both on each call, in that order, and delegates to the static provideEpgService.
 * That method throws NullPointerException on a null service.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.epg.IEpgService;

public final class EpgServiceFactory implements Provider<IEpgService> {
  private final ServiceModule epgModule;

  private final Provider<ProgramRepository3> timeProvider;

  private final Provider<ContentOptionsProvider> clockProvider;

  public EpgServiceFactory(ServiceModule epgModule,
      Provider<ProgramRepository3> timeProvider,
      Provider<ContentOptionsProvider> clockProvider) {
    this.epgModule = epgModule;
    this.timeProvider = timeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public IEpgService get() {
    return provideEpgService(epgModule, timeProvider.get(), clockProvider.get());
  }

  public static EpgServiceFactory create(ServiceModule epgModule,
      Provider<ProgramRepository3> timeProvider,
      Provider<ContentOptionsProvider> clockProvider) {
    return new EpgServiceFactory(epgModule, timeProvider, clockProvider);
  }

  public static IEpgService provideEpgService(ServiceModule epgModule, ProgramRepository3 time,
      ContentOptionsProvider clock) {
    // The ProgramRepository3 goes first and the ContentOptionsProvider second, the order
    // provideEpgService declares.
    return Objects.requireNonNull(epgModule.provideEpgService(time, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
