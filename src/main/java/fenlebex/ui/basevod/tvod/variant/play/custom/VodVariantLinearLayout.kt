package fenlebex.ui.basevod.tvod.variant.play.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Only the XML inflation constructor is declared, so this view can be inflated from layouts but
 * not created in code from a context alone.
 */
class VodVariantLinearLayout : LinearLayout {

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
