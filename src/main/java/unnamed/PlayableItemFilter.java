/*
 * Singleton Kotlin one-argument lambda that tells whether a list item can be played; invoke casts
 * its argument to ListItem and returns the answer boxed as a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayableItemFilter extends Lambda<Object> implements Function1<Object, Object> {
    public static final PlayableItemFilter INSTANCE = new PlayableItemFilter();

    public PlayableItemFilter() {
        super(1);
    }

    public final boolean isPlayable(ListItem it) {
        boolean playable = true;
        // Any item that is not a PlayableListItem, and null itself, becomes null here, so the
        // check below returns false.
        if (!(it instanceof PlayableListItem)) {
            it = null;
        }
        PlayableListItem playableItem = (PlayableListItem) it;
        if (playableItem == null || playableItem.getStream() == null || playableItem.isLocked()) {
            playable = false;
        }
        return playable;
    }

    @Override
    public Object invoke(Object item) {
        return isPlayable((ListItem) item);
    }
}
