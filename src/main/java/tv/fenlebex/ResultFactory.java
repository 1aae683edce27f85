/*
 * get() and the static provideResult share one path: the Retrofit instance is handed to
 * NetworkModule.provideLicenseApi, and requireNonNull turns a null AccessFeaturesApi into a
 * NullPointerException with the fixed message. create builds the factory from a module and a
 * Retrofit provider, and provideResult can be called directly with a Retrofit already in hand.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider of AccessFeaturesApi, built by NetworkModule.provideLicenseApi with the current
 * Retrofit.
 */
public final class ResultFactory implements Provider<AccessFeaturesApi> {

    private final NetworkModule module;
    private final Provider<Retrofit> settingsKeyProvider;

    public ResultFactory(NetworkModule module,
                         Provider<Retrofit> settingsKeyProvider) {
        this.module = module;
        this.settingsKeyProvider = settingsKeyProvider;
    }

    @Override
    public AccessFeaturesApi get() {
        // The Retrofit is resolved on each get(), not once at construction.
        return provideResult(module, settingsKeyProvider.get());
    }

    public static ResultFactory create(NetworkModule module,
                                       Provider<Retrofit> settingsKeyProvider) {
        return new ResultFactory(module, settingsKeyProvider);
    }

    public static AccessFeaturesApi provideResult(NetworkModule module,
                                                  Retrofit settingsKey) {
        return Objects.requireNonNull(module.provideLicenseApi(settingsKey), "Cannot return null from a non-@Nullable @Provides method");
    }
}
