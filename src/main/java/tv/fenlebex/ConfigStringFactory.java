/*
 * Supplies a String by calling ApplicationModule.provideUserAgent on each get(); the static
 * provideString throws a NullPointerException if the module returns null, so callers never receive
 * a null String from this provider.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigStringFactory implements Provider<String> {

    private final ApplicationModule module;

    public ConfigStringFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideString(module);
    }

    public static ConfigStringFactory create(ApplicationModule module) {
        return new ConfigStringFactory(module);
    }

    public static String provideString(ApplicationModule module) {
        return Objects.requireNonNull(module.provideUserAgent(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
