/*
 * Supplies ParentalControlProvider objects through a DataProviderManager instance. get() resolves
 * an ApiManager, and provideParentalControlProvider passes it to the module's method of the same
 * name, throwing if that returns null.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.libs.api.parentalcontroll.ParentalControlProvider;

public final class DataProviderManager_ProvideParentalControlProviderFactory implements Provider {
    private final DataProviderManager module;
    /**
     * Stored at construction and asked again on every get(), so nothing is cached here.
     */
    private final Provider<ApiManager> apiManagerProvider;

    public DataProviderManager_ProvideParentalControlProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
    }

    public static DataProviderManager_ProvideParentalControlProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider) {
        return new DataProviderManager_ProvideParentalControlProviderFactory(module, apiManagerProvider);
    }

    public static ParentalControlProvider provideParentalControlProvider(DataProviderManager module, ApiManager apiManager) {
        ParentalControlProvider parentalControlProvider = module.provideParentalControlProvider(apiManager);
        // A NullPointerException with this message replaces a null result, so get() never returns
        // null.
        Objects.requireNonNull(parentalControlProvider, "Cannot return null from a non-@Nullable @Provides method");
        return parentalControlProvider;
    }

    @Override
    public ParentalControlProvider get() {
        // Returns whatever the module builds from the ApiManager resolved on this call; no
        // instance is kept between calls.
        return provideParentalControlProvider(module, apiManagerProvider.get());
    }
}
