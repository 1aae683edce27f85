/*
 * Supplies a SystemPropertyReader from ApplicationModule.provideSystemProperties, which takes no
 * arguments. get() and the static providePropertiesRepository both throw NullPointerException if
 * the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class PropertiesRepositoryFactory implements Provider<SystemPropertyReader> {
  private final ApplicationModule appModule;

  public PropertiesRepositoryFactory(ApplicationModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public SystemPropertyReader get() {
    // There are no providers to resolve, so each call simply asks the module again.
    return providePropertiesRepository(appModule);
  }

  public static PropertiesRepositoryFactory create(ApplicationModule appModule) {
    return new PropertiesRepositoryFactory(appModule);
  }

  public static SystemPropertyReader providePropertiesRepository(ApplicationModule appModule) {
    return Objects.requireNonNull(appModule.provideSystemProperties(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
