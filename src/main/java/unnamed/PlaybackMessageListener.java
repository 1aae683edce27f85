/*
 * Two callbacks: one for each incoming string message and one on close.
 */
package unnamed;

public interface PlaybackMessageListener {
    void onMessage(String message);

    void onClose();
}
