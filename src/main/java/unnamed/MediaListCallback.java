/*
 * Decides whether a media list that has just arrived should trigger bookmark resume for the
 * current player data. A null or empty list does nothing. VOD content that is not a trailer always
 * goes to checkBookmarkResume. Recording types do so only when the presenter's resume is not
 * blocked and playFromBookmark is TRUE, and then the view is also told that the bookmark was
 * resumed.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import tv.fenlebex.base.model.UiPlayerData;

public final class MediaListCallback<T> implements Consumer<List> {
    public final UiPlayerData $playerData;
    public final PlayerPresenter this$0;

    public MediaListCallback(PlayerPresenter playerPresenter, UiPlayerData uiPlayerData) {
        this.this$0 = playerPresenter;
        this.$playerData = uiPlayerData;
    }

    @Override
    public void accept(List items) {
        boolean z = false;
        if (items != null && !items.isEmpty()) {
            z = true;
        }
        if (!z) {
            return;
        }
        PlayerPresenter playerPresenter = this.this$0;
        UiPlayerData uiPlayerData = this.$playerData;
        int ZERO_VALUE = PlayerPresenter.ZERO_VALUE;
        Objects.requireNonNull(playerPresenter);
        if (!Intrinsics.areEqual(uiPlayerData.getUiInternalMediaType(), "VOD") || uiPlayerData.isPlayingTrailer()) {
            // Comparing with Boolean.TRUE through Intrinsics.areEqual treats a null
            // playFromBookmark as false.
            if (RecordingTypes.INSTANCE.isRecordingType(uiPlayerData.getUiInternalMediaType()) && !playerPresenter.progressBarManager2.resumeBlocked && Intrinsics.areEqual(uiPlayerData.getPlayFromBookmark(), Boolean.TRUE)) {
                playerPresenter.checkBookmarkResume(uiPlayerData, items);
                playerPresenter.view3.onBookmarkResumed();
                return;
            }
            return;
        }
        playerPresenter.checkBookmarkResume(uiPlayerData, items);
    }
}
