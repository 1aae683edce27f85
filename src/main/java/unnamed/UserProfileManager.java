package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.fenlebex.libs.api.authenticate.AuthProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.UiUserProfile;

/**
 * Caches a single profile. Listener removals are deferred and applied at the start of addListener
 * and notifyListeners.
 */
public final class UserProfileManager {
    public final AuthProvider authProvider;
    public final z42 disposables;
    public final List<ProfileCallbacks> listeners;
    public final List<ProfileCallbacks> pendingRemovals;
    public final UserInfoProvider userInfoProvider;
    public UiUserProfile userProfile;

    public UserProfileManager(AuthProvider authProvider, UserInfoProvider userInfoProvider) {
        jc2.e(authProvider, "authProvider");
        jc2.e(userInfoProvider, "userInfoProvider");
        this.authProvider = authProvider;
        this.userInfoProvider = userInfoProvider;
        this.disposables = new z42();
        this.listeners = new ArrayList();
        this.pendingRemovals = new ArrayList();
    }

    // forceRefresh falls back to false when bit 2 of mask is set.
    public static void notifyListenersWithDefaults(UserProfileManager manager, ProfileCallbacks profileCallbacks, boolean forceRefresh, String[] operationEvent, int mask) {
        manager.notifyListeners(profileCallbacks, (mask & 2) != 0 ? false : forceRefresh, operationEvent);
    }

    /**
     * Deferred removal lets a callback unregister during delivery. Removing from listeners while
     * it is being iterated would throw ConcurrentModificationException.
     */
    public final void removePendingListeners() {
        for (ProfileCallbacks onUserSettingsEventListener : this.pendingRemovals) {
            this.listeners.remove(onUserSettingsEventListener);
        }
        this.pendingRemovals.clear();
    }

    public final void addListener(ProfileCallbacks profileCallbacks) {
        jc2.e(profileCallbacks, "onUserSettingsEventListener");
        removePendingListeners();
        // Duplicates are ignored, so a listener is called at most once per delivery.
        if (!this.listeners.contains(profileCallbacks)) {
            this.listeners.add(profileCallbacks);
        }
    }

    public final void clear() {
        this.disposables.d();
        // Without a cached profile, the next notifyListeners fetches again.
        this.userProfile = null;
    }

    public final void notifyListeners(ProfileCallbacks profileCallbacks, boolean forceRefresh, String... operationEvent) {
        jc2.e(profileCallbacks, "onUserSettingsEventListener");
        jc2.e(operationEvent, "operationEvent");
        removePendingListeners();
        UiUserProfile uiUserProfile = this.userProfile;
        // Fetches when nothing is cached or a refresh is forced; otherwise the cached profile is
        // delivered synchronously.
        if (uiUserProfile == null || forceRefresh) {
            // The result is cached before delivery. Only the passed listener, matched by identity,
            // is called, and only if it is still registered when the result or error arrives.
            this.disposables.b(this.authProvider.getCurrentLoggedInUser().i(x42.a()).j(new f52() {
                @Override
                public void b(Object o) {
                    UiUserProfile loadedProfile = (UiUserProfile) o;
                    UserProfileManager.this.userProfile = loadedProfile;
                    for (ProfileCallbacks listener : UserProfileManager.this.listeners) {
                        if (listener == profileCallbacks) {
                            jc2.d(loadedProfile, "uiUserProfile");
                            listener.onUserProfileLoaded(loadedProfile, Arrays.copyOf(operationEvent, operationEvent.length));
                        }
                    }
                }
            }, new f52() {
                @Override
                public void b(Object o) {
                    Throwable throwable = (Throwable) o;
                    for (ProfileCallbacks listener : UserProfileManager.this.listeners) {
                        if (listener == profileCallbacks) {
                            jc2.d(throwable, "throwable");
                            listener.onUserProfileError(throwable);
                        }
                    }
                }
            }));
            return;
        }
        // An unregistered caller gets nothing, because delivery goes only through the registered
        // list.
        for (ProfileCallbacks profileCallbacks2 : this.listeners) {
            if (profileCallbacks2 == profileCallbacks) {
                profileCallbacks2.onUserProfileLoaded(uiUserProfile, Arrays.copyOf(operationEvent, operationEvent.length));
            }
        }
    }

    public final void scheduleListenerRemoval(ProfileCallbacks profileCallbacks) {
        jc2.e(profileCallbacks, "onUserSettingsEventListener");
        // Takes effect on the next addListener or notifyListeners, not immediately.
        this.pendingRemovals.add(profileCallbacks);
    }
}
