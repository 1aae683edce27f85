/*
 * Draws a seek bar with a hint label above the thumb and start and end times below the track, caps
 * how far a touch can seek, and shows a thumbnail preview while the hint is highlighted. Touches
 * pass through onTouchEvent, which filters them by height and by the seek limit before handing
 * them to the base seek bar. Each onDraw restyles the paints, recomputes the hint's anchor from
 * the thumb, and may start a new thumbnail load. The setters change hint text, size or limits and
 * call invalidate so the next onDraw shows the change. onSeekBarEventListener must be assigned
 * before the first draw, because onDraw reads it.
 */
package mobile.fenlebex.ui.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import kotlin.math.roundToInt
import tv.fenlebex.base.utils.DimensUtils
import unnamed.ImageUrlSource
import android.graphics.PointF
import unnamed.ProgressBarManager
import unnamed.ThumbnailErrorConsumer
import unnamed.ThumbnailSuccessConsumer
import androidx.core.content.ContextCompat
import io.reactivex.Single
import androidx.appcompat.widget.AppCompatSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A seek bar with hints. This widget draws a hint above the thumb and the start and
 * end times below the track.
 */
class SeekBarHint @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatSeekBar(context, attrs) {

    lateinit var onSeekBarEventListener: ProgressBarManager

    private var textBaselineY = 0f
    private var hintTextWidth = 0f
    /**
     * Rewritten on every draw and read back through the manager's hint to place the thumbnail
     * under the hint.
     */
    val seekBarThumbTransformPosition = PointF(0f, 0f)
    private val hintPaint = Paint()
    private val timePaint = Paint()
    private var hintBounds = Rect()
    private var timeBounds = Rect()
    private var isHighlighted = false
    private var hintTextSize = DimensUtils.convertDpToPx(12f, context)
    private var timeTextSize = DimensUtils.convertDpToPx(12f, context)
    private var thumbSize = DimensUtils.convertDpToPx(17f, context)
    private var timeTextPadding = DimensUtils.convertDpToPx(5f, context)
    private var timeTextBottomMargin = DimensUtils.convertDpToPx(8f, context)
    private var currentHint: String = ""

    /**
     * Start and end times which will be displayed below the seek bar.
     */
    var startTime: String = "00:00"
    var endTime: String = "00:00"

    /**
     * When set, the start time is not drawn
     */
    var showStartTime = false

    /**
     * Limit the seek (in percent).
     */
    private var seekLimit = 1 * 1000

    /**
     * Enable or disable the seek bar.
     */
    private var trackEnabled = true

    /**
     * Maps the touch x to progress across the padded track. For example, width 300 with padding 10
     * on each side gives available 280, and x = 150 with thumbOffset 0 gives 140 / 280 = 0.5,
     * which is 50 when max is 100. Touches inside either padding clamp to 0 or max.
     */
    fun getProgressFromEvent(event: MotionEvent): Int {
        val x = event.x.roundToInt()
        val width = width
        val available: Int = width - paddingLeft - paddingRight
        var scale: Float
        scale = when {
            x < paddingLeft -> {
                0.0f
            }
            x > width - paddingRight -> {
                1.0f
            }
            else -> {
                (x - paddingLeft - thumbOffset).toFloat() / available
            }
        }
        return (scale * max).toInt()
    }

    fun getIsHighlighted(): Boolean = isHighlighted

    /**
     * Converts the percent limit to progress units. For example, 50 with max 1000 gives 500. The
     * default of 1000 yields ten times max, so no touch is capped until setSeekLimitPercent is
     * called.
     */
    private fun seekLimitProgress(): Int = (seekLimit.toLong() * max / 100).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // position and style hint paint
        textBaselineY = height / 1.6f
        hintPaint.flags = Paint.ANTI_ALIAS_FLAG
        hintPaint.textSize = hintTextSize
        hintPaint.color =
            ContextCompat.getColor(context, android.R.color.white)
        hintPaint.getTextBounds(currentHint, 0, currentHint.length, hintBounds)
        hintTextWidth = hintPaint.measureText(currentHint)

        // adjust bottom padding to show position appropriately
        if (isHighlighted) {
            // A highlighted hint is raised two thumb sizes so the larger text clears the thumb.
            textBaselineY -= thumbSize * 2
        }

        //position and style start and end time paint
        timePaint.flags = Paint.ANTI_ALIAS_FLAG
        timePaint.textSize = timeTextSize
        timePaint.color =
            ContextCompat.getColor(context, android.R.color.white)

