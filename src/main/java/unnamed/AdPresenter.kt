/*
 * Builds and updates the view for one ad. createView must run first: it sets the lateinit fields
 * that the other methods read, starts the image request for banner ads, themes the progress bar
 * and cancels the countdown when the view leaves the window. updatePlacement then adjusts the view
 * for the ad's screen placement. It restarts the countdown timer from the ad duration, shows or
 * moves the countdown label, and reveals the progress holder. The timer is the only shared mutable
 * state, and at most one instance is kept at a time.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiAd
import javax.inject.Inject

class AdPresenter @Inject constructor(
  private val imageLoader: ImageLoader,
  private val translationManager: Localizer,
  private val themeHelper: WidgetThemer,
) : AdContract {

  /**
   * These three fields are set only by createView, so reading them before createView runs throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adView: AdViewHolder
  lateinit var uiAd: UiAd
  lateinit var progressListener: AdProgressListener

  private var timer: AdCountdownTimer? = null

  override fun updatePlacement() {
    val placement = uiAd.screenPlacementId

    if (placement == "login-screen") {
      if (!uiAd.url.endsWith(".gif", true)) {
        // Static login-screen images get a colour filter over their background. GIF URLs skip it,
        // and the extension check ignores case.
        adView.imageHolder.background.setColorFilter(Color.parseColor("#88000000"), PorterDuff.Mode.SRC_ATOP)
      }
    }

    // Any earlier timer is cancelled before the new one starts, so two timers can never drive the
    // same label.
    timer?.cancel()
    timer = null
    // A duration of zero or less starts no timer, and timer stays null.
    if (uiAd.duration > 0) {
      val newTimer = AdCountdownTimer(this, uiAd.duration.toLong(), 10L)
      timer = newTimer
      newTimer.start()
    }

    if (uiAd.screenPlacementId == "preroll") {
      adView.countdownTimer.visibility = View.VISIBLE
    }

    val placem = uiAd.screenPlacementId
    // Preroll, pause-state and radio all show the countdown label. Only pause-state and radio lift
    // it with a bottom margin of 50 pixels.
    if (placem == "preroll" || placem == "pause-state" || placem == "radio") {
      adView.countdownTimer.visibility = View.VISIBLE
      if (placem == "pause-state" || placem == "radio") {
        val layoutParams = adView.countdownTimer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 50
      }

      // Seeds the label at once: 0 ms gives (0 / 1000) + 1 = 1.
      updateCountdownLabel(0L)
    }

    // Only preroll shows the progress-bar holder.
    if (uiAd.screenPlacementId == "preroll") {
      val adFrameLayout = adView.rootView.findViewById<FrameLayout>(R.id.progressBarHolder)
      adFrameLayout.visibility = View.VISIBLE
    }
  }

  /**
   * Stores the ad and listener, inflates a new holder and returns its root view, filled to match
   * the parent. An image request starts only when the type is exactly "BANNER"; other types return
   * the view with no image loaded.
   */
  fun createView(layoutInflater: LayoutInflater, parent: ViewGroup?, uiAd: UiAd, progressListener: AdProgressListener): View {
    this.uiAd = uiAd
    val nr1 = AdViewHolder(layoutInflater, parent)
    this.adView = nr1
    this.progressListener = progressListener
    if (uiAd.type == "BANNER") {
      // URLs ending in ".gif" go through the GIF request with GifLoadListener. All other banner
      // URLs use a plain load with ImageLoadListener.
      if (uiAd.url.endsWith(".gif", true)) {
        val url = uiAd.url
        val view = nr1.imageHolder

        // Animated banners are decoded as GIFs
        val gifRequest = imageLoader.requestManager
          .asGif()
          .load(url)
          .fitCenter()

        gifRequest
          .addListener(GifLoadListener(this))
          .into(view)
      } else {
        val url = uiAd.url
        val view = nr1.imageHolder

        val requestBuilder = imageLoader.requestManager.load(url)

        requestBuilder
          .listener(ImageLoadListener(view, this))
          .into(view)
      }
    }

    this.adView.rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    // Cancels and drops the timer on detach, so it stops updating a view that is no longer shown.
    this.adView.rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {}

      override fun onViewDetachedFromWindow(v: View) {
        timer?.cancel()
        timer = null
      }
    })

    val adFrameLayout = this.adView.rootView.findViewById<ProgressBar>(R.id.progressBar)
    themeHelper.applyTheme(adFrameLayout, "style-progress-background-ad")

    return this.adView.rootView
  }

  /**
   * Seconds use integer division plus one. For example, 2500 ms gives 2 + 1 = 3, and 3000 ms gives
   * 4. Only preroll appends the number; every other placement shows just the localized title.
   */
  fun updateCountdownLabel(millisUntilFinished: Long) {
    var string = translationManager.localize("advertisement_title_label")

    val label = (millisUntilFinished / 1000L) + 1

    if (uiAd.screenPlacementId == "preroll") {
      string += " $label"
    }

    adView.countdownTimer.text = string
  }

  companion object
}
