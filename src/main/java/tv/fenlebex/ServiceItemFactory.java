/*
 * Resolves a Retrofit instance from its provider on each get and passes it to
 * NetworkModule.provideDeviceApi. It throws NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Despite the class name, this supplies a DeviceRestApi, which NetworkModule builds from a
 * Retrofit.
 */
public final class ServiceItemFactory implements Provider {
   private final NetworkModule module;

   private final Provider<Retrofit> source;

   public ServiceItemFactory(NetworkModule module, Provider<Retrofit> source) {
      this.module = module;
      this.source = source;
   }

   @Override
   public DeviceRestApi get() {
      return provide(this.module, this.source.get());
   }

   public static ServiceItemFactory create(NetworkModule module, Provider<Retrofit> source) {
      return new ServiceItemFactory(module, source);
   }

   /**
    * The parameter named settingsKey is the Retrofit instance the API is built from. Nothing is
    * cached, so each get asks the module again.
    */
   public static DeviceRestApi provide(NetworkModule module, Retrofit settingsKey) {
      return Objects.requireNonNull(module.provideDeviceApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
   }
}
