/*
 * Supplies AdvertisementServiceImpl instances built over an AdvertisementApi taken from the
 * injected provider. Each get asks the provider anew and constructs a new service, because the
 * factory keeps no instance.
 */
package tv.fenlebex.api.domain.service.advertisement;

import javax.inject.Provider;

import tv.fenlebex.AdvertisementApi;

public final class AdvertisementServiceFactory implements Provider {
    private final Provider<AdvertisementApi> advertisementApi;

    public AdvertisementServiceFactory(Provider<AdvertisementApi> provider) {
        this.advertisementApi = provider;
    }

    @Override
    public AdvertisementServiceImpl get() {
        return newInstance(this.advertisementApi.get());
    }

    public static AdvertisementServiceFactory create(Provider<AdvertisementApi> provider) {
        return new AdvertisementServiceFactory(provider);
    }

    public static AdvertisementServiceImpl newInstance(AdvertisementApi advertisementApi) {
        return new AdvertisementServiceImpl(advertisementApi);
    }
}
