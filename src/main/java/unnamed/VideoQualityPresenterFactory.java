/*
 * Provider that builds a new VideoQualityPresenter on every get call from fresh values of a
 * VideoQualityView provider and a PlayerControls provider, passed in that order.
 */
package unnamed;

import javax.inject.Provider;

public final class VideoQualityPresenterFactory implements Provider {
    public final Provider<VideoQualityView> primaryProvider;
    public final Provider<PlayerControls> secondaryProvider;

    public VideoQualityPresenterFactory(Provider<VideoQualityView> primary, Provider<PlayerControls> secondary) {
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
    }

    @Override
    public Object get() {
        return new VideoQualityPresenter(primaryProvider.get(), secondaryProvider.get());
    }
}
