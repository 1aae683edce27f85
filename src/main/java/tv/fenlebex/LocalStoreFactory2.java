/*
 * Supplies a PurchaseService built by RepositoryModule.provideStoreRepository from a
 * PurchaseCache, a SubscriptionService, a PurchaseService2 and an ILocalCache. get resolves the
 * four providers left to right and forwards them with the module to the static provide. provide
 * throws NullPointerException if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.cache.ILocalCache;

public final class LocalStoreFactory2 implements Provider {
   private final RepositoryModule module;
   /**
    * Field names do not match their types: remote supplies the PurchaseCache, session the
    * SubscriptionService and settings the PurchaseService2.
    */
   private final Provider<PurchaseCache> remote;
   private final Provider<SubscriptionService> session;
   private final Provider<PurchaseService2> settings;
   private final Provider<ILocalCache> localCache;

   public LocalStoreFactory2(
      RepositoryModule module,
      Provider<PurchaseCache> remote,
      Provider<SubscriptionService> session,
      Provider<PurchaseService2> settings,
      Provider<ILocalCache> localCache
   ) {
      this.module = module;
      this.remote = remote;
      this.session = session;
      this.settings = settings;
      this.localCache = localCache;
   }

   @Override
   public PurchaseService get() {
      return provide(
         this.module,
         this.remote.get(),
         this.session.get(),
         this.settings.get(),
         this.localCache.get()
      );
   }

   public static LocalStoreFactory2 create(
      RepositoryModule module,
      Provider<PurchaseCache> remote,
      Provider<SubscriptionService> session,
      Provider<PurchaseService2> settings,
      Provider<ILocalCache> localCache
   ) {
      return new LocalStoreFactory2(module, remote, session, settings, localCache);
   }

   public static PurchaseService provide(
      RepositoryModule module, PurchaseCache purchaseCache, SubscriptionService subscriptionService, PurchaseService2 purchaseService, ILocalCache localCache
   ) {
      return Objects.requireNonNull(
         module.provideStoreRepository(purchaseCache, subscriptionService, purchaseService, localCache), "Cannot return null from a non-@Nullable @Provides method"
      );
   }
}
