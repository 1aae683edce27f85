package unnamed;

import java.util.List;

import tv.fenlebex.libs.model.user.UiUserProfile;

/**
 * Callbacks for profile loading: the loaded list, a cancel, or a retry request.
 */
public interface UserProfileListener {
    void onProfilesLoaded(List<UiUserProfile> profiles);

    void onCancel();

    void onRetry2();
}
