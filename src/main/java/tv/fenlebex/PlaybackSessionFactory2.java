/*
 * Supplies a RemoteRequester by passing a SystemPropertyReader and a MediaResourceApi to
 * DataModule.providePaginationService, throwing if the module returns null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class PlaybackSessionFactory2 implements Provider {
    private final DataModule propertiesModule;

    /**
     * Supplies the SystemPropertyReader, first module argument.
     */
    private final Provider<SystemPropertyReader> userPropertiesProvider;

    /**
     * Supplies the MediaResourceApi, second module argument.
     */
    private final Provider<MediaResourceApi> deviceIdentityProvider;

    public PlaybackSessionFactory2(DataModule propertiesModule,
                                       Provider<SystemPropertyReader> userPropertiesProvider,
                                       Provider<MediaResourceApi> deviceIdentityProvider) {
        this.propertiesModule = propertiesModule;
        this.userPropertiesProvider = userPropertiesProvider;
        this.deviceIdentityProvider = deviceIdentityProvider;
    }

    @Override
    public RemoteRequester get() {
        // Resolves the property reader, then the API, on every call; neither provider is touched
        // before get().
        return provideRemoteRequester(propertiesModule, userPropertiesProvider.get(), deviceIdentityProvider.get());
    }

    public static PlaybackSessionFactory2 create(DataModule propertiesModule,
                                                         Provider<SystemPropertyReader> userPropertiesProvider,
                                                         Provider<MediaResourceApi> deviceIdentityProvider) {
        return new PlaybackSessionFactory2(propertiesModule, userPropertiesProvider, deviceIdentityProvider);
    }

    /**
     * Static entry point for callers that already hold both values; the module call in this
     * factory happens only here.
     */
    public static RemoteRequester provideRemoteRequester(DataModule dataModule, SystemPropertyReader systemPropertyReader, MediaResourceApi mediaResourceApi) {
        // Objects.requireNonNull converts a null result into a NullPointerException with this
        // message.
        return Objects.requireNonNull(dataModule.providePaginationService(systemPropertyReader, mediaResourceApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
