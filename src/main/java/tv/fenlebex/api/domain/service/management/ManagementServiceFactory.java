/*
 * Supplies UserManagementService objects. get() resolves a UserSettingsApi from the stored
 * provider, and newInstance passes it to the UserManagementService constructor.
 */
package tv.fenlebex.api.domain.service.management;

import javax.inject.Provider;

import tv.fenlebex.UserSettingsApi;

public final class ManagementServiceFactory implements Provider {
    private final Provider<UserSettingsApi> managementSdkProvider;

    public ManagementServiceFactory(Provider<UserSettingsApi> managementSdkProvider) {
        this.managementSdkProvider = managementSdkProvider;
    }

    @Override
    public UserManagementService get() {
        return newInstance(managementSdkProvider.get());
    }

    public static ManagementServiceFactory create(Provider<UserSettingsApi> managementSdkProvider) {
        return new ManagementServiceFactory(managementSdkProvider);
    }

    /**
     * Usable without any Provider when a UserSettingsApi is already at hand; calls to get() also
     * end up here.
     */
    public static UserManagementService newInstance(UserSettingsApi managementSdk) {
        return new UserManagementService(managementSdk);
    }
}
