/*
 * Supplies the DeviceType held by ApplicationModule, asking the module again on each get and
 * rejecting a null value with NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType;

public final class DeviceTypeFactory implements Provider {
   /**
    * Named source, but it is the ApplicationModule passed to the constructor.
    */
   private final ApplicationModule source;

   public DeviceTypeFactory(ApplicationModule source) {
      this.source = source;
   }

   public static DeviceType provideDeviceType(ApplicationModule module) {
      return Objects.requireNonNull(module.provideDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public DeviceType get() {
      return provideDeviceType(this.source);
   }

   public static DeviceTypeFactory create(ApplicationModule module) {
      return new DeviceTypeFactory(module);
   }
}
