/*
 * Mutable holder for a visibility flag, four float edges and an optional listener.
 */
package unnamed

class Bounds {
    companion object

    var visible: Boolean = false
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f

    var renderer: OnSwipeListener? = null
}
