/*
 * Provides an OkHttp HttpLoggingInterceptor built by NetworkModule.provideHttpLoggingInterceptor
 * from the AppInfo obtained through its provider. Each get() resolves AppInfo again and calls the
 * module, and provideLoggingInterceptor rejects a null interceptor with requireNonNull. Any
 * configuration of the interceptor happens inside the module, not in this class.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.application.AppInfo;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {

    private final NetworkModule module;
    private final Provider<AppInfo> appInfoProvider;

    public LoggingInterceptorFactory(NetworkModule module, Provider<AppInfo> appInfoProvider) {
        this.module = module;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor(module, appInfoProvider.get());
    }

    public static LoggingInterceptorFactory create(NetworkModule module, Provider<AppInfo> appInfoProvider) {
        return new LoggingInterceptorFactory(module, appInfoProvider);
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module, AppInfo appInfo) {
        return Objects.requireNonNull(module.provideHttpLoggingInterceptor(appInfo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
