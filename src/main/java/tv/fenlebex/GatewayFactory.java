/*
 * Supplies a ContentService by asking DataModule.provideSeriesRestRepository to combine a
 * SeriesApi with a RemoteRequester, both resolved from providers on every get(). The static
 * provideGateway performs the module call and the null check, while create only wraps the three
 * references in a new factory.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class GatewayFactory implements Provider<ContentService> {

    private final DataModule module;
    private final Provider<SeriesApi> apiProvider;
    private final Provider<RemoteRequester> requesterProvider;

    public GatewayFactory(DataModule module,
                          Provider<SeriesApi> apiProvider,
                          Provider<RemoteRequester> requesterProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.requesterProvider = requesterProvider;
    }

    @Override
    public ContentService get() {
        // The API is resolved first, then the requester, matching the parameter order of
        // provideGateway.
        return provideGateway(module, apiProvider.get(), requesterProvider.get());
    }

    public static GatewayFactory create(DataModule module,
                                        Provider<SeriesApi> apiProvider,
                                        Provider<RemoteRequester> requesterProvider) {
        return new GatewayFactory(module, apiProvider, requesterProvider);
    }

    public static ContentService provideGateway(DataModule module,
                                                SeriesApi api,
                                                RemoteRequester requester) {
        // Throws NullPointerException with the fixed message if the module returns null.
        return Objects.requireNonNull(module.provideSeriesRestRepository(api, requester), "Cannot return null from a non-@Nullable @Provides method");
    }
}
