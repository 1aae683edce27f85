/*
 * Resolves two dependencies from providers on each get and forwards them, together with the
 * module, to a static provide method. That method fails fast with NullPointerException if the
 * module yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies RecordingRepository2 through provideReminderSyncRepository. primarySource holds the
 * ReminderApi and secondarySource the DeviceLocalRepository, passed in that order.
 */
public final class DataSourceFactory implements Provider {
   private final DataModule module;

   private final Provider<ReminderApi> primarySource;

   private final Provider<DeviceLocalRepository> secondarySource;

   public DataSourceFactory(
      DataModule module, Provider<ReminderApi> primarySource, Provider<DeviceLocalRepository> secondarySource
   ) {
      this.module = module;
      this.primarySource = primarySource;
      this.secondarySource = secondarySource;
   }

   @Override
   public RecordingRepository2 get() {
      // The ReminderApi is resolved before the DeviceLocalRepository; if the first provider
      // throws, the second is never called.
      return provide(
         this.module, this.primarySource.get(), this.secondarySource.get()
      );
   }

   public static DataSourceFactory create(
      DataModule module, Provider<ReminderApi> primarySource, Provider<DeviceLocalRepository> secondarySource
   ) {
      return new DataSourceFactory(module, primarySource, secondarySource);
   }

   /**
    * The parameter named deviceInfo is the DeviceLocalRepository. The returned object is exactly
    * what the module built, with no wrapping.
    */
   public static RecordingRepository2 provide(DataModule module, ReminderApi reminderApi, DeviceLocalRepository deviceInfo) {
      return Objects.requireNonNull(
         module.provideReminderSyncRepository(reminderApi, deviceInfo), "Cannot return null from a non-@Nullable @Provides method"
      );
   }
}
