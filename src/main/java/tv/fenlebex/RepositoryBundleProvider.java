/*
 * Supplies a UserSettingsApi through RepositoryModule.provideUserManagementRepository, built from
 * six dependencies. These are an EventHandler, an IDeviceRepository, a UserLocalRepository,
 * LanguageManager2, a UserProfileUpdater and a UserPropertyUpdater. get() resolves all six
 * Providers per call and hands them, with the module, to the static provideRepositoryBundle. That
 * method throws a NullPointerException if the module returns null. The module method's name
 * differs from this class's, so a search for the module side must use
 * provideUserManagementRepository.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.domain.repository.device.IDeviceRepository;

public final class RepositoryBundleProvider implements Provider {
    /**
     * The module whose provideUserManagementRepository builds the result. It is held directly and
     * reused for every get().
     */
    private final RepositoryModule module;

    private final Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider;

    private final Provider<IDeviceRepository> deviceRepositoryProvider;

    /**
     * UserLocalRepository is also an input of UserSessionProvider, so both results depend on what
     * this Provider yields.
     */
    private final Provider<UserLocalRepository> userLocalRepositoryProvider;

    private final Provider<LanguageManager2> languageManagerProvider;

    private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

    /**
     * Provides the UserPropertyUpdater, passed last to the module.
     */
    private final Provider<UserPropertyUpdater> userPropertyUpdaterProvider;

    public RepositoryBundleProvider(RepositoryModule module,
            Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<LanguageManager2> languageManagerProvider,
            Provider<UserProfileUpdater> userProfileUpdaterProvider,
            Provider<UserPropertyUpdater> userPropertyUpdaterProvider) {
        this.module = module;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.userLocalRepositoryProvider = userLocalRepositoryProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.userProfileUpdaterProvider = userProfileUpdaterProvider;
        this.userPropertyUpdaterProvider = userPropertyUpdaterProvider;
    }

    @Override
    public UserSettingsApi get() {
        // Dependencies are resolved left to right. If one Provider throws, the later ones are not
        // asked and the module is not called.
        return provideRepositoryBundle(module, eventRepositoryProvider.get(), deviceRepositoryProvider.get(), userLocalRepositoryProvider.get(), languageManagerProvider.get(), userProfileUpdaterProvider.get(), userPropertyUpdaterProvider.get());
    }

    public static RepositoryBundleProvider create(RepositoryModule module,
            Provider<tv.fenlebex.api.domain.repository.event.EventHandler> eventRepositoryProvider,
            Provider<IDeviceRepository> deviceRepositoryProvider,
            Provider<UserLocalRepository> userLocalRepositoryProvider, Provider<LanguageManager2> languageManagerProvider,
            Provider<UserProfileUpdater> userProfileUpdaterProvider,
            Provider<UserPropertyUpdater> userPropertyUpdaterProvider) {
        return new RepositoryBundleProvider(module, eventRepositoryProvider, deviceRepositoryProvider, userLocalRepositoryProvider, languageManagerProvider, userProfileUpdaterProvider, userPropertyUpdaterProvider);
    }

    public static UserSettingsApi provideRepositoryBundle(RepositoryModule instance,
            tv.fenlebex.api.domain.repository.event.EventHandler eventHandler,
            IDeviceRepository deviceRepository, UserLocalRepository userLocalRepository,
            LanguageManager2 languageManager2, UserProfileUpdater userProfileUpdater,
            UserPropertyUpdater userPropertyUpdater) {
        // A null from the module becomes a NullPointerException with the given message. Otherwise
        // the module's object is returned as the UserSettingsApi.
        return Objects.requireNonNull(instance.provideUserManagementRepository(eventHandler, deviceRepository, userLocalRepository, languageManager2, userProfileUpdater, userPropertyUpdater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
