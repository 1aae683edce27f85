/*
 * Supplies a VodRepository on each get() by resolving device data, system properties and a
 * ContentMediaApi, in that order, and passing them to the DataModule's provideVodRepository.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class VodRepositoryFactory implements Provider<VodRepository> {
	private final DataModule module;

  private final Provider<DeviceLocalRepository> deviceInfoProvider;

  private final Provider<SystemPropertyReader> propertiesProvider;

  /**
   * ContentMediaApiFactory is one source of this type in this code. It obtains the API from the
   * NetworkModule's provideVodApi.
   */
  private final Provider<ContentMediaApi> contentMediaApiProvider;

	public VodRepositoryFactory(DataModule module, Provider<DeviceLocalRepository> deviceInfoProvider,
			Provider<SystemPropertyReader> propertiesProvider, Provider<ContentMediaApi> contentMediaApiProvider) {
		this.module = module;
		this.deviceInfoProvider = deviceInfoProvider;
		this.propertiesProvider = propertiesProvider;
		this.contentMediaApiProvider = contentMediaApiProvider;
	}

	@Override
	public VodRepository get() {
		// A failing propertiesProvider leaves contentMediaApiProvider uncalled, since arguments
		// are evaluated left to right.
		return provideVodRepository(module, deviceInfoProvider.get(), propertiesProvider.get(), contentMediaApiProvider.get());
	}

	public static VodRepositoryFactory create(DataModule module, Provider<DeviceLocalRepository> deviceInfoProvider,
			Provider<SystemPropertyReader> propertiesProvider, Provider<ContentMediaApi> contentMediaApiProvider) {
		return new VodRepositoryFactory(module, deviceInfoProvider, propertiesProvider, contentMediaApiProvider);
	}

	public static VodRepository provideVodRepository(DataModule module, DeviceLocalRepository deviceInfo,
			SystemPropertyReader systemProperties, ContentMediaApi api) {
		// The module receives the three values in the same order. A null repository throws
		// NullPointerException with this message.
		return Objects.requireNonNull(module.provideVodRepository(deviceInfo, systemProperties, api), "Cannot return null from a non-@Nullable @Provides method");
	}
}
