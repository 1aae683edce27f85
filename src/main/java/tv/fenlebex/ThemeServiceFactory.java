/*
 * Exposes an IThemeService that ServiceModule.provideThemeService builds from ThemeResources.
 * get() takes the resources from their provider and delegates to the static method, which rejects
 * null.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.service.theme.IThemeService;

public final class ThemeServiceFactory implements Provider<IThemeService> {
    private final ServiceModule module;

    private final Provider<ThemeResources> themeProvider;

    public ThemeServiceFactory(ServiceModule serviceModule, Provider<ThemeResources> provider) {
        this.module = serviceModule;
        this.themeProvider = provider;
    }

    @Override
    public IThemeService get() {
        // The resources are looked up anew on every call; no service is cached.
        return provideThemeService(this.module, this.themeProvider.get());
    }

    public static ThemeServiceFactory create(ServiceModule serviceModule, Provider<ThemeResources> theme) {
        return new ThemeServiceFactory(serviceModule, theme);
    }

    public static IThemeService provideThemeService(ServiceModule serviceModule, ThemeResources themeResources) {
        IThemeService service = serviceModule.provideThemeService(themeResources);
        // Fails with this message rather than returning null.
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
