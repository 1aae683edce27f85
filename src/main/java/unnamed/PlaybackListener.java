package unnamed;

/**
 * A parent told of the swipes on its player, plus a vertical drag as the distance since the last
 * report and the touched third of the screen.
 */
public interface PlaybackListener extends OnSwipeListener {

    void onProgress(float distanceY, String touchZone);
}
