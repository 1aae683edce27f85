/*
 * Supplies SeriesServiceImpl objects built over a ContentSource. get() resolves that source from
 * the stored provider, and newInstance passes it to the SeriesServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.series;

import javax.inject.Provider;

import tv.fenlebex.ContentSource;

public final class SeriesServiceFactory implements Provider {
    private final Provider<ContentSource> seriesSdkProvider;

    public SeriesServiceFactory(Provider<ContentSource> seriesSdkProvider) {
        this.seriesSdkProvider = seriesSdkProvider;
    }

    @Override
    public SeriesServiceImpl get() {
        // The ContentSource provider is asked on every call, so this class shares no service
        // between callers.
        return newInstance(seriesSdkProvider.get());
    }

    public static SeriesServiceFactory create(Provider<ContentSource> seriesSdkProvider) {
        return new SeriesServiceFactory(seriesSdkProvider);
    }

    public static SeriesServiceImpl newInstance(ContentSource seriesSdk) {
        return new SeriesServiceImpl(seriesSdk);
    }
}
