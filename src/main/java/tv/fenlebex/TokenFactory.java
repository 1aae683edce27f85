/*
 * Supplies a LicenseAccessRepository constructed directly from an AccessFeaturesApi and a
 * RemoteRequester. get() resolves both providers on each call, and newInstance() calls the
 * constructor, so each call returns a new repository and needs no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

public final class TokenFactory implements Provider<LicenseAccessRepository> {
    private final Provider<AccessFeaturesApi> accessFeaturesApiProvider;

    private final Provider<RemoteRequester> remoteRequesterProvider;

    public TokenFactory(Provider<AccessFeaturesApi> accessFeaturesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        this.accessFeaturesApiProvider = accessFeaturesApiProvider;
        this.remoteRequesterProvider = remoteRequesterProvider;
    }

    @Override
    public LicenseAccessRepository get() {
        return newInstance(this.accessFeaturesApiProvider.get(), this.remoteRequesterProvider.get());
    }

    public static TokenFactory create(Provider<AccessFeaturesApi> accessFeaturesApiProvider, Provider<RemoteRequester> remoteRequesterProvider) {
        return new TokenFactory(accessFeaturesApiProvider, remoteRequesterProvider);
    }

    public static LicenseAccessRepository newInstance(AccessFeaturesApi accessFeaturesApi, RemoteRequester remoteRequester) {
        // Argument order follows the LicenseAccessRepository constructor: the API first, the
        // requester second.
        return new LicenseAccessRepository(accessFeaturesApi, remoteRequester);
    }
}
