/*
 * Supplies StatisticsServiceImpl objects. get() resolves a StatisticsTracker from the stored
 * provider, and newInstance passes it to the StatisticsServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.statistic;

import javax.inject.Provider;

import tv.fenlebex.StatisticsTracker;

public final class StatisticServiceFactory implements Provider {
    private final Provider<StatisticsTracker> statisticSdkProvider;

    public StatisticServiceFactory(Provider<StatisticsTracker> statisticSdkProvider) {
        this.statisticSdkProvider = statisticSdkProvider;
    }

    @Override
    public StatisticsServiceImpl get() {
        return newInstance(statisticSdkProvider.get());
    }

    public static StatisticServiceFactory create(Provider<StatisticsTracker> statisticSdkProvider) {
        return new StatisticServiceFactory(statisticSdkProvider);
    }

    /**
     * Static entry that builds the service from a tracker already in hand; get() delegates here,
     * so both paths construct it the same way.
     */
    public static StatisticsServiceImpl newInstance(StatisticsTracker statisticSdk) {
        return new StatisticsServiceImpl(statisticSdk);
    }
}
