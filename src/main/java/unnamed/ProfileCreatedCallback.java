/*
 * Handles the result of creating a profile. On success it shows a dialog with the new profile's
 * name, the returned authorization pin and the profile pin, and then reloads the profile list.
 * Otherwise it shows an error message. Fullscreen mode is turned off in both cases.
 */
package unnamed;

import java.util.Arrays;

import io.reactivex.functions.Consumer;
import tv.fenlebex.api.data.dto.UserDto;

public final class ProfileCreatedCallback implements Consumer<UserDto> {
    public final ProfilesPresenter presenter;

    public ProfileCreatedCallback(ProfilesPresenter profilesPresenter) {
        this.presenter = profilesPresenter;
    }

    @Override
    public void accept(UserDto userDto) {
        String pin = null;
        // Success needs both a non-null user and a non-null auth pin; the pin is assigned inside
        // the condition and reused for the dialog.
        if (!(userDto == null || (pin = userDto.getAuthPin()) == null)) {
            this.presenter.parentPresenter.setFullscreen(false);
            String translatedString = this.presenter.translationManager.localize("profiles_profile_with_name_created_and_authorized");
            // Fills the localized template's format placeholder with the new profile's name.
            String format = String.format(translatedString, Arrays.copyOf(new Object[]{this.presenter.newProfileName}, 1));
            String translatedString2 = this.presenter.translationManager.localize("profiles_to_authorize_on_another_device_use_code");
            String translatedString3 = this.presenter.translationManager.localize("profiles_to_login_use_profile_pin");
            String newProfilePin = this.presenter.newProfilePin;
            ((ProfilesFragment) this.presenter.view).showInfoDialog(new DialogMessage(format, translatedString2, pin, translatedString3, newProfilePin), 0);
            // The list is reloaded only after the dialog is shown, so the created profile appears.
            this.presenter.loadProfiles();
            return;
        }
        this.presenter.parentPresenter.setFullscreen(false);
        ((ProfilesFragment) this.presenter.view).showMessage(this.presenter.translationManager.localize("error_profile_not_created"));
    }
}
