/*
 * Draws up to three groups of flag bitmaps, each laid out in rows anchored at its own horizontal
 * position, plus rental period and price text when isPurchasable is set. updateFlagBitmaps must
 * run first. It stores the bitmaps and viewWidth and derives maxHeight, which onMeasure uses as
 * the size when unconstrained or as a cap. onDraw paints the background, then hands each group to
 * drawFlags. drawFlags lays out rows of maxFlagsInCol flags by moving the shared position field.
 */
package unnamed

import android.graphics.PointF as FlagPosition
import android.view.View.MeasureSpec

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.LruCache
import android.view.View
import androidx.core.content.ContextCompat
import tv.fenlebex.base.utils.DimensUtils
import kotlin.math.ceil
import kotlin.math.min

class QualityFlagsView(context: Context) : View(context) {
    private var audioBitmaps: LruCache<String, Bitmap>? = null
    private var subtitleBitmaps: LruCache<String, Bitmap>? = null
    private var qualityBitmaps: LruCache<String, Bitmap>? = null
    var mediaId: String? = null
    var backgroundColor: Int? = null
    var textColor: Int? = null
    var rentalPeriod: String? = null
    var price: String? = null
    var isPurchasable = false

    private var position = FlagPosition(0f, 0f)

    private var maxHeight: Int = 0
    private var viewWidth: Int = 0
    private var flagSpacing = 0f
    private var padding = 0f
    /**
     * Computed once, on first access, and fixed from then on, so isPurchasable must be set before
     * updateFlagBitmaps first runs; later changes do not alter it. Purchasable views put 2 flags
     * per row, others put 3.
     */
    private val maxFlagsInColProvider: Lazy<Int> = lazy { if (isPurchasable) 2 else 3 }
    private val maxFlagsInCol by maxFlagsInColProvider

    init {
        flagSpacing = DimensUtils.convertDpToPx(4, context).toFloat()
        padding = DimensUtils.convertDpToPx(8, context).toFloat()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        backgroundColor?.let {
            canvas.drawColor(it)
        }

        audioBitmaps?.let {
            val x = 211
            drawFlags(canvas, it, x)
        }

        subtitleBitmaps?.let {
            drawFlags(canvas, it, 121)
        }

        qualityBitmaps?.let {
            drawFlags(canvas, it, 112)
        }
        if (isPurchasable) {
            val paint = Paint()
            paint.textSize = DimensUtils.convertDpToPx(10f, context)
            paint.color = textColor ?: ContextCompat.getColor(context, android.R.color.white)
            paint.flags = Paint.ANTI_ALIAS_FLAG
            rentalPeriod?.let {
                // The baseline is a raw 57 pixels and is not converted from dp, unlike the text
                // size and padding.
                canvas.drawText(it, padding, 57f, paint)
            }

            price?.let {
                val bounds = Rect()
                paint.getTextBounds(it, 0, it.length, bounds)
                // Centers the price on one third of viewWidth by shifting it left by half its
                // measured width.
                canvas.drawText(it, viewWidth * 0.33f - bounds.width() / 2, 57f, paint)
            }
        }
    }

