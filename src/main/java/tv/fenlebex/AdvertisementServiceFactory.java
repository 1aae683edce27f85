/*
 * Supplies an IAdvertisementService by taking an AdvertisementApi from its provider and passing it
 * to ServiceModule.provideAdvertisementService. A null result is rejected.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.advertisement.IAdvertisementService;

/**
 * Implements the raw Provider type, so code that holds it as a plain Provider gets an Object from
 * get and must cast it.
 */
public final class AdvertisementServiceFactory implements Provider {
   private final ServiceModule module;

   private final Provider<AdvertisementApi> adSource;

   public AdvertisementServiceFactory(ServiceModule module, Provider<AdvertisementApi> adSource) {
      this.module = module;
      this.adSource = adSource;
   }

   @Override
   public IAdvertisementService get() {
      // Calls adSource.get() and the module again on every call, because this class caches
      // nothing.
      return provide(this.module, this.adSource.get());
   }

   public static AdvertisementServiceFactory create(ServiceModule module, Provider<AdvertisementApi> adSource) {
      return new AdvertisementServiceFactory(module, adSource);
   }

   public static IAdvertisementService provide(ServiceModule module, AdvertisementApi advertisementApi) {
      return Objects.requireNonNull(module.provideAdvertisementService(advertisementApi), "Cannot return null from a non-@Nullable @Provides method");
   }
}
