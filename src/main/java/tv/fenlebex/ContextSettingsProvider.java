/*
 * Supplies a LocalizationLoader through ApplicationModule.provideSystemInfo, built from an Android
 * Context and a SystemPropertyReader. Each get() resolves both Providers and passes them to the
 * static provideContextSettings. That method throws a NullPointerException if the module returns
 * null.
 */
package tv.fenlebex;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;
import tv.fenlebex.api.data.util.LocalizationLoader;

public final class ContextSettingsProvider implements Provider {
    private final ApplicationModule module;

    /**
     * The Android Context handed to the module. The scope of this Provider decides which Context
     * instance the loader receives.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SystemPropertyReader> propertiesProvider;

    public ContextSettingsProvider(ApplicationModule module, Provider<Context> contextProvider,
            Provider<SystemPropertyReader> propertiesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.propertiesProvider = propertiesProvider;
    }

    @Override
    public LocalizationLoader get() {
        return provideContextSettings(module, contextProvider.get(), propertiesProvider.get());
    }

    public static ContextSettingsProvider create(ApplicationModule module,
            Provider<Context> contextProvider,
            Provider<SystemPropertyReader> propertiesProvider) {
        return new ContextSettingsProvider(module, contextProvider, propertiesProvider);
    }

    public static LocalizationLoader provideContextSettings(ApplicationModule instance,
            Context context, SystemPropertyReader properties) {
        // The module method provideSystemInfo is called with the Context first, then the
        // properties. Its result is returned as a LocalizationLoader.
        return Objects.requireNonNull(instance.provideSystemInfo(context, properties), "Cannot return null from a non-@Nullable @Provides method");
    }
}
