package unnamed

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/** Blurs bitmaps in place with the RenderScript that the last blur overlay created. */
object RenderScriptBlur {
    lateinit var renderScript: RenderScript

    /** The radius is clamped to 1..25, the range ScriptIntrinsicBlur takes. */
    fun blur(bitmap: Bitmap, radius: Int): Bitmap {
        val input = Allocation.createFromBitmap(renderScript, bitmap)
        val output = Allocation.createTyped(renderScript, input.type)
        ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setRadius(radius.coerceIn(1, 25).toFloat())
            setInput(input)
            forEach(output)
            destroy()
        }
        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        return bitmap
    }
}