        // position the hint above the thumb
        timePaint.getTextBounds(startTime, 0, startTime.length, timeBounds)
        val rightEdge = thumb.bounds.right.toFloat()
        // The hint is centred on this x by subtracting half its width when it is drawn below.
        seekBarThumbTransformPosition.x =
            rightEdge - thumbSize + paddingStart.toFloat()
        seekBarThumbTransformPosition.y = textBaselineY

        // draw start time in the left bottom corner
        if (!showStartTime) {
            canvas.drawText(
                startTime,
                timeTextPadding,
                this.height - timeTextBottomMargin, timePaint
            )
        }

        // draw end time in the right bottom corner
        timePaint.getTextBounds(endTime, 0, endTime.length, timeBounds)

        // timeBounds was just re-measured for endTime, so the text ends timeTextPadding from the
        // right edge.
        canvas.drawText(
            endTime,
            this.width.toFloat() - timeBounds.right - timeTextPadding,
            this.height - timeTextBottomMargin, timePaint
        )

        // draw hint position
        canvas.drawText(
            currentHint,
            seekBarThumbTransformPosition.x - hintTextWidth / 2,
            textBaselineY,
            hintPaint
        )
        val progress = this.progress

        // display thumbnail when the progress bar hint is highlighted
        val manager = onSeekBarEventListener
        // The check uses the manager's hint, not necessarily this instance's own highlight flag.
        if (manager.progressBarHint.getIsHighlighted()) {
            val adapter = manager.thumbnailPreviewHolder
            if (adapter.enabled) {

                // position thumbnail under the progress bar hint
                val hintBox = adapter.progressBarManager.progressBarHint
                val coord = hintBox.seekBarThumbTransformPosition
                // The thumbnail is shifted 100dp left of the hint anchor.
                adapter.thumbnailView
                        .x = coord.x - DimensUtils.convertDpToPx(100, adapter.context)
                adapter.thumbnailView.visibility = VISIBLE

                // display the correct image for the range were in
                var sel: Range<Int>? = null
                // The first range that holds the progress wins. If none does, the previous image
                // stays.
                for (span in adapter.previewRanges) {
                    if (span.contains(progress)) {
                        sel = span
                        break
                    }
                }
                // A load is requested only when the progress enters a different range, so redraws
                // within one range start no new requests.
                if (sel != null && sel != adapter.currentRange) {

                    // update range and request source update
                    adapter.currentRange = sel

                    // dispose the previous request and load the new thumbnail
                    if (adapter.playbackController != null) {
                        // Disposing the older subscription stops its result from arriving after
                        // the newer one.
                        adapter.playbackController!!.dispose()
                    }
                    adapter.playbackController =
                            Single.create(ImageUrlSource)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ThumbnailSuccessConsumer(adapter), ThumbnailErrorConsumer(adapter))
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches while disabled, or at y of 90 px or less, are consumed without moving the
        // progress.
        if (!trackEnabled || event.y <= 90) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // A release past the limit is moved to the limit's pixel position, so the base
                // seek bar settles there. With a limit of 500 of max 1000, width 300 and padding
                // 10, x becomes 10 + thumbOffset + 140.
                if (seekLimitProgress() < getProgressFromEvent(event)) {
                    event.setLocation(
                        paddingLeft + thumbOffset + seekLimitProgress().toFloat() / max * (width - paddingLeft - paddingRight),
                        event.y
                    )
                }
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val ev = getProgressFromEvent(event)
                // Drags past the limit are swallowed, so the thumb stays at its last position
                // within the limit.
                if (seekLimitProgress() >= ev) {
                    super.onTouchEvent(event)
                }
                return true
            }
            else -> {
                super.onTouchEvent(event)
                return true
            }
        }
    }

    fun setCurrentHint(seekHint: String) {
        // While highlighted, only setCurrentHintHighLight can change the text.
        if (!isHighlighted) {
            currentHint = seekHint
            invalidate()
        }
    }

    fun setCurrentHintHighLight(seekHint: String) {
        currentHint = seekHint
        invalidate()
    }

    fun setSeekLimitPercent(seekLimitPercent: Int) {
        seekLimit = seekLimitPercent
    }

    fun setThumbVisibility(visible: Boolean) {
        // A null tint restores the default thumb colour, while a transparent tint hides the thumb
        // but keeps it touchable.
        thumbTintList = if (visible) {
            null
        } else {
            ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        this.isHighlighted = highlighted
        if (highlighted) {
            // The size takes effect on the next onDraw, which also raises the baseline when
            // highlighted.
            hintTextSize = DimensUtils.convertDpToPx(20f, context)
        } else {
            hintTextSize = DimensUtils.convertDpToPx(12f, context)
        }
        invalidate()
    }

    fun setTrackEnabled(enabled: Boolean) {
        // When false, onTouchEvent consumes every touch without changing the progress.
        trackEnabled = enabled
    }

}
