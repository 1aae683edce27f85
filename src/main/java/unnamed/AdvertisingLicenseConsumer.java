/*
 * Reacts to a Boolean ADVERTISING license flag. True turns ads on in the presenter and starts
 * loading one. False logs a debug line and reports an ad failure to the same presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class AdvertisingLicenseConsumer<T> implements Consumer {
    public final AdPresenter2 controller;

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null emission throws here, before either branch runs.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool) {
            final AdPresenter2 adPresenter2 = controller;
            adPresenter2.setAdsEnabled(true);
            adPresenter2.loadAd();
            return;
        }
        final String message = "onPlayerNdvrOrCutvPlay - ADVERTISING license is disabled";
        final Object[] args = new Object[0];
        Timber.d(message, args);
        controller.onAdFailed();
    }

    public AdvertisingLicenseConsumer(AdPresenter2 adPresenter2) {
        this.controller = adPresenter2;
    }
}
