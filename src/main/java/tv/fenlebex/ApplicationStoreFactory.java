/*
 * Supplies AppInfo from ApplicationModule.provideApplicationData, asking the module again on each
 * get() rather than holding a value.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.application.AppInfo;

public final class ApplicationStoreFactory implements Provider {
  private final ApplicationModule module;

  public ApplicationStoreFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppInfo get() {
    return provideApplicationStore(module);
  }

  public static ApplicationStoreFactory create(ApplicationModule module) {
    return new ApplicationStoreFactory(module);
  }

  /**
   * Fails fast with NullPointerException if the module returns null, so any AppInfo handed out is
   * non-null.
   */
  public static AppInfo provideApplicationStore(ApplicationModule module) {
    return Objects.requireNonNull(module.provideApplicationData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
