/*
 * Supplies ThemeServiceImpl objects. get() resolves ThemeResources from the stored provider, and
 * newInstance passes them to the ThemeServiceImpl constructor.
 */
package tv.fenlebex.api.domain.service.theme;

import javax.inject.Provider;

import tv.fenlebex.ThemeResources;

public final class ThemeServiceFactory implements Provider {
    private final Provider<ThemeResources> themeSdkProvider;

    public ThemeServiceFactory(Provider<ThemeResources> themeSdkProvider) {
        this.themeSdkProvider = themeSdkProvider;
    }

    @Override
    public ThemeServiceImpl get() {
        // The resources are resolved on every call, and this class caches nothing.
        return newInstance(themeSdkProvider.get());
    }

    public static ThemeServiceFactory create(Provider<ThemeResources> themeSdkProvider) {
        return new ThemeServiceFactory(themeSdkProvider);
    }

    public static ThemeServiceImpl newInstance(ThemeResources themeSdk) {
        return new ThemeServiceImpl(themeSdk);
    }
}
