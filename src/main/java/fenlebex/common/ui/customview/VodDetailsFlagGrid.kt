/*
 * Draws up to three labelled groups of flag bitmaps: the primary group from the left edge, the
 * secondary centred and the tertiary aligned right within availableWidth. For each non-empty
 * cache, onDraw draws the label and gets the group's start from measureFlagOffset. drawFlags then
 * places the bitmaps at 0.4 scale and moves the fifth one to a second row. With flagRowCount at
 * most 2, each label sits inline before its flags; above 2, flags move down to textY. flagPosition
 * and textPosition are shared cursors that drawFlags advances.
 */
package fenlebex.common.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import tv.fenlebex.base.utils.DimensUtils
import androidx.core.content.ContextCompat as ContextColors
import android.graphics.PointF

class VodDetailsFlagGrid(context: Context, attrs: AttributeSet) : View(context, attrs) {

  var flagRowCount: Int = 0

  var primaryFlags: LruCache<String, Bitmap>? = null
  var secondaryFlags: LruCache<String, Bitmap>? = null
  var tertiaryFlags: LruCache<String, Bitmap>? = null

  /**
   * Inside this class, width and maxHeight mean these fields, not the View's measured size, so
   * offsets and measuring use what is set through availableWidth and gridHeight.
   */
  private var width = 0
  private var maxHeight: Int
  var availableWidth by ::width
  var gridHeight by ::maxHeight
  private val paint: Paint = Paint()
  private val textColor: Int = ContextColors.getColor(context, android.R.color.white)
  private var textSize: Float = DimensUtils.convertDpToPx(12f, context)
  var flagPosition = PointF(0f, 0f)
  var textPosition = PointF(0f, DimensUtils.convertDpToPx(10, context).toFloat())
  private val textY = DimensUtils.convertDpToPx(20, context).toFloat()
  private var flagSpacing = DimensUtils.convertDpToPx(4, context).toFloat()
  private var textMargin = DimensUtils.convertDpToPx(5, context).toFloat()
  private var textBounds = Rect()

  var primaryLabel: String = ""
  var secondaryLabel: String = ""
  var tertiaryLabel: String = ""

  init {
    maxHeight = DimensUtils.convertDpToPx(20, context)
  }

  private fun measureFlagOffset(text: String, flags: LruCache<String, Bitmap>, gravity: Int): Float {
    // The bitmap under key "0" sets the flag width for the whole group. Without it the group
    // starts at 0.
    val flagKey = "0"
    val image = flags.snapshot()[flagKey]
    paint.getTextBounds(text, 0, text.length, textBounds)
    val imageWidth = image?.run { width }
    imageWidth ?: return 0f

    // A flag drawn at 0.4 scale is its bitmap width / 2.5 wide.
    val quarterImageWidth = imageWidth / 2.5f
    if (gravity == GRAVITY_CENTER) {
      // Two flags are measured together with their label; any other count is measured as a full
      // row of four without it. Example: 100 px bitmaps, spacing s and a 60 px label give 80 + 2s
      // + 60.
      val flagsMaxWidth = if (flags.size() == 2) {
        quarterImageWidth * flags.size() + flagSpacing * flags.size() + textBounds.right
      } else {
        quarterImageWidth * 4 + flagSpacing * 4
      }
      return width / 2f - flagsMaxWidth / 2f
    } else if (gravity == GRAVITY_END) {
      // Like the centre case, but the label is counted only in inline mode, and the result places
      // the group's right edge at width.
      val flagsMaxWidth = if (flags.size() == 2 && flagRowCount <= 2) {
        quarterImageWidth * flags.size() + flagSpacing * flags.size() - 1 + textBounds.right + flagSpacing
      } else {
        quarterImageWidth * 4 + flagSpacing * 4
      }
      return width - flagsMaxWidth
    }
    return 0f
  }

