/*
 * Builds the profile menu once a list of user profiles arrives. The avatar is shown first. The
 * presenter's shared actions list is then cleared and rebuilt from its profileOptions array,
 * keeping the array's order. The finished list goes to the view along with the profile's id and
 * name. The change-profile control is shown only when the list holds more than one profile, and
 * the parent presenter is taken out of fullscreen. profileOptions must be set on the presenter
 * before accept runs.
 */
package unnamed;

import com.peotv.peotvgo.R;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.UninitializedPropertyAccessException;
import tv.fenlebex.api.data.dto.UserDto;

import tv.fenlebex.base.model.action.UiAction;
import tv.fenlebex.libs.model.user.UiUserProfile;

public final class ProfileOptionsLoader implements Consumer<List<UserDto>> {
    /**
     * Supplies the view, the options array, the shared actions list, the translation manager and
     * the parent presenter that accept works through.
     */
    public final ProfileMenuPresenter presenter;
    /**
     * The profile whose avatar, id and name are displayed. It is fixed at construction; the
     * incoming list only decides whether profile switching is offered.
     */
    public final UiUserProfile userProfile;

    public ProfileOptionsLoader(ProfileMenuPresenter presenter, UiUserProfile userProfile) {
        this.presenter = presenter;
        this.userProfile = userProfile;
    }

    @Override
    public void accept(List<UserDto> profiles) {
        // Size 0 or 1 gives false and size 2 or more gives true. Only the count is used, never the
        // list's contents.
        boolean hasMultipleProfiles = profiles.size() > 1;
        ProfileMenuPresenter profileMenuPresenter = this.presenter;
        UiUserProfile userProfile = this.userProfile;
        // Runs before the profileOptions check, so the avatar is already shown even when that
        // check throws.
        profileMenuPresenter.view.showAvatar(userProfile.getAvatarResourceLink());
        String[] profileOptions = profileMenuPresenter.profileOptions;
        // Mirrors a Kotlin lateinit read, so accept fails fast if the presenter's options were
        // never assigned.
        if (profileOptions == null) {
            throw new UninitializedPropertyAccessException("lateinit property profileOptions has not been initialized");
        }
        // Clearing first keeps repeated calls from piling up duplicate actions. The same array
        // entry listed twice still yields two actions.
        profileMenuPresenter.actions.clear();
        // Each string maps to exactly one action. Its label is localized from a translation key,
        // and it carries a view id, a string resource and an action type.
        for (String option : profileOptions) {
            switch (option) {
                case "option_downloads":
                    // The UiAction arguments are, in order: view id, localized label, null, string
                    // resource, false, action type, null and false. Every case follows this
                    // layout.
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_downloads,
                            profileMenuPresenter.translationManager.localize("settings_my_downloads"), null,
                            R.string.option_downloads, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_synced_IPTV_subscription":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_synced_IPTV_subscription,
                            profileMenuPresenter.translationManager.localize("settings_synced_iptv_subscription"),
                            null, R.string.profile_synced_iptv, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_sign_out":
                    // Sign out is the only option given the "ACTION_TYPE_SIGN_OUT" type.
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_sign_out,
                            profileMenuPresenter.translationManager.localize("settings_sign_out"), null,
                            R.string.profile_sign_out, false, "ACTION_TYPE_SIGN_OUT", null, false));
                    break;
                case "option_my_favorites":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_my_favorites,
                            profileMenuPresenter.translationManager.localize("settings_item_my_favorites"), null,
                            R.string.profile_my_favorites, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_my_purchased_content":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_my_purchased_content,
                            profileMenuPresenter.translationManager.localize("settings_my_purchased_content"),
                            null, R.string.profile_my_purchased, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_settings":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_settings,
                            profileMenuPresenter.translationManager.localize("settings_item_settings"), null,
                            R.string.profile_settings, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_verified_mobile_number":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_verified_mobile_number,
                            profileMenuPresenter.translationManager.localize("settings_verified_mobile_number"),
                            null, R.string.profile_verified_mobile, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_privacy":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_privacy,
                            profileMenuPresenter.translationManager.localize("settings_item_privacy_and_help"),
                            null, R.string.profile_privacy_and_help, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_notifications":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_notifications,
                            profileMenuPresenter.translationManager.localize("settings_notifications"), null,
                            R.string.option_notifications, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_parental_pin":
                    // The label key here is "parental_lock_hint", not one of the
                    // settings_-prefixed keys the other options use.
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_parental_pin,
                            profileMenuPresenter.translationManager.localize("parental_lock_hint"), null,
                            R.string.profile_parental, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_subscriptions":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_subscriptions,
                            profileMenuPresenter.translationManager.localize("settings_item_subscriptions"), null,
                            R.string.profile_subscriptions, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_kids_mode":
                    // Kids mode is the only option built with the "ACTION_TYPE_SWITCH" type; all
                    // the others except sign out use "ACTION_TYPE_ARROW".
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_kids_mode,
                            profileMenuPresenter.translationManager.localize("settings_kids_mode"), null,
                            R.string.option_kids_mode, false, "ACTION_TYPE_SWITCH", null, false));
                    break;
                case "option_profiles":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_profiles,
                            profileMenuPresenter.translationManager.localize("settings_item_profiles"), null,
                            R.string.profile_profiles, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_user_information":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_user_information,
                            profileMenuPresenter.translationManager.localize("settings_item_user_information"),
                            null, R.string.settings_item_user_information, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_about":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_about,
                            profileMenuPresenter.translationManager.localize("settings_about"), null,
                            R.string.profile_about, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                case "option_my_recordings":
                    profileMenuPresenter.actions.add(new UiAction(R.id.option_my_recordings,
                            profileMenuPresenter.translationManager.localize("settings_my_recordings"), null,
                            R.string.option_my_recordings, false, "ACTION_TYPE_ARROW", null, false));
                    break;
                default:
                    // Any string not matched above throws at this point. The actions list is then
                    // left cleared and only partly rebuilt, and the later view calls are skipped.
                    throw new IllegalArgumentException("option not supported");
            }
        }
        List<UiAction> actions = profileMenuPresenter.actions;
        // Passes the presenter's own list object, not a copy.
        profileMenuPresenter.view.setOptions(actions);
        profileMenuPresenter.view.setProfileName(userProfile.getId(), userProfile.getName());
        profileMenuPresenter.view.setChangeProfileVisible(hasMultipleProfiles);
        // Comes last, after all view updates have been made.
        profileMenuPresenter.parentPresenter.setFullscreen(false);
    }
}
