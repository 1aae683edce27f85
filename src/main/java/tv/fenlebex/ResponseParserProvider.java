/*
 * Builds a ResponseParser from a SystemPropertyReader and a MediaResourceApi. get() resolves both
 * Providers and the static provideResponseParser calls the ResponseParser constructor directly, so
 * each get() yields a new parser. There is no module here and no null check.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

public final class ResponseParserProvider implements Provider {
    private final Provider<SystemPropertyReader> propertiesProvider;

    /**
     * Supplies the MediaResourceApi that the parser uses to follow labels.
     */
    private final Provider<MediaResourceApi> clientProvider;

    public ResponseParserProvider(Provider<SystemPropertyReader> propertiesProvider,
            Provider<MediaResourceApi> clientProvider) {
        this.propertiesProvider = propertiesProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public ResponseParser get() {
        // Properties come first and the client second, matching the ResponseParser constructor.
        return provideResponseParser(propertiesProvider.get(), clientProvider.get());
    }

    public static ResponseParserProvider create(Provider<SystemPropertyReader> propertiesProvider,
            Provider<MediaResourceApi> clientProvider) {
        return new ResponseParserProvider(propertiesProvider, clientProvider);
    }

    public static ResponseParser provideResponseParser(SystemPropertyReader properties,
            MediaResourceApi client) {
        // A new parser is created on every call. Any null argument is passed unchanged into the
        // constructor.
        return new ResponseParser(properties, client);
    }
}
