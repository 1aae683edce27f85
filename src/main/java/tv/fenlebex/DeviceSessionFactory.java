/*
 * Supplies a StatisticsTracker built by RepositoryModule.provideStatisticsRepository from six
 * dependencies: a device repository, a viewing event tracker, an analytics event sender, a user
 * manager, a license manager and a remote property reader. get resolves the six providers in that
 * order and hands them to the static provide, which rejects a null result with
 * NullPointerException. No instance is cached here.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader;
import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class DeviceSessionFactory implements Provider {
   private final RepositoryModule module;

   private final Provider<IDeviceRepository> deviceRepository;

   /**
    * Field names do not follow the types. configStore holds the ViewingEventTracker provider,
    * clientStore the AnalyticsEventSender, sessionStore the UserManager, tokenStore the
    * LicenseManager and propertiesStore the RemotePropertyReader.
    */
   private final Provider<ViewingEventTracker> configStore;

   private final Provider<AnalyticsEventSender> clientStore;

   private final Provider<UserManager> sessionStore;

   private final Provider<LicenseManager> tokenStore;

   private final Provider<RemotePropertyReader> propertiesStore;

   public DeviceSessionFactory(
      RepositoryModule module,
      Provider<IDeviceRepository> deviceRepository,
      Provider<ViewingEventTracker> configStore,
      Provider<AnalyticsEventSender> clientStore,
      Provider<UserManager> sessionStore,
      Provider<LicenseManager> tokenStore,
      Provider<RemotePropertyReader> propertiesStore
   ) {
      this.module = module;
      this.deviceRepository = deviceRepository;
      this.configStore = configStore;
      this.clientStore = clientStore;
      this.sessionStore = sessionStore;
      this.tokenStore = tokenStore;
      this.propertiesStore = propertiesStore;
   }

   @Override
   public StatisticsTracker get() {
      // Arguments are evaluated left to right, so a provider that throws stops the later ones from
      // being called.
      return provide(
         this.module,
         this.deviceRepository.get(),
         this.configStore.get(),
         this.clientStore.get(),
         this.sessionStore.get(),
         this.tokenStore.get(),
         this.propertiesStore.get()
      );
   }

   public static DeviceSessionFactory create(
      RepositoryModule module,
      Provider<IDeviceRepository> deviceRepository,
      Provider<ViewingEventTracker> configStore,
      Provider<AnalyticsEventSender> clientStore,
      Provider<UserManager> sessionStore,
      Provider<LicenseManager> tokenStore,
      Provider<RemotePropertyReader> propertiesStore
   ) {
      return new DeviceSessionFactory(module, deviceRepository, configStore, clientStore, sessionStore, tokenStore, propertiesStore);
   }

   /**
    * Static so the tracker can be built from objects that are already resolved, without going
    * through providers.
    */
   public static StatisticsTracker provide(
      RepositoryModule module,
      IDeviceRepository deviceRepository,
      ViewingEventTracker viewingEventTracker,
      AnalyticsEventSender analyticsEventSender,
      UserManager userManager,
      LicenseManager licenseManager,
      RemotePropertyReader propertyReader
   ) {
      return Objects.requireNonNull(
         module.provideStatisticsRepository(deviceRepository, viewingEventTracker, analyticsEventSender, userManager, licenseManager, propertyReader),
         "Cannot return null from a non-@Nullable @Provides method"
      );
   }
}
