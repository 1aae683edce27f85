/*
 * Gives a javax.inject Provider of IStatisticsService backed by a ServiceModule and a
 * StatisticsTracker provider. get() resolves the tracker each time and passes both to the static
 * provideStatisticsService.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.statistic.IStatisticsService;

/**
 * Delegates to ServiceModule.provideStatisticsService with the current StatisticsTracker and rejects a
 * null result.
 */
public final class StatisticsServiceFactory implements Provider<IStatisticsService> {
  private final ServiceModule serviceModule;

  /**
   * Kept as a Provider so the tracker is obtained at get() time rather than when the factory is
   * constructed.
   */
  private final Provider<StatisticsTracker> statisticsProvider;

  public StatisticsServiceFactory(ServiceModule serviceModule,
      Provider<StatisticsTracker> statisticsProvider) {
    this.serviceModule = serviceModule;
    this.statisticsProvider = statisticsProvider;
  }

  @Override
  public IStatisticsService get() {
    return provideStatisticsService(serviceModule, statisticsProvider.get());
  }

  /**
   * A static alias for the constructor, matching the create methods of the other factories.
   */
  public static StatisticsServiceFactory create(ServiceModule serviceModule,
      Provider<StatisticsTracker> statisticsProvider) {
    return new StatisticsServiceFactory(serviceModule, statisticsProvider);
  }

  public static IStatisticsService provideStatisticsService(
      ServiceModule instance, StatisticsTracker statisticsManager) {
    return Objects.requireNonNull(instance.provideStatisticsService(statisticsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
