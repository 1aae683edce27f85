/*
 * Supplies StatisticsManager instances. get reads an ApiManager from the held provider and passes
 * it to newInstance, which calls the StatisticsManager constructor.
 */
package tv.fenlebex.statistics;

import javax.inject.Provider;

import tv.fenlebex.libs.api.ApiManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StatisticsManager_Factory implements Provider {
  private final Provider<ApiManager> apiManagerProvider;

  public StatisticsManager_Factory(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public StatisticsManager get() {
    // Each call yields a new StatisticsManager, built with whatever ApiManager the provider
    // returns at that moment.
    return newInstance(apiManagerProvider.get());
  }

  public static StatisticsManager_Factory create(Provider<ApiManager> apiManagerProvider) {
    return new StatisticsManager_Factory(apiManagerProvider);
  }

  public static StatisticsManager newInstance(ApiManager apiManager) {
    return new StatisticsManager(apiManager);
  }
}
