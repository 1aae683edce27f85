/*
 * Supplies ParentalControlService objects. get() resolves a ParentalControlManager from the stored
 * provider, and newInstance passes it to the ParentalControlService constructor.
 */
package tv.fenlebex.api.domain.service.parental;

import javax.inject.Provider;

import tv.fenlebex.ParentalControlManager;

public final class ParentalServiceFactory implements Provider {
    private final Provider<ParentalControlManager> parentalSdkProvider;

    public ParentalServiceFactory(Provider<ParentalControlManager> parentalSdkProvider) {
        this.parentalSdkProvider = parentalSdkProvider;
    }

    @Override
    public ParentalControlService get() {
        // The manager provider is asked anew on every call, so any change in what it returns shows
        // up in the next service built here.
        return newInstance(parentalSdkProvider.get());
    }

    public static ParentalServiceFactory create(Provider<ParentalControlManager> parentalSdkProvider) {
        return new ParentalServiceFactory(parentalSdkProvider);
    }

    public static ParentalControlService newInstance(ParentalControlManager parentalSdk) {
        return new ParentalControlService(parentalSdk);
    }
}
