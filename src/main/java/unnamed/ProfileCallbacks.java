/*
 * Callbacks for profile selection: dismissal, a chosen profile, or a failure.
 */
package unnamed;

import tv.fenlebex.libs.model.user.UiUserProfile;

public interface ProfileCallbacks {
    void onDismiss();

    /**
     * args is an array, empty when a caller passes none.
     */
    void onProfileSelected(UiUserProfile uiUserProfile, String... args);

    void onProfileError(Throwable error);
}
