package unnamed;

/**
 * Reacts to the Boolean license check result, and an unboxing null check guards the flag before it
 * is read.
 */
public final class AdvertisingLicenseConsumer<T> implements f52 {
    public final AdPresenter2 controller;

    @Override
    public final void b(Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.d(bool, "it");
        // True turns ads on and loads one. False logs that the license is off and reports the ad
        // as failed.
        if (bool) {
            final AdPresenter2 adPresenter2 = controller;
            adPresenter2.adsEnabled = true;
            adPresenter2.loadAd();
            return;
        }
        final String message = "onPlayerNdvrOrCutvPlay - ADVERTISING license is disabled";
        final Object[] args = new Object[0];
        g24.c.a(message, args);
        AdPresenter2.onAdFailed(controller);
    }

    public AdvertisingLicenseConsumer(AdPresenter2 adPresenter2) {
        this.controller = adPresenter2;
    }
}
