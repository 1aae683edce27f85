package unnamed

import android.renderscript.RenderScript

/**
 * Holds the process-wide RenderScript context created once in BaseApplication.onCreate.
 */
object RenderScriptHolder {
    lateinit var renderScript: RenderScript
}
