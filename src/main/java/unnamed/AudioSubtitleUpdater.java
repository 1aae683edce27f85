/*
 * Acts as an RxJava consumer that turns a received audio/subtitle pair into language selections on
 * the owning presenter. accept fills each null field from the presenter's buildAudioSubtitle
 * defaults and clears any field whose keep flag is false. It then lets the presenter's playback
 * session override the result before calling selectAudioLanguage and then selectSubtitleLanguage.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import tv.fenlebex.base.model.UiMediaAudioSubtitle;

/**
 * Fills missing audio and subtitle languages from the presenter's current selection, drops the
 * ones that should not be kept, and applies the result to the presenter. Non-blank languages
 * stored on the presenter take precedence over the received ones.
 */
public final class AudioSubtitleUpdater<T> implements Consumer {
    public final BasePlayerPresenter2 owner;

    public final boolean keepAudioLanguage;
    public final boolean keepSubtitleLanguage;


    public AudioSubtitleUpdater(final BasePlayerPresenter2 owner, final boolean keepAudioLanguage, final boolean keepSubtitleLanguage) {
        this.owner = owner;

        this.keepAudioLanguage = keepAudioLanguage;
        this.keepSubtitleLanguage = keepSubtitleLanguage;
    }

    @Override
    public void accept(final Object o) {
        // The cast throws ClassCastException for any other type; a null item is allowed and makes
        // both languages come from the built defaults.
        final UiMediaAudioSubtitle uiMediaAudioSubtitle = (UiMediaAudioSubtitle)o;
        final UiMediaAudioSubtitle buildAudioSubtitle = this.owner.buildAudioSubtitle();
        String s;
        if (uiMediaAudioSubtitle == null || (s = uiMediaAudioSubtitle.getAudioLanguage()) == null) {
            s = buildAudioSubtitle.getAudioLanguage();
        }
        String s2;
        if (uiMediaAudioSubtitle == null || (s2 = uiMediaAudioSubtitle.getSubtitleLanguage()) == null) {
            s2 = buildAudioSubtitle.getSubtitleLanguage();
        }
        final UiMediaAudioSubtitle uiMediaAudioSubtitle2 = new UiMediaAudioSubtitle(s, s2);
        String audioLanguage = null;
        // Clearing happens after the fallback, so with keepAudioLanguage false the audio ends up
        // null unless the session supplies a non-blank value.
        if (!this.keepAudioLanguage) {
            uiMediaAudioSubtitle2.setAudioLanguage(null);
        }
        if (!this.keepSubtitleLanguage) {
            uiMediaAudioSubtitle2.setSubtitleLanguage(null);
        }
        final BasePlayerPresenter2 presenter = this.owner;
        final PlaybackSession preferred = presenter.getPlaybackSession();
        if (preferred != null) {
            final String preferredAudio = preferred.audioLanguage;
            if (preferredAudio != null) {
                // A blank session value such as "  " leaves audioLanguage null, so the merged
                // audio language is used instead.
                if (!kotlin.text.StringsKt.isBlank(preferredAudio)) {
                    audioLanguage = preferredAudio;
                }
                if (audioLanguage == null) {
                    audioLanguage = uiMediaAudioSubtitle2.getAudioLanguage();
                }
            } else {
                audioLanguage = uiMediaAudioSubtitle2.getAudioLanguage();
            }
        } else {
            audioLanguage = uiMediaAudioSubtitle2.getAudioLanguage();
        }
        presenter.selectAudioLanguage(audioLanguage);
        // The session is fetched again after selectAudioLanguage rather than reusing preferred, so
        // the subtitle step sees whatever session the presenter holds at that point.
        final PlaybackSession preferred1 = presenter.getPlaybackSession();
        String subtitleLanguage;
        // Unlike audio, a non-null session subtitle wins even when blank; only null falls back to
        // the merged value.
        if (preferred1 == null || (subtitleLanguage = preferred1.subtitleLanguage) == null) {
            subtitleLanguage = uiMediaAudioSubtitle2.getSubtitleLanguage();
        }
        presenter.selectSubtitleLanguage(subtitleLanguage);
    }
}
