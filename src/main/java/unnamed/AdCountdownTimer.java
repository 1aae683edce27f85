/*
 * Drives an ad's on-screen countdown. Each tick turns the remaining time into a percentage on the
 * presenter's progress bar and refreshes its countdown label. When the timer finishes, it notifies
 * the presenter's progress listener and then clears it. It reads uiAd and adView from the
 * presenter, so both must be assigned before the timer starts, or the first tick throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import com.peotv.peotvgo.R;

import tv.fenlebex.base.model.UiAd;

public final class AdCountdownTimer extends CountDownTimer {
    public final AdPresenter adOwner;
    /**
     * Makes onAdStarted fire at most once for this timer instance.
     */
    public boolean warningShown;

    @Override
    public void onFinish() {
        AdPresenter owner = this.adOwner;
        AdProgressListener listener = owner.progressListener;
        if (listener != null) {
            listener.onAdFinished();
        }
        // Clearing the listener keeps this ad from delivering any later callbacks to it.
        owner.progressListener = null;
    }

    public AdCountdownTimer(AdPresenter adPresenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.adOwner = adPresenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdPresenter owner = this.adOwner;
        UiAd uiAd = owner.uiAd;
        if (uiAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiAd");
            throw null;
        }
        double elapsed = uiAd.getDuration() - millisUntilFinished;
        UiAd currentAd = owner.uiAd;
        if (currentAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiAd");
            throw null;
        }
        // Elapsed is a double, so the division is done in floating point. For example, a duration
        // of 30000 with 21000 left gives 9000 / 30000 * 100 = 30.
        int progress = (int) (elapsed / currentAd.getDuration() * 100);
        AdViewHolder adView = owner.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        ProgressBar progressBar = (ProgressBar) adView.rootView.findViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "rootView.progressBar");
        progressBar.setProgress(progress);
        owner.updateCountdownLabel(millisUntilFinished);
        UiAd latestAd = this.adOwner.uiAd;
        if (latestAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiAd");
            throw null;
        }
        // True while elapsed time is at most 3000 ms. Together with the flag, this sends
        // onAdStarted once, on the first tick that meets it.
        if (latestAd.getDuration() - millisUntilFinished <= 3000 && !this.warningShown) {
            this.warningShown = true;
            AdProgressListener listener = this.adOwner.progressListener;
            if (listener != null) {
                listener.onAdStarted();
            }
        }
    }
}
