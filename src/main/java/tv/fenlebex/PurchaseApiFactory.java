/*
 * Supplies a PurchaseApi by resolving a StoreApi, a RemoteRequester and a DeviceLocalRepository
 * and passing just these to the module's provideProductRestRepository. The result is null-checked.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class PurchaseApiFactory implements Provider<PurchaseApi> {
	private final DataModule module;

  private final Provider<StoreApi> storeApiProvider;

  private final Provider<RemoteRequester> remoteRequesterProvider;

  /**
   * Holds a DeviceLocalRepository provider. Its value travels as deviceInfo, the third argument to
   * the module.
   */
  private final Provider<DeviceLocalRepository> deviceInfoProvider;

	public PurchaseApiFactory(DataModule module, Provider<StoreApi> storeApiProvider,
			Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
		this.module = module;
		this.storeApiProvider = storeApiProvider;
		this.remoteRequesterProvider = remoteRequesterProvider;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	@Override
	public PurchaseApi get() {
		// The three providers run left to right on each call. Whether instances are shared between
		// calls depends on the providers themselves.
		return providePurchaseApi(module, storeApiProvider.get(), remoteRequesterProvider.get(), deviceInfoProvider.get());
	}

	public static PurchaseApiFactory create(DataModule module, Provider<StoreApi> storeApiProvider,
			Provider<RemoteRequester> remoteRequesterProvider, Provider<DeviceLocalRepository> deviceInfoProvider) {
		return new PurchaseApiFactory(module, storeApiProvider, remoteRequesterProvider, deviceInfoProvider);
	}

	public static PurchaseApi providePurchaseApi(DataModule module, StoreApi storeApi,
			RemoteRequester remoteRequester, DeviceLocalRepository deviceInfo) {
		// A null result throws NullPointerException with this message rather than reaching the
		// caller.
		return Objects.requireNonNull(module.provideProductRestRepository(storeApi, remoteRequester, deviceInfo), "Cannot return null from a non-@Nullable @Provides method");
	}
}
