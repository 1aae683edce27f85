/*
 * Rebuilds the settings rows for the current user profile each time the RxJava source it is
 * subscribed to emits a flag, then passes the presenter's row list to the view. The presenter
 * holds all shared state: the ordered option keys, the profile from its user settings manager, the
 * translation and language managers, shared preferences, and the mutable options list that is
 * cleared and refilled in place. Each key maps to at most one row, whose title is localized and
 * whose switch value comes from the profile or shared preferences. The emitted flag only decides
 * whether the network storage row appears.
 */
package unnamed;

import android.content.SharedPreferences;

import com.peotv.peotvgo.R;

import java.util.List;

import io.reactivex.functions.Consumer;

import tv.fenlebex.base.model.action.UiAction;
import tv.fenlebex.base.model.action.UiActionTextArrow;
import tv.fenlebex.libs.model.user.UiUserProfile;

public final class ProfileSettingsOptions implements Consumer<Boolean> {
    /**
     * Every call reads and mutates this presenter's fields, so no state of its own is kept here
     * between calls.
     */
    public final ProfileSettingsPresenter presenter;

    public ProfileSettingsOptions(ProfileSettingsPresenter profileSettingsPresenter) {
        this.presenter = profileSettingsPresenter;
    }

    // Rebuilds the option list of the current profile and hands it to the view.
    @Override
    public void accept(Boolean t) {
        // The view is handed the presenter's own list reference, so a later rebuild refills the
        // same list object it was given.
        ProfileSettingsView profileSettingsView = this.presenter.view;
        String[] profileOptions = this.presenter.profileOptions;
        // Unboxing means a null emission would throw NullPointerException before any row is
        // touched; the value is read only by the network storage case.
        boolean booleanValue = t.booleanValue();
        UiUserProfile uiUserProfile = this.presenter.userSettingsManager.userProfile;
        // With no profile loaded the list is neither cleared nor rebuilt, and the view is still
        // called with whatever rows the list already holds.
        if (uiUserProfile != null) {
            // Clearing first keeps rows from an earlier call out of the new list.
            this.presenter.options.clear();
            int length = profileOptions.length;
            // Rows are added in the order of profileOptions; a key listed twice yields two rows,
            // and keys skipped below leave no gap.
            for (int i = 0; i < length; i++) {
                String str = profileOptions[i];
                switch (str) {
                    case "option_settings_vod_recommended":
                        // Switch rows pass the profile's current value, here getVodRecommend(), in
                        // the slot where most non-switch rows pass false; a profile returning true
                        // shows this row switched on.
                        this.presenter.options.add(new UiAction(R.id.option_settings_vod_recommended, this.presenter.translationManager.localize("settings_option_vod_recommend"), null, R.string.option_settings_vod_recommended, uiUserProfile.getVodRecommend(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_parental_pin_at_kids_mode_exit":
                        // Only profiles whose getDefaultUser() is true get this row; for any other
                        // profile the key is skipped without error.
                        if (uiUserProfile.getDefaultUser()) {
                            this.presenter.options.add(new UiAction(R.id.option_settings_parental_pin_at_kids_mode_exit, this.presenter.translationManager.localize("settings_item_pin_kids_mode_exit"), null, R.string.option_settings_parental_pin, false, "ACTION_TYPE_SWITCH", null, false));
                        }
                        break;
                    case "option_settings_allow_notifications":
                        // Unlike the profile-backed switches, this row's value is fixed at false.
                        this.presenter.options.add(new UiAction(R.id.option_settings_allow_notifications, this.presenter.translationManager.localize("settings_allow_notifications"), null, R.string.option_settings_allow_notifications, false, "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_parental_pin":
                        if (uiUserProfile.getDefaultUser()) {
                            // Text row gated to the default user, whose extra label is the
                            // localized change-button text, the same label the user PIN row uses.
                            this.presenter.options.add(new UiAction(R.id.option_settings_parental_pin, this.presenter.translationManager.localize("parental_lock_hint"), null, R.string.option_settings_parental_pin, false, "ACTION_TYPE_TEXT", this.presenter.translationManager.localize("edit_profile_change_button"), false));
                        }
                        break;
                    case "option_settings_play_video_wifi_only": {
                        List<UiAction> list = this.presenter.options;
                        String translation = this.presenter.translationManager.localize("settings_item_play_via_wifi");
                        SharedPreferences sharedPreferences = this.presenter.sharedPreferences;
                        // The value comes from shared preferences, not the profile, and falls back
                        // to false when the key has never been written.
                        list.add(new UiAction(R.id.option_settings_play_video_wifi_only, translation, null, R.string.option_settings_play_video_wifi_only, sharedPreferences.getBoolean("SHARED_PREFERENCES_KEY_PLAY_VIA_WIFI_ONLY", false), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    }
                    case "option_settings_auto_subtitle":
                        this.presenter.options.add(new UiAction(R.id.option_settings_auto_subtitle, this.presenter.translationManager.localize("settings_item_auto_subtitle"), null, R.string.option_settings_auto_subtitle, uiUserProfile.getAutoSub(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_download_video_wifi_only":
                        this.presenter.options.add(new UiAction(R.id.option_settings_download_video_wifi_only, this.presenter.translationManager.localize("settings_download_video_via_wifi_only"), null, R.string.option_settings_download_video_wifi_only, false, "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_show_authorization_code":
                        this.presenter.options.add(new UiAction(R.id.option_settings_show_authorization_code, this.presenter.translationManager.localize("settings_item_show_auth_code"), null, R.string.option_settings_show_authorization_code, false, "ACTION_TYPE_ARROW", null, false));
                        break;
                    case "option_settings_manage_channel_lists":
                        this.presenter.options.add(new UiAction(R.id.option_settings_manage_channel_lists, this.presenter.translationManager.localize("edit_profile_manage_channel_lists"), null, R.string.option_settings_manage_channel_lists, false, "ACTION_TYPE_TEXT_ARROW", null, false));
                        break;
                    case "option_settings_next_program_info":
                        this.presenter.options.add(new UiAction(R.id.option_settings_next_program_info, this.presenter.translationManager.localize("settings_next_program_info"), null, R.string.option_settings_next_program_info, uiUserProfile.getNextProgramInfoEnabled(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_tv_recommended":
                        this.presenter.options.add(new UiAction(R.id.option_settings_tv_recommended, this.presenter.translationManager.localize("settings_option_tv_recommend"), null, R.string.option_settings_tv_recommended, uiUserProfile.getTvRecommend(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_language": {
                        List<UiAction> list2 = this.presenter.options;
                        String translation2 = this.presenter.translationManager.localize("settings_item_language");
                        TranslationManagerHolder translationManagerHolder = this.presenter.languageManager;
                        // A null language code would make the string switch below throw
                        // NullPointerException.
                        String languageCode = uiUserProfile.getLanguageCode();
                        String languageName;
                        // Maps the profile's language code to its display name.
                        switch (languageCode) {
                            case "bs":
                                // Each case asks the holder for its translation manager at that
                                // moment rather than using the presenter's translationManager
                                // field; for example, code "de" gets the name looked up for
                                // R.id.language_german.
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_bosnian);
                                break;
                            case "de":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_german);
                                break;
                            case "en":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_english);
                                break;
                            case "es":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_spanish);
                                break;
                            case "et":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_estonian);
                                break;
                            case "fr":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_french);
                                break;
                            case "hr":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_croatian);
                                break;
                            case "hu":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_hungarian);
                                break;
                            case "it":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_italian);
                                break;
                            case "ko":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_korean);
                                break;
                            case "lb":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_luxembourgian);
                                break;
                            case "lt":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_lithuanian);
                                break;
                            case "lv":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_latvian);
                                break;
                            case "mn":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_mongolian);
                                break;
                            case "pt":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_portuguese);
                                break;
                            case "ru":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_russian);
                                break;
                            case "sl":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_slovenian);
                                break;
                            case "sq":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_albanian);
                                break;
                            case "sr":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_serbian);
                                break;
                            case "zh":
                                languageName = translationManagerHolder.getTranslationManager().getLanguageName(R.id.language_chinese);
                                break;
                            default:
                                // Codes not listed above, including listed ones in a different
                                // letter case since string switches are case-sensitive, land here
                                // and get no looked-up name.
                                languageName = "";
                                break;
                        }
                        // The language row is built with UiActionTextArrow and carries the
                        // resolved name as its last argument instead of a switch value.
                        list2.add(new UiActionTextArrow(R.id.option_settings_language, translation2, R.string.option_settings_language, languageName));
                        break;
                    }
                    case "option_settings_download_quality":
                        this.presenter.options.add(new UiAction(R.id.option_settings_download_quality, this.presenter.translationManager.localize("settings_item_download_quality"), null, R.string.option_settings_download_quality, false, "ACTION_TYPE_TEXT_ARROW", null, false));
                        break;
                    case "option_settings_manage_devices":
                        this.presenter.options.add(new UiAction(R.id.option_settings_manage_devices, this.presenter.translationManager.localize("settings_item_manage_devices"), null, R.string.option_settings_manage_devices, false, "ACTION_TYPE_ARROW", null, false));
                        break;
                    case "option_settings_downloads":
                        this.presenter.options.add(new UiAction(R.id.option_settings_downloads, this.presenter.translationManager.localize("settings_item_downloads"), null, R.string.option_settings_downloads, false, "ACTION_TYPE_TEXT_ARROW", null, false));
                        break;
                    case "option_settings_auto_login":
                        this.presenter.options.add(new UiAction(R.id.option_settings_auto_login, this.presenter.translationManager.localize("settings_item_autologin"), null, R.string.option_settings_auto_login, uiUserProfile.getAutoLogin(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_network_storage":
                        // The emitted flag gates only this row: when false the key is skipped, so
                        // the same profileOptions can yield different lists from one emission to
                        // the next.
                        if (booleanValue) {
                            this.presenter.options.add(new UiAction(R.id.option_settings_network_storage, this.presenter.translationManager.localize("settings_network_storage"), null, R.string.option_settings_network_storage, false, "ACTION_TYPE_TEXT_ARROW", null, false));
                        }
                        break;
                    case "option_settings_auto_audio":
                        this.presenter.options.add(new UiAction(R.id.option_settings_auto_audio, this.presenter.translationManager.localize("settings_item_auto_audio"), null, R.string.option_settings_auto_audio, uiUserProfile.getAutoAudio(), "ACTION_TYPE_SWITCH", null, false));
                        break;
                    case "option_settings_user_pin":
                        // Unlike the parental PIN row, this row is not limited to the default
                        // user.
                        this.presenter.options.add(new UiAction(R.id.option_settings_user_pin, this.presenter.translationManager.localize("settings_item_user_pin"), null, R.string.option_settings_user_pin, false, "ACTION_TYPE_TEXT", this.presenter.translationManager.localize("edit_profile_change_button"), false));
                        break;
                    default:
                        // An unknown key stops the rebuild: the exception leaves the list cleared
                        // and partly refilled, and showProfileOptions is not reached for that
                        // call.
                        String message = str + " option not supported";
                        throw new IllegalArgumentException(message);
                }
            }
        }
        // Reached both when a profile was found and when it was null.
        profileSettingsView.showProfileOptions(this.presenter.options);
    }
}