  private fun drawFlags(canvas: Canvas, flags: LruCache<String, Bitmap>, flagOffset: Float, gravity: Int) {
    // startX is read before the offset is added, so a second row starts at the group's start and
    // not after its label.
    val startX = flagPosition.x
    flagPosition.x = startX + flagOffset
    textPosition.x += flagOffset
    val flagsCount = flags.size()
    var currentNumber = 0
    // currentNumber counts only drawn bitmaps, and only index 4 wraps, so any later flags continue
    // on the second row.
    flags.snapshot().forEach { flag ->
      val flagImage = flag.value
      if (flagImage != null) {
        // The fifth flag starts a second row
        if (currentNumber == 4) {
          flagPosition.x = startX
          flagPosition.y = DimensUtils.convertDpToPx(40, context).toFloat()
        }

        // Flags are drawn at 0.4 scale, so each one takes width / 2.5
        val flagShadow = flagImage.width / 2.5f

        when (gravity) {
          GRAVITY_CENTER -> {
            // Moves the second row one slot right, where a slot is one flag width plus spacing.
            if (currentNumber == 4 && (flagsCount == 6 || flagsCount == 5 || flagsCount == 7)) {
              flagPosition.x += flagShadow + flagSpacing
            }
          }

          GRAVITY_END -> {
            // Right-aligns a short first row within four slots: two flags start two slots in.
            if (flagRowCount > 2 && currentNumber == 0 && flagsCount in 1..3) {
              flagPosition.x += (flagShadow + flagSpacing) * (4 - flagsCount)
            }
            // Shifts add up to 3 slots for 5 flags, 2 for 6 and 1 for 7, so the last flag always
            // lands in the fourth slot.
            if (currentNumber == 4) {
              if (flagsCount == 5 || flagsCount == 7) {
                flagPosition.x += flagShadow + flagSpacing
              }
              if (flagsCount == 6 || flagsCount == 5) {
                flagPosition.x += (flagShadow + flagSpacing) * 2
              }
            }
          }
        }

        // Scale is applied before the translation, so the bitmap shrinks about its own corner and
        // that corner lands at flagPosition.
        val matrix = Matrix().apply {
          setTranslate(flagPosition.x, flagPosition.y)
          preScale(0.4f, 0.4f)
        }
        canvas.drawBitmap(flagImage, matrix, null)
        flagPosition.x += flagShadow + flagSpacing
        textPosition.x += flagShadow + flagSpacing

        currentNumber++
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    paint.textSize = textSize
    paint.color = textColor
    paint.flags = Paint.ANTI_ALIAS_FLAG
    // drawFlags leaves the cursors at the end of the last group, so x is reset on every draw. y is
    // set per group below.
    flagPosition.x = 0f
    textPosition.x = 0f

    primaryFlags?.run {
      if (size() > 0) {
        canvas.drawText(primaryLabel, textPosition.x, textPosition.y, paint)
        paint.getTextBounds(primaryLabel, 0, primaryLabel.length, textBounds)
        if (flagRowCount <= 2) {
          flagPosition.y = 0f
          drawFlags(canvas, this, flagPosition.x + textBounds.right + textMargin, GRAVITY_START)
        } else {
          flagPosition.y = textY
          drawFlags(canvas, this, flagPosition.x, GRAVITY_START)
        }
      }
    }
    secondaryFlags?.run {
      if (size() > 0) {
        val flagOffset = measureFlagOffset(secondaryLabel, this, GRAVITY_CENTER)
        textPosition.x = flagOffset
        flagPosition.x = flagOffset
        if (flagRowCount <= 2) {
          canvas.drawText(secondaryLabel, textPosition.x, textPosition.y, paint)
          paint.getTextBounds(secondaryLabel, 0, secondaryLabel.length, textBounds)
          flagPosition.y = 0f
          drawFlags(canvas, this, textBounds.right + textMargin, GRAVITY_CENTER)
        } else {
          paint.getTextBounds(secondaryLabel, 0, secondaryLabel.length, textBounds)
          // The stacked label is centred by its own width, less textMargin, independently of where
          // the flags start.
          val textOffset = width / 2 - textBounds.right / 2 - textMargin
          canvas.drawText(secondaryLabel, textOffset, textPosition.y, paint)
          flagPosition.y = textY
          drawFlags(canvas, this, 0f, GRAVITY_CENTER)
        }
      }
    }
    tertiaryFlags?.run {
      if (size() > 0) {
        val flagOffset = measureFlagOffset(tertiaryLabel, this, GRAVITY_END)
        textPosition.x = flagOffset
        flagPosition.x = flagOffset
        if (flagRowCount <= 2) {
          canvas.drawText(tertiaryLabel, textPosition.x, textPosition.y, paint)
          paint.getTextBounds(tertiaryLabel, 0, tertiaryLabel.length, textBounds)
          flagPosition.y = 0f
          drawFlags(canvas, this, textBounds.right + textMargin, GRAVITY_END)
        } else {
          paint.getTextBounds(tertiaryLabel, 0, tertiaryLabel.length, textBounds)
          val textOffset = width - textBounds.right - textMargin
          canvas.drawText(tertiaryLabel, textOffset, textPosition.y, paint)
          flagPosition.y = textY
          drawFlags(canvas, this, 0f, GRAVITY_END)
        }
      }
    }
  }

  /**
   * On each axis, EXACTLY keeps the given size, UNSPECIFIED takes availableWidth or gridHeight,
   * and AT_MOST takes the smaller value. Example: AT_MOST 500 with availableWidth 320 gives 320.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    var heightSize = MeasureSpec.getSize(heightMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)

    when (widthMode) {
      MeasureSpec.UNSPECIFIED -> widthSize = width
      MeasureSpec.EXACTLY -> {
      }
      else -> if (widthSize > width) widthSize = width
    }
    when (heightMode) {
      MeasureSpec.UNSPECIFIED -> heightSize = maxHeight
      MeasureSpec.EXACTLY -> {
      }
      else -> if (heightSize > maxHeight) heightSize = maxHeight
    }

    setMeasuredDimension(widthSize, heightSize)
  }

  companion object {
    /**
     * Private tags, compared only for equality, that pick the placement in measureFlagOffset and
     * drawFlags.
     */
    private const val GRAVITY_START = 211
    private const val GRAVITY_CENTER = 121
    private const val GRAVITY_END = 112
  }
}
