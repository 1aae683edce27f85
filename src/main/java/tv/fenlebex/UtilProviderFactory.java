/*
 * Supplies a DeviceInfo built by ApplicationModule.provideDeviceInfo from the Android Context that
 * contextProvider gives on each get(); DeviceInfo is the only type the factory yields.
 */
package tv.fenlebex;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.util.DeviceInfo;

public final class UtilProviderFactory implements Provider {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public UtilProviderFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideUtil(module, contextProvider.get());
  }

  public static UtilProviderFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new UtilProviderFactory(module, contextProvider);
  }

  public static DeviceInfo provideUtil(ApplicationModule instance, Context context) {
    // A null DeviceInfo fails here with a NullPointerException rather than reaching the caller.
    return Objects.requireNonNull(instance.provideDeviceInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
