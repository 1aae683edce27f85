/*
 * Builds a new StatisticsSender on each get() from the StatisticsApi its provider returns. The
 * static provideHistoryTracker does the construction and needs no factory instance.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class HistoryTrackerFactory implements Provider<StatisticsSender> {
  private final Provider<StatisticsApi> historyProvider;

  public HistoryTrackerFactory(Provider<StatisticsApi> historyProvider) {
    this.historyProvider = historyProvider;
  }

  @Override
  public StatisticsSender get() {
    return provideHistoryTracker(historyProvider.get());
  }

  public static HistoryTrackerFactory create(Provider<StatisticsApi> historyProvider) {
    return new HistoryTrackerFactory(historyProvider);
  }

  public static StatisticsSender provideHistoryTracker(StatisticsApi history) {
    // This is plain construction, so the result is never null.
    return new StatisticsSender(history);
  }
}
