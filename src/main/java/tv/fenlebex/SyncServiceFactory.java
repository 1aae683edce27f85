/*
 * Supplies a LicenseChecker from DataModule.provideLicenseRepository, given an AccessFeaturesApi
 * and a RemoteRequester. get() resolves both providers, and the static provide() forwards them
 * with the held module, turning a null return into a NullPointerException. TokenFactory takes the
 * same two inputs but calls a constructor instead of the module.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class SyncServiceFactory implements Provider<LicenseChecker> {
    private final DataModule module;

    private final Provider<AccessFeaturesApi> accessFeaturesApiProvider;

    private final Provider<RemoteRequester> remoteRequesterProvider;

    public SyncServiceFactory(DataModule dataModule, Provider<AccessFeaturesApi> accessFeaturesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        this.module = dataModule;
        this.accessFeaturesApiProvider = accessFeaturesApiProvider;
        this.remoteRequesterProvider = remoteRequesterProvider;
    }

    @Override
    public LicenseChecker get() {
        // Both inputs are resolved fresh on every call, and the factory keeps no result between
        // calls.
        return provide(this.module, this.accessFeaturesApiProvider.get(), this.remoteRequesterProvider.get());
    }

    public static SyncServiceFactory create(DataModule dataModule, Provider<AccessFeaturesApi> accessFeaturesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        return new SyncServiceFactory(dataModule, accessFeaturesApiProvider, remoteRequesterProvider);
    }

    public static LicenseChecker provide(DataModule dataModule, AccessFeaturesApi accessFeaturesApi, RemoteRequester remoteRequester) {
        return Objects.requireNonNull(dataModule.provideLicenseRepository(accessFeaturesApi, remoteRequester), "Cannot return null from a non-@Nullable @Provides method");
    }
}
