/*
 * Supplies an AnalyticsEventSender by passing a StatisticsApi to
 * DataModule.provideStatisticsRepository. get() resolves the StatisticsApi on every call, and the
 * static provideConfig rejects a null module result with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigProvider2 implements Provider {
    private final DataModule module;

    private final Provider<StatisticsApi> statisticsApiProvider;

    public ConfigProvider2(DataModule module, Provider<StatisticsApi> statisticsApiProvider) {
        this.module = module;
        this.statisticsApiProvider = statisticsApiProvider;
    }

    @Override
    public AnalyticsEventSender get() {
        return provideConfig(module, statisticsApiProvider.get());
    }

    public static ConfigProvider2 create(DataModule module, Provider<StatisticsApi> statisticsApiProvider) {
        return new ConfigProvider2(module, statisticsApiProvider);
    }

    public static AnalyticsEventSender provideConfig(DataModule instance,
            StatisticsApi statisticsApi) {
        // The module method is named provideStatisticsRepository, but its result is returned here
        // as an AnalyticsEventSender.
        return Objects.requireNonNull(instance.provideStatisticsRepository(statisticsApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
