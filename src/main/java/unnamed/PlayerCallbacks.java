/*
 * Declares playback lifecycle commands plus a handler for ShareManager share data.
 */
package unnamed;

public interface PlayerCallbacks {
    void start();

    void pause();

    void reset();

    void refresh();

    void dismiss();

    void handleEvent(ShareManager.ShareData shareData);
}
