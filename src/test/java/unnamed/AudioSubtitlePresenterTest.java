/*
 * Drives AudioSubtitlePresenter through a hand-written view that records what the presenter shows
 * and selects. It then checks the picker rows built from the player's audio and text tracks and
 * what each pick changes. The view refills the audios and subtitles lists, appends each selected
 * track and counts disable calls. PlayerControls is a proxy that answers every call with null.
 * setData has to run first, because the later select calls index into the rows it built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import tv.fenlebex.base.model.UiAudioTextRendererData;
import tv.fenlebex.base.model.UiAudioTextRendererWrapper;

/** The player's audio and text tracks as the audio/subtitle picker lists and selects them. */
public class AudioSubtitlePresenterTest {
    /**
     * Cleared and refilled on each showAudios call, so it holds only the latest rows.
     */
    private final List<AudioSubtitlePresenter.AudioSubtitleDataWrapper> audios = new ArrayList<>();
    private final List<AudioSubtitlePresenter.AudioSubtitleDataWrapper> subtitles = new ArrayList<>();
    /**
     * Each track passed to onTrackSelected, in call order.
     */
    private final List<UiAudioTextRendererData> selected = new ArrayList<>();
    /**
     * Number of onDisableTextRendererClicked calls.
     */
    private int disabled;

    private final AudioSubtitleView view = new AudioSubtitleView() {
        public void showAudios(List<AudioSubtitlePresenter.AudioSubtitleDataWrapper> a) { audios.clear(); audios.addAll(a); }
        public void showSubtitles(List<AudioSubtitlePresenter.AudioSubtitleDataWrapper> s) { subtitles.clear(); subtitles.addAll(s); }
        public void onTrackSelected(UiAudioTextRendererData data) { selected.add(data); }
        public void onDisableTextRendererClicked() { disabled++; }
        // State saving is not exercised by this test, so the body is empty.
        public void saveTracks(Bundle outState, ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper> a,
                               ArrayList<AudioSubtitlePresenter.AudioSubtitleDataWrapper> s) { }
    };

    /**
     * Every call returns null, so the presenter must not rely on a PlayerControls result during
     * these calls.
     */
    private final PlayerControls controls = (PlayerControls) Proxy.newProxyInstance(
            PlayerControls.class.getClassLoader(), new Class<?>[]{PlayerControls.class}, (p, m, a) -> null);

    @Test
    public void tracksMapToPickerRowsAndSelectionsGoBackToTheTracks() {
        // The fourth argument matches the selected flag of the row built from each track below:
        // English audio and French subtitles start enabled.
        UiAudioTextRendererData en = new UiAudioTextRendererData(0, "English", "en", true, 0, 1);
        UiAudioTextRendererData de = new UiAudioTextRendererData(1, "Deutsch", "de", false, 1, 1);
        UiAudioTextRendererData subEn = new UiAudioTextRendererData(0, "English", "en", false, 0, 2);
        UiAudioTextRendererData subFr = new UiAudioTextRendererData(1, "Français", "fr", true, 1, 2);
        AudioSubtitlePresenter presenter = new AudioSubtitlePresenter(view, controls);

        presenter.setData(new UiAudioTextRendererWrapper(Arrays.asList(en, de), Arrays.asList(subEn, subFr)),
                "No audio", "No subtitles", "Auto");

        // Audio rows map one to one, carrying the track index, label and enabled flag.
        assertEquals(Arrays.asList(new AudioSubtitlePresenter.AudioSubtitleDataWrapper(0, "English", true),
                new AudioSubtitlePresenter.AudioSubtitleDataWrapper(1, "Deutsch", false)), audios);
        // Subtitles get an extra first row with index 0, labelled with the "No subtitles" text, so
        // picker position 1 is the first real track; the "Auto" text appears in neither list.
        assertEquals(Arrays.asList(new AudioSubtitlePresenter.AudioSubtitleDataWrapper(0, "No subtitles", false),
                new AudioSubtitlePresenter.AudioSubtitleDataWrapper(0, "English", false),
                new AudioSubtitlePresenter.AudioSubtitleDataWrapper(1, "Français", true)), subtitles);

        // Position 1 is subEn because of that leading row. Selecting it hands subEn itself to the
        // view, enables it and disables subFr.
        presenter.selectSubtitle(1);
        assertSame(subEn, selected.get(0));
        assertTrue(subEn.getEnabled());
        assertFalse(subFr.getEnabled());

        // Position 0 is the leading none row: it fires the disable callback once, and that row
        // then reports itself selected.
        presenter.selectSubtitle(0);
        assertEquals(1, disabled);
        assertTrue(subtitles.get(0).getSelected());

        // Audio has no leading row, so position 1 is de, and selecting it turns en off.
        presenter.selectAudio(1);
        assertSame(de, selected.get(1));
        assertFalse(en.getEnabled());
    }
}
