/*
 * Contract for the video quality picker view: it receives the quality options list and the
 * selected quality, shows saved state from a Bundle, and reacts to being dismissed.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.base.model.UiVideoQualityRendererData;

public interface VideoQualityView {
    void onDismiss();

    void onQualityOptions(List<VideoQualityPresenter.VideoQualityDataWrapper> list);

    void setVideoQuality(UiVideoQualityRendererData uIVideoQualityRendererData);

    /**
     * Takes the options as an ArrayList together with a Bundle.
     */
    void showQualityState(Bundle bundle, ArrayList<VideoQualityPresenter.VideoQualityDataWrapper> arrayList);
}
