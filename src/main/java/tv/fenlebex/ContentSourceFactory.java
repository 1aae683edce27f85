/*
 * Passes a Retrofit instance to NetworkModule.provideDrmApi and returns the resulting API, failing
 * with NullPointerException if the module yields null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DrmAccessApi from NetworkModule, using a Retrofit resolved on each get().
 */
public final class ContentSourceFactory implements Provider {
    private final NetworkModule contentModule;

    private final Provider<Retrofit> contentSourceProvider;

    /**
     * Stores both references; the Retrofit provider is not called until get().
     */
    public ContentSourceFactory(NetworkModule contentModule,
                                  Provider<Retrofit> contentSourceProvider) {
        this.contentModule = contentModule;
        this.contentSourceProvider = contentSourceProvider;
    }

    @Override
    public DrmAccessApi get() {
        return provideDrmAccessApi(contentModule, contentSourceProvider.get());
    }

    public static ContentSourceFactory create(NetworkModule contentModule,
                                                  Provider<Retrofit> contentSourceProvider) {
        return new ContentSourceFactory(contentModule, contentSourceProvider);
    }

    /**
     * The Retrofit arrives as settingsKey and is forwarded unchanged to provideDrmApi; the factory
     * does not inspect or configure it.
     */
    public static DrmAccessApi provideDrmAccessApi(NetworkModule contentModule, Retrofit settingsKey) {
        // Null from the module raises NullPointerException with this message rather than being
        // returned.
        return Objects.requireNonNull(contentModule.provideDrmApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
    }
}
