/*
 * Overlays a blurred copy of whatever lies behind it inside the scoped view. Each invalidate()
 * hides this layout and the excluded view, draws the window's root into a downscaled bitmap
 * cropped around this layout plus a margin, passes it to RenderScriptBlur, crops the margin away
 * and sets the result on a FIT_XY child, which stretches it back to full size. While attached with
 * auto refresh on, a Choreographer frame callback repeats this at the set fps, and hide() stops
 * that loop. No blur is produced until setScopedView has been given a view.
 */
package fenlebex.common.ui.bluroverlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.renderscript.RenderScript
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import java.lang.ref.WeakReference
import androidx.appcompat.widget.AppCompatImageView as CompatImageView
import unnamed.RenderScriptBlur
import com.peotv.peotvgo.R.styleable as Styleables

class BlurOverlayLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * While null, invalidate() only redraws and leaves the current image in place.
   */
  private var scopedView: View? = null
  /**
   * Made INVISIBLE during each capture so it stays out of the blur, then VISIBLE afterwards,
   * whatever its earlier visibility.
   */
  var excludedView: View? = null
  private var blurRadius = 0
  /**
   * Scale of the captured bitmap relative to screen pixels: with the default 0.12, an 800 px wide
   * layout is blurred as a 96 px bitmap. Assigning a value triggers a fresh blur.
   */
  var downscaleFactor = 0f
    set(value) {
      field = value
      invalidate()
    }
  private var fps = 0
  private var autoRefresh: Boolean = true
  /**
   * NaN (NO_ALPHA) makes show() use full opacity.
   */
  private var overlayAlpha: Float = 0f
  private var blurImageView: CompatImageView? = null
  private var capturing: Boolean = false
  /**
   * True while a callback chain is queued. It keeps startBlur from posting a second chain and
   * tells hide() to remove the chain.
   */
  private var frameLoopPosted: Boolean = false
  private var attached: Boolean = false

  init {

    if (!isInEditMode) {
      RenderScriptBlur.renderScript = RenderScript.create(context.applicationContext)
    }

    val a = context.theme.obtainStyledAttributes(attrs, Styleables.blurOverlayLayout, 0, 0)
    try {
      // Indices into the layout's styleable attributes
      downscaleFactor = a.getFloat(3, Constants.DEFAULT_DOWNSCALE_FACTOR.toFloat())
      setBlurRadius(a.getInteger(2, Constants.DEFAULT_BLUR_RADIUS))
      setFps(a.getInteger(4, Constants.DEFAULT_FPS))
      overlayAlpha = a.getFloat(1, NO_ALPHA)
      autoRefresh = a.getBoolean(0, true)
    } finally {
      a.recycle()
    }

    // Child that displays the blur. FIT_XY stretches the small bitmap over the whole layout.
    blurImageView = CompatImageView(context, null)
        .apply { scaleType = ImageView.ScaleType.FIT_XY }
        .also { addView(it) }

    // Without auto refresh the overlay starts hidden, and attaching starts no frame loop.
    if (!autoRefresh) {
      hide()
    }
  }

  fun setScopedView(view: View?) {
    scopedView = view
  }

  private fun setBlurRadius(blurRadius: Int) {
    this.blurRadius = blurRadius
    invalidate()
  }

  private fun setFps(fps: Int) {
    // The loop is stopped first so it can restart below at the new rate, which happens only once
    // attached.
    if (frameLoopPosted) hide()

    this.fps = fps

    if (attached) {
      BlurOverlayLayout.startBlur(this)
    }
  }

  /**
   * Adds up x and y of the child and of each ViewGroup ancestor, recursing until a parent is not a
   * ViewGroup. The result is therefore a position in the topmost ViewGroup: a child at x 10 in a
   * group at x 30 gives 40. Returns (0, 0) when this layout has no parent.
   */
  fun getOffsetInParent(child: View): PointF {
    var position: PointF? = null

    if (parent != null) {
      (child.parent as? ViewGroup)?.let {
        position = getOffsetInParent(it)?.also { it.offset(child.x, child.y) }
      }
    }

    return position ?: PointF()
  }

  @Throws(IllegalStateException::class)
  fun captureView(view: View, cropRect: Rect, downscaleFactor: Float): Bitmap {
    val screenView = view.rootView
    val width = (cropRect.width() * downscaleFactor).toInt()
    val height = (cropRect.height() * downscaleFactor).toInt()

    if (screenView.width <= 0 || screenView.height <= 0 || width <= 0 || height <= 0) {
      throw IllegalStateException("Invalid screen size")
    }

    val dx = -cropRect.left * downscaleFactor
    val dy = -cropRect.top * downscaleFactor

    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )

    // Scaling first and then translating by already-scaled offsets puts the crop's top-left at the
    // bitmap origin. With left 100 and factor 0.12, dx is −12, so root x 100 maps to 12 − 12 = 0.
    Canvas(bitmap).apply {
      matrix = Matrix().apply {
        preScale(downscaleFactor, downscaleFactor)
        postTranslate(dx, dy)
      }

      screenView.draw(this)
    }

    return bitmap
  }

  fun show() {
    super.setAlpha(if (overlayAlpha.isNaN()) 1f else overlayAlpha)
    visibility = View.VISIBLE
  }

  fun hide() {
    if (frameLoopPosted) {
      frameLoopPosted = false
      Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    // super is used so overlayAlpha keeps the requested value for the next show().
    super.setAlpha(0f)
    visibility = View.GONE
  }

  /**
   * Reports the requested alpha, not the view's current one, which is 0 while hidden.
   */
  override fun getAlpha(): Float {
    return overlayAlpha
  }

  override fun setAlpha(alpha: Float) {
    overlayAlpha = alpha

    if (!capturing) {
      super.setAlpha(alpha)
    }
  }

  override fun invalidate() {
    super.invalidate()

    var bluredBitmap: Bitmap? = null
    if (context != null && !isInEditMode) {
      val parentView = scopedView?.let { WeakReference(it) }
      if (parentView != null) {
        val parentOffset = getOffsetInParent(this)
        val parentPos = Point(parentOffset.x.toInt(), parentOffset.y.toInt())
        val previousVisibility = visibility
        visibility = View.INVISIBLE
        excludedView?.visibility = View.INVISIBLE

        parentView.get()?.let { scopedView ->

          val viewWidth = scopedView.width
          val viewHeight = scopedView.height

          val width = (getWidth() * downscaleFactor).toInt()
          val height = (getHeight() * downscaleFactor).toInt()

          // Margin of an eighth of this layout's size around the captured region
          var excessWidth = getWidth() / 8
          var excessHeight = getHeight() / 8

          // The margin is added on the left or top only if it fits before the origin, and on the
          // right or bottom only if it stays within the scoped view. Example: an 800×400 layout at
          // (100, 50) gets margins of 100 and 50, so the crop runs from (0, 0) to (1100, 550).
          val overflowX = if (parentPos.x - excessWidth >= 0) -excessWidth else 0
          if (getWidth() + parentPos.x + excessWidth > viewWidth) {
            excessWidth = 0
          }

          val overflowY = if (parentPos.y - excessHeight >= 0) -excessHeight else 0
          if (getHeight() + parentPos.y + excessHeight > viewHeight) {
            excessHeight = 0
          }

          if (capturing) {
            return
          }

          var unscaledBitmap: Bitmap = try {
            // A layout whose scaled size is 0 leaves nothing to crop
            check(width > 0 && height > 0) { "Invalid layout size" }
            captureView(scopedView, Rect(
                parentPos.x + overflowX,
                parentPos.y + overflowY,
                parentPos.x + getWidth() + Math.abs(overflowX) + excessWidth,
                parentPos.y + getHeight() + Math.abs(overflowY) + excessHeight
            ), downscaleFactor)
          } catch (e: Exception) {
            // Capture fails e.g. while the views have no size yet
            visibility = previousVisibility
            excludedView?.visibility = View.VISIBLE
            return
          }

          // Continuing the example at 0.12: the capture is 132×66 px, and the crop keeps 96×48 px
          // starting at (12, 6), which is the layout's own area.
          if (!capturing) {
            unscaledBitmap = unscaledBitmap.run {
              RenderScriptBlur.blur(this, blurRadius)
              this ?: return
            }

            unscaledBitmap = Bitmap.createBitmap(unscaledBitmap,
                // Exclude overflow remove the excess pixels
                (Math.abs(overflowX) * downscaleFactor).toInt(),
                // Exclude overflow remove the excess pixels
                (Math.abs(overflowY) * downscaleFactor).toInt(),
                // Scaled size of this layout
                width,
                height) ?: return
          }

          bluredBitmap = unscaledBitmap ?: return

          // show() makes the layout visible even if it was hidden before the capture; the saved
          // visibility is not restored here.
          show()
          excludedView?.visibility = View.VISIBLE
        }
      }
    }

    // Only a completed blur replaces the image. Every early return above leaves the previous image
    // in place.
    bluredBitmap?.let { blurReady ->
      blurImageView?.setImageBitmap(blurReady)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    attached = true

    if (autoRefresh) {
      startBlur(this)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    attached = false
    // hide() removes the frame callback, so no blur runs while detached.
    hide()
  }

  override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
    super.onSizeChanged(w, h, oldWidth, oldHeight)
    // The crop size follows the layout size, so the blur is redone.
    invalidate()
  }

  private val frameCallback = object : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
      invalidate()
      // Re-posts itself, forming a loop that runs until hide() removes it. The delay is in whole
      // milliseconds: 1000 / 60 = 16 at the default fps. startBlur posts the first call only when
      // fps is positive.
      Choreographer.getInstance().postFrameCallbackDelayed(this, 1000L / fps)
    }
  }

  companion object {
    const val NO_ALPHA = Float.NaN

    /**
     * Shows the layout and, if the frame loop isn't running and fps is positive,
     * starts the frame loop that redraws it at the set fps.
     */
    fun startBlur(layout: BlurOverlayLayout, fps: Int? = null) {
      layout.show()

      if (!layout.frameLoopPosted && layout.fps > 0) {
        layout.frameLoopPosted = true
        Choreographer.getInstance().postFrameCallback(layout.frameCallback)
      }
    }

    object Constants {
      const val DEFAULT_DOWNSCALE_FACTOR = 0.12
      const val DEFAULT_BLUR_RADIUS = 12
      const val DEFAULT_FPS = 60
    }
  }
}
