/*
 * Provider that builds a new OptionsPresenter on every get call, passing the current values of the
 * first three providers to its constructor and then filling its shared preferences from the
 * fourth.
 */
package unnamed;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    public final Provider<DownloadsView> primaryProvider;
    public final Provider<PlayerControls> dataProvider;
    public final Provider<Localizer> configProvider;
    public final Provider<SharedPreferences> sharedPrefsProvider;

    public ServiceFactory(Provider<DownloadsView> primaryProvider, Provider<PlayerControls> dataProvider, Provider<Localizer> configProvider, Provider<SharedPreferences> sharedPrefsProvider) {
        this.primaryProvider = primaryProvider;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public Object get() {
        OptionsPresenter optionsPresenter = new OptionsPresenter(this.primaryProvider.get(), this.dataProvider.get(), this.configProvider.get());
        // Preferences are assigned after construction, so the constructor runs before
        // sharedPreferences holds a value.
        optionsPresenter.sharedPreferences = this.sharedPrefsProvider.get();
        return optionsPresenter;
    }
}
