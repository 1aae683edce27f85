package tv.fenlebex.base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import androidx.annotation.AttrRes
import kotlin.math.roundToInt
import unnamed.Logging

object DisplayUtils {

    private const val NAVIGATION_MODE_THREE_BUTTONS = 0
    private const val NAVIGATION_MODE_TWO_BUTTONS = 1
    private const val NAVIGATION_MODE_GESTURES = 2

    enum class NavigationMode { THREE_BUTTONS, TWO_BUTTONS, GESTURES, UNKNOWN }

    /**
     * The device has soft keys when the real display is larger than the usable one.
     */
    private fun hasSoftKeys(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        // getRealMetrics includes the area taken by system decorations and getMetrics excludes it.
        // Any difference on either axis counts as soft keys.
        display.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels
        val realWidth = realDisplayMetrics.widthPixels
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
    }

    /**
     * The navigation bar is visible when the visible frame does not reach the bottom of the real screen.
     */
    private fun hasNavBarVisible(activity: Activity): Boolean {
        val r = Rect()
        val metrics = DisplayMetrics()

        // Decor view
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        // Real screen size
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        // r.top + r.height() is the bottom of the visible frame. A gap below it up to the real
        // height means the navigation bar is showing.
        return metrics.heightPixels != r.top + r.height()
    }

    @SuppressLint("PrivateApi")
    private fun statusBarHeightCompat(resources: Resources): Int {
        var result = 0
        // getIdentifier returns 0 when the resource is absent, so the result stays 0.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            result = resources.getDimensionPixelSize(resId)
        }
        return result
    }

    fun calculateScreenHeightForItem(activity: Activity, divisionFactor: Float): Int {
        val metrics = getDisplayMetrics(activity)
        // Rounded to nearest: a height of 1080 with divisionFactor 3.5 gives 308.57, returned as
        // 309.
        return metrics.heightPixels.div(divisionFactor).roundToInt()
    }

    fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /**
     * Resolves a drawable referenced by a theme attribute.
     */
    fun getDrawableAttr(context: Context, @AttrRes attr: Int): Drawable? {
        val ta = TypedValue()
        // The attribute must resolve to a drawable resource. Otherwise resourceId is 0 and no
        // drawable can be loaded.
        context.theme.resolveAttribute(attr, ta, true)
        return context.getDrawable(ta.resourceId)
    }

    /**
     * Height of the navigation bar, or 0 when the device has no visible soft navigation bar.
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        // All three checks must pass: no permanent menu key, real display larger than usable, and
        // a visible bar.
        val hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey()
        var result = 0
        if (!hasMenuKey && hasSoftKeys(activity) && hasNavBarVisible(activity)) {
            val resources = activity.resources
            val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resId > 0) {
                result = resources.getDimensionPixelSize(resId)
            }
        }
        return result
    }

    fun getNavigationMode(context: Context): NavigationMode {
        val resources = context.resources
        // If the identifier is missing, getIdentifier returns 0, getInteger throws, and the catch
        // returns UNKNOWN.
        try {
            @SuppressLint("DiscouragedApi")
            val navBarInteractionModeId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
            val mode = resources.getInteger(navBarInteractionModeId)
            // Any value other than 0, 1 or 2 falls through to UNKNOWN.
            if (mode == NAVIGATION_MODE_THREE_BUTTONS) {
                return NavigationMode.THREE_BUTTONS
            } else if (mode == NAVIGATION_MODE_TWO_BUTTONS) {
                return NavigationMode.TWO_BUTTONS
            } else if (mode == NAVIGATION_MODE_GESTURES) {
                return NavigationMode.GESTURES
            }
        } catch (e: Exception) {
            Logging.tree.e(e.toString())
        }
        return NavigationMode.UNKNOWN
    }

    /**
     * Returns the offset needed to compensate for the navigation bar.
     *
     * The offset is 0 when the root view reports no window insets at all (API >= 23)
     * or when gesture navigation is used (API >= 28); otherwise it is the navigation bar height.
     *
     * @param activity  Activity used for fallback retrieval of navbar height.
     * @param rootView root view of the activity, may be null.
     */
    fun measureNavOffsetCompensation(activity: Activity, rootView: View?): Int {
        // Null insets (view not attached) do not short-circuit and fall through to the later
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && rootView != null) {
            val windowInsets = rootView.rootWindowInsets
            // root window insets may be null
            if (windowInsets != null && !windowInsets.hasInsets()) {
                return 0
            }
        }
        // Gesture detection is only consulted on API 28 and above. Older versions go straight to
        // the measured bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getNavigationMode(activity) == NavigationMode.GESTURES) {
                return 0
            }
        }
        return getNavigationBarHeight(activity)
    }

    fun statusBarHeight(window: Window, context: Context): Int {
        val r = Rect()
        val resources = context.resources
        window.decorView.getWindowVisibleDisplayFrame(r)
        // The visible frame's top edge is taken as the status bar height. A top of 0 falls back to
        // the platform dimension, which may itself be 0.
        var statusBarHeight = r.top
        if (statusBarHeight == 0) {
            statusBarHeight = statusBarHeightCompat(resources)
        }
        return statusBarHeight
    }
}
