/*
 * Creates a new UserSettingsRepository around the UserSettingsDao taken from its provider on each
 * get(); the static createWrapper calls the constructor directly with no null check, and create
 * builds the factory from a DAO provider.
 */
package tv.fenlebex;

import javax.inject.Provider;

import tv.fenlebex.api.data.local.database.dao.UserSettingsDao;

public final class WrapperFactory implements Provider<UserSettingsRepository> {

    private final Provider<UserSettingsDao> settingsDaoProvider;

    public WrapperFactory(Provider<UserSettingsDao> settingsDaoProvider) {
        this.settingsDaoProvider = settingsDaoProvider;
    }

    @Override
    public UserSettingsRepository get() {
        return createWrapper(settingsDaoProvider.get());
    }

    public static WrapperFactory create(Provider<UserSettingsDao> settingsDaoProvider) {
        return new WrapperFactory(settingsDaoProvider);
    }

    public static UserSettingsRepository createWrapper(UserSettingsDao settingsDao) {
        return new UserSettingsRepository(settingsDao);
    }
}
