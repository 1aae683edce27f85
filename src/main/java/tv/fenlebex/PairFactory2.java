/*
 * Creates a UserPropertyRepository on each get() by taking one UserProfileApi and one
 * DeviceLocalRepository from their providers and passing them to the constructor through
 * providePair.
 */
package tv.fenlebex;

import javax.inject.Provider;

/**
 * Yields a UserPropertyRepository built from a UserProfileApi and DeviceLocalRepository.
 */
public final class PairFactory2 implements Provider<UserPropertyRepository> {
    private final Provider<UserProfileApi> userProfileApiProvider;

    private final Provider<DeviceLocalRepository> deviceInfoProvider;

    public PairFactory2(Provider<UserProfileApi> provider, Provider<DeviceLocalRepository> provider2) {
        this.userProfileApiProvider = provider;
        this.deviceInfoProvider = provider2;
    }

    @Override
    public UserPropertyRepository get() {
        // The API provider is asked before the device provider; nothing is kept between calls.
        return providePair(this.userProfileApiProvider.get(), this.deviceInfoProvider.get());
    }

    public static PairFactory2 create(Provider<UserProfileApi> userProfileApi, Provider<DeviceLocalRepository> provider) {
        return new PairFactory2(userProfileApi, provider);
    }

    public static UserPropertyRepository providePair(UserProfileApi userProfileApi, DeviceLocalRepository deviceInfo) {
        // A constructor call, so unlike the module-backed factories there is no null check.
        return new UserPropertyRepository(userProfileApi, deviceInfo);
    }
}
