/*
 * Supplies AuthProvider objects by delegating to a DataProviderManager instance. get() resolves an
 * ApiManager, an IUserMapper and an IFenlebexSDK from the stored providers. provideAuthProvider
 * then passes them to the module's method of the same name and rejects a null result. The module
 * is fixed at construction, while the three dependencies are fetched again on every get() call.
 */
package tv.fenlebex.libs.api;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.IFenlebexSDK;
import tv.fenlebex.libs.api.authenticate.AuthProvider;
import tv.fenlebex.libs.model.user.userMapper.IUserMapper;

public final class DataProviderManager_ProvideAuthProviderFactory implements Provider {
    private final DataProviderManager module;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<IUserMapper> userMapperProvider;
    private final Provider<IFenlebexSDK> fenlebexSDKProvider;

    public DataProviderManager_ProvideAuthProviderFactory(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
        this.userMapperProvider = userMapperProvider;
        this.fenlebexSDKProvider = fenlebexSDKProvider;
    }

    public static DataProviderManager_ProvideAuthProviderFactory create(DataProviderManager module, Provider<ApiManager> apiManagerProvider, Provider<IUserMapper> userMapperProvider, Provider<IFenlebexSDK> fenlebexSDKProvider) {
        return new DataProviderManager_ProvideAuthProviderFactory(module, apiManagerProvider, userMapperProvider, fenlebexSDKProvider);
    }

    public static AuthProvider provideAuthProvider(DataProviderManager module, ApiManager apiManager, IUserMapper userMapper, IFenlebexSDK fenlebexSDK) {
        AuthProvider authProvider = module.provideAuthProvider(apiManager, userMapper, fenlebexSDK);
        // If the module returns null, this throws NullPointerException with this message instead
        // of returning a null AuthProvider.
        Objects.requireNonNull(authProvider, "Cannot return null from a non-@Nullable @Provides method");
        return authProvider;
    }

    @Override
    public AuthProvider get() {
        // Providers are asked left to right: ApiManager, then IUserMapper, then IFenlebexSDK. If
        // one throws, the later ones are not asked and the module method is not called.
        return provideAuthProvider(module, apiManagerProvider.get(), userMapperProvider.get(), fenlebexSDKProvider.get());
    }
}