    /**
     * A new row starts whenever index is a multiple of maxFlagsInCol. The row's x depends on
     * gravity and on how many flags remain, and its y depends on the row number. Each flag then
     * advances x by its width plus flagSpacing. Flags are drawn in LruCache snapshot order, least
     * recently accessed first.
     */
    private fun drawFlags(canvas: Canvas, images: LruCache<String, Bitmap>, gravity: Int) {
        val bitmapCount = images.size()
        val snapshot = images.snapshot()
        var index = 0
        for ((_, value) in snapshot) {
            value?.let {
                val flagWidth = value.width / 1.9f
                if (index % maxFlagsInCol == 0) {
                    // With 3 flags per row, index 0 gives row 0 at 8 dp and index 3 gives row 1 at
                    // 26 dp.
                    val nextRow = ((index + 1).toFloat() / maxFlagsInCol).toInt()
                    val startHeight: Float = (nextRow * 18 + 8).toFloat()
                    // Counts the flags left for this row. With 5 bitmaps at 3 per row, row 0 gets
                    // min(3, 5) = 3 and row 1 gets min(3, 2) = 2.
                    val totalFlagsInRow = min(maxFlagsInCol, bitmapCount - maxFlagsInCol * nextRow)
                    // Code 121 centers the row on 0.7236 of viewWidth when purchasable, or on the
                    // middle otherwise. Code 112 right-aligns the row inside the padding. Any
                    // other code starts at padding, or centers on 0.52 of viewWidth when
                    // purchasable.
                    position.x = when(gravity) {
                        121 -> if (isPurchasable) viewWidth * 0.7236f - (flagSpacing * (totalFlagsInRow - 1) + flagWidth * totalFlagsInRow) / 2 + flagSpacing / 2 else viewWidth / 2f - (flagSpacing * (totalFlagsInRow - 1) + flagWidth * totalFlagsInRow) / 2
                        112 -> viewWidth - padding - (flagSpacing * (totalFlagsInRow - 1) + flagWidth * totalFlagsInRow)
                        else -> if (isPurchasable) viewWidth * 0.52f - (flagSpacing * (totalFlagsInRow - 1) + flagWidth * totalFlagsInRow) / 2 else padding
                    }
                    position.y = DimensUtils.convertDpToPx(startHeight, context)
                }

                val matrix = Matrix()
                matrix.setTranslate(position.x, position.y)
                // The translation is applied after the scale, so position stays in unscaled view
                // pixels.
                matrix.preScale(0.51f, 0.51f)
                canvas.drawBitmap(value, matrix, null)
                position.x += flagWidth + flagSpacing
                index++
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // AT_MOST caps the width at viewWidth, UNSPECIFIED takes viewWidth outright and EXACTLY
        // keeps the given size. Height follows the same rules with maxHeight.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                when {
                    (width > viewWidth) -> width = viewWidth
                    else -> Unit //do nothing
                }
            }
            MeasureSpec.EXACTLY -> Unit // do nothing
            MeasureSpec.UNSPECIFIED -> width = viewWidth // default value
            else -> Unit // do nothing
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> {
                when {
                    (height > maxHeight) -> height = maxHeight
                    else -> Unit //do nothing
                }
            }
            MeasureSpec.EXACTLY -> Unit // do nothing
            MeasureSpec.UNSPECIFIED -> height = maxHeight // default value
            else -> Unit // do nothing
        }

        setMeasuredDimension(width, height)
    }

    fun updateFlagBitmaps(audioBitmaps: LruCache<String, Bitmap>?, subtitleBitmaps: LruCache<String, Bitmap>?, qualityBitmaps: LruCache<String, Bitmap>?, viewWidth: Int) {
        this.viewWidth = viewWidth
        var maxBitmapCount = audioBitmaps?.size() ?: 0
        if (subtitleBitmaps != null && maxBitmapCount < subtitleBitmaps.size()) {
            maxBitmapCount = subtitleBitmaps.size()
        }
        if (qualityBitmaps != null && maxBitmapCount < qualityBitmaps.size()) {
            maxBitmapCount = qualityBitmaps.size()
        }

        // Counts the rows needed by the largest group. For example, 5 bitmaps at 3 per row give
        // ceil(5/3) = 2 rows, so the height is 14*2 + 4*1 + 16 = 48 dp. With no bitmaps there are
        // 0 rows, which still gives 12 dp.
        val maxBitCountInOneDimen = ceil(maxBitmapCount.toFloat() / maxFlagsInCol).toInt()
        val myHeight = (14 * maxBitCountInOneDimen + (maxBitCountInOneDimen - 1) * 4 + 8 * 2)
        maxHeight = DimensUtils.convertDpToPx(myHeight, context)

        this.audioBitmaps = audioBitmaps
        this.subtitleBitmaps = subtitleBitmaps
        this.qualityBitmaps = qualityBitmaps

        // request layout and invalidate view
        requestLayout()
        invalidate()
    }

    companion object
}
