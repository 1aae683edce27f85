/*
 * Caches the logged-in user's profile and hands it to registered ProfileCallbacks on request.
 * notifyListeners serves the cached profile at once, or loads it from authProvider and observes
 * the result on the main thread. It then delivers only to the listener passed in, and only while
 * that listener is registered. Removals are queued by scheduleListenerRemoval and applied at the
 * next addListener or notifyListeners call. All subscriptions go into one CompositeDisposable,
 * which clear() empties together with the cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import tv.fenlebex.libs.api.authenticate.AuthProvider;
import tv.fenlebex.libs.api.user.UserInfoProvider;
import tv.fenlebex.libs.model.user.UiUserProfile;

public final class UserProfileManager {
    public final AuthProvider authProvider;
    public final CompositeDisposable disposables;
    public final List<ProfileCallbacks> listeners;
    /**
     * Listeners queued for removal stay in listeners, and still receive callbacks, until
     * removePendingListeners runs.
     */
    public final List<ProfileCallbacks> pendingRemovals;
    public final UserInfoProvider userInfoProvider;
    /**
     * Null until the first successful load and again after clear() or a language update, which
     * forces the next notifyListeners call to fetch.
     */
    public UiUserProfile userProfile;

    public UserProfileManager(AuthProvider authProvider, UserInfoProvider userInfoProvider) {
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(userInfoProvider, "userInfoProvider");
        this.authProvider = authProvider;
        this.userInfoProvider = userInfoProvider;
        this.disposables = new CompositeDisposable();
        this.listeners = new ArrayList();
        this.pendingRemovals = new ArrayList();
    }

    // forceRefresh falls back to false when bit 2 of mask is set.
    public static void notifyListenersWithDefaults(UserProfileManager manager, ProfileCallbacks profileCallbacks, boolean forceRefresh, String[] operationEvent, int mask) {
        manager.notifyListeners(profileCallbacks, (mask & 2) != 0 ? false : forceRefresh, operationEvent);
    }

    /**
     * Pending removals are applied here rather than when queued, so scheduleListenerRemoval never
     * changes listeners while a delivery loop is iterating it.
     */
    public final void removePendingListeners() {
        for (ProfileCallbacks onUserSettingsEventListener : this.pendingRemovals) {
            this.listeners.remove(onUserSettingsEventListener);
        }
        this.pendingRemovals.clear();
    }

    public final void addListener(ProfileCallbacks profileCallbacks) {
        Intrinsics.checkNotNullParameter(profileCallbacks, "onUserSettingsEventListener");
        // Pending removals run first, so a listener that was queued for removal and then added
        // again stays registered.
        removePendingListeners();
        if (!this.listeners.contains(profileCallbacks)) {
            this.listeners.add(profileCallbacks);
        }
    }

    public final void clear() {
        // Disposing the subscriptions stops in-flight loads from calling back; the listeners
        // themselves remain registered.
        this.disposables.clear();
        this.userProfile = null;
    }

    public final void notifyListeners(ProfileCallbacks profileCallbacks, String... operationEvent) {
        // Uses forceRefresh false, so a cached profile is reused without calling authProvider.
        notifyListeners(profileCallbacks, false, operationEvent);
    }

    /**
     * Sends the profile's new language; once stored the cached profile is dropped and the listener,
     * if still registered, is told through onDismiss, or through onProfileError on failure.
     */
    public final void updateUserLanguage(String languageCode, ProfileCallbacks profileCallbacks) {
        // Pending removals are not applied here, so a listener that is queued for removal but
        // still in listeners is still told the result.
        this.disposables.add(this.userInfoProvider.updateUserLanguage(languageCode).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            this.userProfile = null;
            if (this.listeners.contains(profileCallbacks)) profileCallbacks.onDismiss();
        }, throwable -> {
            if (this.listeners.contains(profileCallbacks)) profileCallbacks.onProfileError(throwable);
        }));
    }

    public final void notifyListeners(ProfileCallbacks profileCallbacks, boolean forceRefresh, String... operationEvent) {
        Intrinsics.checkNotNullParameter(profileCallbacks, "onUserSettingsEventListener");
        Intrinsics.checkNotNullParameter(operationEvent, "operationEvent");
        removePendingListeners();
        UiUserProfile uiUserProfile = this.userProfile;
        // A fresh load happens when nothing is cached or the caller asks for one; otherwise
        // delivery is synchronous, inside this call.
        if (uiUserProfile == null || forceRefresh) {
            this.disposables.add(this.authProvider.getCurrentLoggedInUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UiUserProfile>() {
                @Override
                public void accept(UiUserProfile loadedProfile) {
                    UserProfileManager.this.userProfile = loadedProfile;
                    // Listeners are matched by reference, so only the requesting callback is
                    // notified, and nothing is delivered if it left listeners before the load
                    // finished.
                    for (ProfileCallbacks listener : UserProfileManager.this.listeners) {
                        if (listener == profileCallbacks) {
                            Intrinsics.checkNotNullExpressionValue(loadedProfile, "uiUserProfile");
                            // Each delivery gets its own copy of the event array.
                            listener.onProfileSelected(loadedProfile, Arrays.copyOf(operationEvent, operationEvent.length));
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    for (ProfileCallbacks listener : UserProfileManager.this.listeners) {
                        if (listener == profileCallbacks) {
                            Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                            listener.onProfileError(throwable);
                        }
                    }
                }
            }));
            return;
        }
        for (ProfileCallbacks profileCallbacks2 : this.listeners) {
            if (profileCallbacks2 == profileCallbacks) {
                profileCallbacks2.onProfileSelected(uiUserProfile, Arrays.copyOf(operationEvent, operationEvent.length));
            }
        }
    }

    /**
     * Queuing instead of removing lets a listener unregister from inside its own callback without
     * changing listeners during iteration.
     */
    public final void scheduleListenerRemoval(ProfileCallbacks profileCallbacks) {
        Intrinsics.checkNotNullParameter(profileCallbacks, "onUserSettingsEventListener");
        this.pendingRemovals.add(profileCallbacks);
    }
}
