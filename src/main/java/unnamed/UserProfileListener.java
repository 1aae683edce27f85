package unnamed;

import java.util.List;

import tv.fenlebex.libs.model.user.UiUserProfile;

/**
 * The profile selection screen as its presenter sees it: the loaded list, the request for it, and
 * the profile title hidden (cancel) or shown again (retry).
 */
public interface UserProfileListener {
    void showProfiles(List<UiUserProfile> profiles);

    void requestProfiles();

    void hideProfileTitle();

    void onCancel();

    void onRetry2();
}
