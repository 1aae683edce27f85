package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import unnamed.SettingsKey;

/**
 * Supplies DrmAccessApi from NetworkModule, using a SettingsKey resolved on each get().
 */
public final class ContentSourceFactory implements Provider {
    private final NetworkModule contentModule;

    private final Provider<SettingsKey> contentSourceProvider;

    public ContentSourceFactory(NetworkModule contentModule,
                                  Provider<SettingsKey> contentSourceProvider) {
        this.contentModule = contentModule;
        this.contentSourceProvider = contentSourceProvider;
    }

    @Override
    public DrmAccessApi get() {
        return provideDrmAccessApi(contentModule, contentSourceProvider.get());
    }

    public static ContentSourceFactory create(NetworkModule contentModule,
                                                  Provider<SettingsKey> contentSourceProvider) {
        return new ContentSourceFactory(contentModule, contentSourceProvider);
    }

    /**
     * Delegates to provideDrmApi. A null result raises NullPointerException instead of being
     * returned.
     */
    public static DrmAccessApi provideDrmAccessApi(NetworkModule contentModule, SettingsKey settingsKey) {
        return Objects.requireNonNull(contentModule.provideDrmApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
    }
}
