/*
 * Creates the UserProfileApi through NetworkModule.provideUserApi from a Retrofit instance. get()
 * hands the stored module and the provider's current Retrofit to provideUserProfileApi, which
 * calls the module and rejects a null API with a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserProfileApiFactory implements Provider<UserProfileApi> {
    private final NetworkModule module;

    /**
     * Source of the Retrofit instance each UserProfileApi is created from.
     */
    private final Provider<Retrofit> sourceProvider;

    public UserProfileApiFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.sourceProvider = provider;
    }

    @Override
    public UserProfileApi get() {
        // The Retrofit is requested from its provider on every call, so each UserProfileApi is
        // built from whatever key that provider returns then.
        return provideUserProfileApi(this.module, this.sourceProvider.get());
    }

    public static UserProfileApiFactory create(NetworkModule networkModule, Provider<Retrofit> source) {
        return new UserProfileApiFactory(networkModule, source);
    }

    public static UserProfileApi provideUserProfileApi(NetworkModule networkModule, Retrofit settingsKey) {
        UserProfileApi userProfileApi = networkModule.provideUserApi(settingsKey);
        // Guards against a null from the module, so code that receives this dependency never gets
        // a null API.
        Objects.requireNonNull(userProfileApi, "Cannot return null from a non-@Nullable @Provides method");
        return userProfileApi;
    }
}
