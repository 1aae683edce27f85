/*
 * Draws a blurred, darkened copy of the image drawable behind the image, so the picture appears to
 * cast a shadow. RenderScript builds the shadow once, with a colour matrix followed by a blur, and
 * it is cached in blurredBitmap. invalidate and onSizeChanged clear that cache, so the next onDraw
 * rebuilds it. The RenderScript objects exist only between onAttachedToWindow and
 * onDetachedFromWindow, so the view must be attached before it draws.
 */
package fenlebex.common.ui.view.elevatedimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Matrix4f
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.renderscript.ScriptIntrinsicColorMatrix
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import tv.fenlebex.base.utils.DimensUtils
import androidx.appcompat.widget.AppCompatImageView as BaseImageView
import com.peotv.peotvgo.R.styleable as StyleableAttrs

class ElevatedImageView : BaseImageView {

    private var elevation: Float = 0f
    private var hideShadow: Boolean = false
    private var forceClip = false

    private var blurredBitmap: Bitmap? = null
    private lateinit var renderScript: RenderScript
    private lateinit var blurScript: ScriptIntrinsicBlur
    private lateinit var colorMatrixScript: ScriptIntrinsicColorMatrix

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.ElevatedImageView)
        // Styleable entries are read by index. Elevation is a dimension in pixels and defaults to
        // 0, which turns the shadow off.
        elevation = array.getDimensionPixelSize(1, this.elevation.toInt()).toFloat()
        hideShadow = array.getBoolean(0, false)
        setForceClip(array.getBoolean(2, false))
        array.recycle()
    }

    /**
     * Stores the value in this class's own field, which sets the blur radius and the offsets, then
     * invalidates so the shadow is rebuilt.
     */
    override fun setElevation(elevation: Float) {
        this.elevation = elevation
        invalidate()
    }

    private fun setForceClip(forceClip: Boolean) {
        this.forceClip = forceClip
        invalidate()
    }

    private fun getBlurRadius(): Float {
        val maxElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
        // Maps elevation linearly so that 24 dp gives the maximum radius of 25, the upper limit
        // ScriptIntrinsicBlur accepts. At density 2, 24 dp is 48 px, so an elevation of 24 px
        // gives a radius of 12.5.
        return Math.min(elevation / maxElevation * 25f, 25f)
    }

    private fun getBitmapFromDrawable(): Bitmap {
        // A margin of twice the whole-number radius leaves room for the blur to spread. A radius
        // of 12.5 gives 24 extra pixels in each dimension.
        val border: Int = 2 * getBlurRadius().toInt()
        val bitmapWidth = width + border
        val bitmapHeight = height + border

        val bitmap: Bitmap = if (bitmapWidth > 0 && bitmapHeight > 0) {
            Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        } else {
            // Before layout the size can be zero, and createBitmap rejects sizes that are not
            // positive, so a 1x1 bitmap is used instead.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // Shifts the drawing by the padding, the radius and DimensUtils.convertDpToPx(1, context),
        // so the blurred edges fall inside the bitmap margin.
        canvas.translate(paddingLeft + getBlurRadius() + DimensUtils.convertDpToPx(1, context),
            paddingTop + getBlurRadius() + DimensUtils.convertDpToPx(1, context)
        )
        val imageMatrix = imageMatrix
        if (imageMatrix != null) {
            // Applies the transform the image itself is drawn with, so the silhouette lines up
            // with the shown picture.
            canvas.concat(imageMatrix)
        }
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Every property change goes through here, and a size change through onSizeChanged, so the
     * cached shadow is rebuilt on the next draw.
     */
    override fun invalidate() {
        blurredBitmap = null
        super.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        blurredBitmap = null
    }

    override fun onAttachedToWindow() {
        // In the layout editor no RenderScript objects are created, and onDraw skips the shadow
        // path there as well.
        if (!isInEditMode) {
            if (forceClip) {
                (parent as ViewGroup).clipChildren = false
            }
            renderScript = RenderScript.create(context)
            val element = Element.U8_4(renderScript)
            blurScript = ScriptIntrinsicBlur.create(renderScript, element)
            colorMatrixScript  = ScriptIntrinsicColorMatrix.create(renderScript)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            blurScript.destroy()
            colorMatrixScript.destroy()
            renderScript.destroy()
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        if (!isInEditMode && canvas !=null) {
            // Rebuilds only when the cache is empty. With zero elevation or no drawable there is
            // no shadow.
            if (blurredBitmap == null && elevation > 0 && drawable != null) {
                val bitmap = getBitmapFromDrawable()
                val input = Allocation.createFromBitmap(renderScript, bitmap)
                val output = Allocation.createTyped(renderScript, input.type)
                // Drops all colour and keeps 80% of the alpha, giving a black silhouette for the shadow
                val colorMatrix = Matrix4f(floatArrayOf(
                    0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0f,
                    0f, 0f, 0f, 0.8f
                ))
                colorMatrixScript.setColorMatrix(colorMatrix)
                colorMatrixScript.forEach(input, output)
                blurScript.setRadius(getBlurRadius())
                blurScript.setInput(output)
                // The blur reads the tinted output allocation and writes into input, which is then
                // copied into the same bitmap and cached.
                blurScript.forEach(input)
                input.copyTo(bitmap)

                input.destroy()
                output.destroy()
                blurredBitmap = bitmap
            }

            val drawable = drawable
            if (drawable != null) {
                val drawableBounds: Rect = drawable.copyBounds()
                val bitmap: Bitmap? = blurredBitmap
                if (bitmap != null) {
                    canvas.save()
                    if (!hideShadow) {
                        // Grows the current clip by twice the radius on each side, so the blur
                        // outside the view's bounds is not cut off.
                        canvas.getClipBounds(clipBounds)
                        clipBounds.inset(-2 * getBlurRadius().toInt(), -2 * getBlurRadius().toInt())
                        if (forceClip) {
                            canvas.clipRect(clipBounds)
                        } else {
                            // Without forceClip, the widened clip is held in a nested save that is
                            // restored right after the shadow is drawn.
                            canvas.save()
                            canvas.clipRect(clipBounds)
                        }
                        val blurDx = drawableBounds.left - getBlurRadius()
                        // The content was shifted by the full radius in both directions. Drawing
                        // it back by the full radius across but only half the radius down lowers
                        // the shadow. With a radius of 12.5 it sits 6.25 px lower.
                        val blurDy = drawableBounds.top - getBlurRadius() / 2
                        canvas.drawBitmap(bitmap, blurDx, blurDy, null)
                        if (!forceClip) {
                            canvas.restore()
                        }
                    }
                    canvas.restore()
                }
            }
        }
        // The image is drawn after the shadow, so it covers the shadow.
        super.onDraw(canvas)
    }

    private val clipBounds: Rect = Rect()

}
