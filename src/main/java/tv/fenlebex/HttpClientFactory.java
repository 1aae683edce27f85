/*
 * Supplies the OkHttpClient produced by NetworkModule.provideSignedOkHttpClient from an OkHttp
 * Cache, an HttpLoggingInterceptor, an OAuthInterceptor and a SystemPropertyReader. get() resolves
 * the four providers, and the static provide() forwards them to the module. A null client from the
 * module becomes a NullPointerException.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import okhttp3.logging.HttpLoggingInterceptor;
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor;

public final class HttpClientFactory implements Provider<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Cache> cacheProvider;

    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private final Provider<OAuthInterceptor> interceptorProvider;

    private final Provider<SystemPropertyReader> propertiesProvider;

    public HttpClientFactory(NetworkModule networkModule, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<OAuthInterceptor> interceptorProvider, Provider<SystemPropertyReader> propertiesProvider) {
        this.module = networkModule;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.interceptorProvider = interceptorProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public OkHttpClient get() {
        // This factory caches nothing. Repeated get() calls return whatever the module builds each
        // time from freshly resolved inputs.
        return provide(this.module, this.cacheProvider.get(), this.loggingInterceptorProvider.get(), this.interceptorProvider.get(), this.propertiesProvider.get());
    }

    public static HttpClientFactory create(NetworkModule networkModule, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<OAuthInterceptor> interceptorProvider, Provider<SystemPropertyReader> propertiesProvider) {
        return new HttpClientFactory(networkModule, cacheProvider, loggingInterceptorProvider, interceptorProvider, propertiesProvider);
    }

    /**
     * This method passes the cache and the two interceptors through unchanged; how they are
     * attached to the client is up to the module method.
     */
    public static OkHttpClient provide(NetworkModule networkModule, Cache cache, HttpLoggingInterceptor httpLoggingInterceptor, OAuthInterceptor oAuthInterceptor, SystemPropertyReader systemPropertyReader) {
        return Objects.requireNonNull(networkModule.provideSignedOkHttpClient(cache, httpLoggingInterceptor, oAuthInterceptor, systemPropertyReader), "Cannot return null from a non-@Nullable @Provides method");
    }
}
