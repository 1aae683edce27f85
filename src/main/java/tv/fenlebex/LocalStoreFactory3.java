/*
 * Produces an AuthService by handing an AuthenticationRestApi, a SystemPropertyReader and a
 * DeviceLocalRepository to DataModule.provideAuthenticationRepository, and rejects a null result.
 * get() resolves the three inputs and the static method performs the module call, so code with
 * resolved values can call it directly.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader;

/**
 * Supplies AuthService through DataModule. The three providers are only called
 * inside get(), so creating this factory never touches them.
 */
public final class LocalStoreFactory3 implements Provider {
    private final DataModule propertiesModule;

    /**
     * Supplies the AuthenticationRestApi, the first module argument after the module itself.
     */
    private final Provider<AuthenticationRestApi> playerSettingsProvider;

    /**
     * Supplies the SystemPropertyReader, second.
     */
    private final Provider<SystemPropertyReader> userPropertiesProvider;

    /**
     * Supplies the DeviceLocalRepository, third.
     */
    private final Provider<DeviceLocalRepository> errorReporterProvider;

    /**
     * Must receive non-null providers, since get() dereferences each without a check.
     */
    public LocalStoreFactory3(DataModule propertiesModule,
                                     Provider<AuthenticationRestApi> playerSettingsProvider,
                                     Provider<SystemPropertyReader> userPropertiesProvider,
                                     Provider<DeviceLocalRepository> errorReporterProvider) {
        this.propertiesModule = propertiesModule;
        this.playerSettingsProvider = playerSettingsProvider;
        this.userPropertiesProvider = userPropertiesProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    @Override
    public AuthService get() {
        // Resolution runs in field order: the REST API, then the property reader, then the device
        // repository; an exception from one skips the remaining providers and the module call.
        return provideAuthenticationRemoteRepository(propertiesModule, playerSettingsProvider.get(), userPropertiesProvider.get(), errorReporterProvider.get());
    }

    public static LocalStoreFactory3 create(DataModule propertiesModule,
                                                    Provider<AuthenticationRestApi> playerSettingsProvider,
                                                    Provider<SystemPropertyReader> userPropertiesProvider,
                                                    Provider<DeviceLocalRepository> errorReporterProvider) {
        return new LocalStoreFactory3(propertiesModule, playerSettingsProvider, userPropertiesProvider, errorReporterProvider);
    }

    public static AuthService provideAuthenticationRemoteRepository(DataModule dataModule,
                                                                    AuthenticationRestApi authenticationRestApi,
                                                                    SystemPropertyReader systemPropertyReader,
                                                                    DeviceLocalRepository deviceLocalRepository) {
        // Objects.requireNonNull turns a null AuthService into a NullPointerException carrying
        // this message.
        return Objects.requireNonNull(dataModule.provideAuthenticationRepository(authenticationRestApi, systemPropertyReader, deviceLocalRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
