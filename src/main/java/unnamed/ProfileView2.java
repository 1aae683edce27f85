/*
 * Declares what a profile screen can be told to do: show or hide progress, content, empty and
 * retry states, errors, messages, confirmations, a PIN dialog or a profile, dismiss a dialog, or
 * navigate back.
 */
package unnamed;

import tv.fenlebex.libs.model.user.UiUserProfile;

public interface ProfileView2 {
    void dismissDialog();

    void hideProgress();

    void navigateBack();

    void showConfirmation(String message, int type);

    void showContent();

    void showEmptyState();

    void showError(Throwable error);

    void showMessage(String message);

    void showPinDialog(String title, int length, String message, String buttonText);

    void showProfile(UiUserProfile profile);

    void showRetry();
}
