/*
 * Applies server-provided theme attributes to Android views by tag. A tag string is resolved
 * through WidgetStyleResolver into colors, fonts, drawables or progress-bar tints, and applyTheme
 * chooses how to apply them from the view's runtime class. applyTagsRecursively walks a view tree
 * and themes each descendant whose View tag is set, using the tag's text as the key. The image
 * helpers turn a tag or drawable resource into ImageWidgetAttributes, and buildListItemAttributes
 * precomputes attributes for list items keyed by category string. Fonts come from the app's
 * assets, and a font that fails to load is logged rather than thrown.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.theme.ButtonWidgetAttributes
import tv.fenlebex.base.model.theme.ColorStateListStateColors
import tv.fenlebex.base.model.theme.ImageWidgetAttributes
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.ColorStateListBuilder
import tv.fenlebex.base.utils.DimensUtils

/**
 * Every attribute lookup goes through themeWidgetAttributesHelper; font load failures are passed
 * to logger instead of propagating.
 */
class WidgetThemer(
    @JvmField val context: Context,
    private val logger: ErrorMessageHandler,
    private val themeWidgetAttributesHelper: WidgetStyleResolver
) {
    /**
     * Exposes the same resolver instance under a second name; both fields refer to one object.
     */
    @JvmField val themeHelper = themeWidgetAttributesHelper

    /**
     * Only descendants are themed, never rootView itself, so a root that needs theming must be
     * passed to applyTheme separately. Recursion enters every child, tagged or not, so a tagged
     * view nested inside an untagged layout is still reached.
     */
    fun applyTagsRecursively(rootView: View) {
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val child = rootView.getChildAt(i)
                if (child != null) {
                    val themeCategory = child.tag
                    if (themeCategory != null) {
                        // Any tag object works as a key through its toString(); a String tag is
                        // used exactly as written.
                        applyTheme(child, themeCategory.toString())
                    }
                    applyTagsRecursively(child)
                }
            }
        }
    }

    /**
     * A tag that resolves to no drawable keeps the view's current image and only retints it. This
     * is what happens for the four plain color tags in getImageAttributes.
     */
    fun applyImageTheme(imageView: ImageView, tag: String) {
        val attributes = getImageAttributes(tag)

        if (attributes.drawable != null) {
            imageView.setImageDrawable(attributes.drawable)
        }

        // SRC_ATOP keeps the image's alpha, so transparent areas stay clear while opaque pixels
        // take the tint.
        imageView.imageTintMode = PorterDuff.Mode.SRC_ATOP
        imageView.imageTintList = attributes.colorStateList
    }

    /**
     * The thumb gets enabledColor in all four state slots, so it looks the same in every state.
     * The track uses backgroundColor in the first two slots and activatedColor in the last two.
     */
    fun applySwitchTheme(switch: Switch, tag: String) {
        val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)

        val thumbStateColors = ColorStateListStateColors(
            widgetAttributes.enabledColor,
            widgetAttributes.enabledColor,
            widgetAttributes.enabledColor,
            widgetAttributes.enabledColor
        )

        val thumbColorStateList = themeWidgetAttributesHelper.createColorStateList(thumbStateColors, false, false)

        val trackStateColor = ColorStateListStateColors(
                widgetAttributes.backgroundColor,
                widgetAttributes.backgroundColor,
                widgetAttributes.activatedColor,
                widgetAttributes.activatedColor
        )

        // Only the track list is built with both createColorStateList flags set; the thumb list
        // has both cleared.
        val trackColorStateList = themeWidgetAttributesHelper.createColorStateList(
                trackStateColor,
                true,
                true
        )

        // From Android N on, the tint lists are set on the Switch itself; older versions tint the
        // thumb and track drawables directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch.thumbTintList = thumbColorStateList
            switch.trackTintList = trackColorStateList
        } else {
            switch.thumbDrawable.setTintList(thumbColorStateList)
            switch.trackDrawable.setTintList(trackColorStateList)
        }
    }

    /**
     * Reads assets/font/<fontFamily>, so the name must include the asset's file extension; for
     * example, "x.ttf" loads "font/x.ttf". Any exception, such as a missing asset, is logged and
     * returned as null. applyTheme treats null as "keep the current typeface".
     */
    fun loadFont(fontFamily: String): Typeface? {
        return try {
            Typeface.createFromAsset(context.assets, "font/$fontFamily")
        } catch (e: Exception) {
            logger.logError(e)
            null
        }
    }

    fun getThemeColor(tag: String): Int {
        return themeWidgetAttributesHelper.getThemeColor(tag)
    }

    fun getThemeDrawable(tag: String): Drawable? {
        return themeWidgetAttributesHelper.getThemeDrawable(tag)
    }

    /**
     * Each entry of tags is a string resource id whose text is both the theme category to resolve
     * and the map key. Two ids with the same text leave a single entry, from the later one, and an
     * empty list gives an empty map.
     */
    fun buildListItemAttributes(tags: List<Int>): MutableMap<String, ListItemWidgetAttributes> {
        val listItemAttributesMap: MutableMap<String, ListItemWidgetAttributes> = mutableMapOf()
        tags.forEach { item ->
            val themeCategoryString = context.getString(item)
            val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(themeCategoryString)

            // The typeface stays null when fontFamily is null or blank, or when loadFont fails.
            var fontTypeface: Typeface? = null
            widgetAttributes.fontFamily?.apply {
                fontTypeface = if (this.isBlank()) null else loadFont(this)
            }

            // Bundles the category's state-color list, typeface and drawable with the resolver's
            // default color list, the category's theme color and its progress-bar attributes.
            // Items can then be themed from the map without resolving the tag again.
            val listItemWidgetAttributes = ListItemWidgetAttributes(
                themeWidgetAttributesHelper.createColorStateList(themeWidgetAttributesHelper.toStateColors(widgetAttributes), false, false),
                fontTypeface,
                widgetAttributes.drawable,
                themeWidgetAttributesHelper.getDefaultColorStateList(),
                themeWidgetAttributesHelper.getThemeColor(themeCategoryString),
                themeWidgetAttributesHelper.getProgressBarAttributes(themeCategoryString)
            )

            listItemAttributesMap[themeCategoryString] = listItemWidgetAttributes
        }
        return listItemAttributesMap
    }

    /**
     * Branches are tested top to bottom and the first matching class wins, so subclasses must come
     * before their parents. TextInputEditText precedes EditText; EditText, RadioButton, Switch and
     * Button precede TextView; ImageButton precedes ImageView. Moving a parent class up would make
     * it swallow its subclasses.
     */
    fun applyTheme(view: View, tag: String) {
        when (view) {
            is TextInputEditText -> {
                val textInputEditText = view
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)
                val fontFamily = widgetAttributes.fontFamily

                // A blank or missing font name leaves the typeface untouched, as does a font that
                // fails to load.
                if (fontFamily != null && !fontFamily.isBlank()) {
                    val fontTypeface = loadFont(fontFamily)
                    fontTypeface?.let {
                        textInputEditText.typeface = it
                    }
                }

                // Tints the existing background drawable rather than replacing it; a field with no
                // background is skipped.
                widgetAttributes.backgroundColor?.let { color ->
                    textInputEditText.background?.setTint(color)
                }
                widgetAttributes.hintColor?.let { color ->
                    textInputEditText.setHintTextColor(color)
                }

                // The selection highlight comes from the fixed color-text-primary key, not from
                // the tag.
                textInputEditText.highlightColor = themeWidgetAttributesHelper.getThemeColor("color-text-primary")

                // Unlike the plain EditText branch, text gets one color from enabledColor instead
                // of a per-state list, so it does not change with the field's state.
                widgetAttributes.enabledColor?.let { color ->
                    textInputEditText.setTextColor(color)
                }
            }
            is EditText -> {
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)
                val fontFamily = widgetAttributes.fontFamily

                if (fontFamily != null && !fontFamily.isBlank()) {
                    val fontTypeface = loadFont(fontFamily)
                    fontTypeface?.let {
                        view.typeface = it
                    }
                }

                widgetAttributes.backgroundColor?.let { color ->
                    view.background?.setTint(color)
                }

                // Text color follows the widget's states through a list built from all of its
                // state colors.
                val stateColors = themeWidgetAttributesHelper.toStateColors(widgetAttributes)
                val textColorStateList = themeWidgetAttributesHelper.createColorStateList(stateColors, false, false)
                view.setTextColor(textColorStateList)

                widgetAttributes.hintColor?.let { color ->
                    view.setHintTextColor(color)
                }
            }
            is RadioButton -> {
                // The label text uses the color-text-primary theme color whatever the tag; the tag
                // only drives the button tint below.
                val highlightColor = themeWidgetAttributesHelper.getThemeColor("color-text-primary")
                val backgroundColor = highlightColor
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)

                view.buttonTintMode = PorterDuff.Mode.SRC_ATOP
                view.setTextColor(backgroundColor)

                // The tint is applied only when both colors exist: checked shows enabledColor and
                // unchecked shows disabledColor. Otherwise the radio keeps its current tint.
                if (widgetAttributes.enabledColor != null && widgetAttributes.disabledColor != null) {
                    val tintList = ColorStateListBuilder.init()
                        .addCheckedStateColor(widgetAttributes.enabledColor!!)
                        .addUnCheckedStateColor(widgetAttributes.disabledColor!!)
                        .build()
                    (view as? RadioButton)?.buttonTintList = tintList
                }
            }
            // Switch is a Button subclass, so it has to be matched before Button
            is Switch -> {
                applySwitchTheme(view as Switch, tag)
            }
            is Button -> {
                // style-button-standard uses fixed theme keys, while any other tag is itself
                // looked up as a color key for the background. For example, the tag
                // "color-primary" puts color-primary in the background's first and fourth slots
                // and color-text-secondary in the other two.
                val buttonAttributes = when (tag) {
                    "style-button-standard" -> {
                        val buttonColorStateList = themeWidgetAttributesHelper.createColorStateList(
                            ColorStateListStateColors(
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-primary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-primary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-primary")
                            ), false, false
                        )
                        val textColorStateList = themeWidgetAttributesHelper.createColorStateList(
                            ColorStateListStateColors(
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-complementary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-complementary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-complementary")
                            ), false, false
                        )
                        ButtonWidgetAttributes(textColorStateList, buttonColorStateList)
                    }
                    else -> {
                        val textColorStateList = themeWidgetAttributesHelper.createColorStateList(
                            ColorStateListStateColors(
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-primary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-primary")
                            ), false, false
                        )
                        val buttonColorStateList = themeWidgetAttributesHelper.createColorStateList(
                            ColorStateListStateColors(
                                themeWidgetAttributesHelper.apiManager.themeGetColor(tag),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor("color-text-secondary"),
                                themeWidgetAttributesHelper.apiManager.themeGetColor(tag)
                            ), false, false
                        )
                        ButtonWidgetAttributes(textColorStateList, buttonColorStateList)
                    }
                }

                // Tints the existing background rather than replacing it; either list is skipped
                // if absent.
                buttonAttributes.buttonColorStateList?.let { colorStateList ->
                    view.setBackgroundTintList(colorStateList)
                }
                buttonAttributes.textColorStateList?.let { colorStateList ->
                    view.setTextColor(colorStateList)
                }
            }
            is TextView -> {
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)
                val fontFamily = widgetAttributes.fontFamily

                if (fontFamily != null && !fontFamily.isBlank()) {
                    val fontTypeface = loadFont(fontFamily)
                    fontTypeface?.let {
                        view.typeface = it
                    }
                }

                // Links take pressedColor, not the normal text color.
                widgetAttributes.pressedColor?.let { color ->
                    view.setLinkTextColor(color)
                }

                val stateColors = themeWidgetAttributesHelper.toStateColors(widgetAttributes)
                val textColorStateList = themeWidgetAttributesHelper.createColorStateList(stateColors, false, false)
                view.setTextColor(textColorStateList)
            }
            is ImageButton -> {
                // Two lookups: getImageAttributes supplies the icon and its tint, and the widget
                // attributes supply the background colors.
                val imageWidgetAttributes = getImageAttributes(tag)
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)

                // Unlike applyImageTheme, the image is set even when the attributes hold no
                // drawable, which leaves the button without an image for the plain color tags.
                view.setImageDrawable(imageWidgetAttributes.drawable)

                if (widgetAttributes.backgroundColor != null) {
                    val backgroundColor = widgetAttributes.backgroundColor!!
                    val disabledColor = widgetAttributes.disabledColor
                    val pressedColor = widgetAttributes.pressedColor

                    // The fourth slot is left null, and disabled and pressed may also be null;
                    // only backgroundColor is needed for the background to be tinted.
                    val stateColors = ColorStateListStateColors(
                        backgroundColor,
                        disabledColor,
                        pressedColor,
                        null
                    )
                    val buttonColorStateList = themeWidgetAttributesHelper.createColorStateList(stateColors, false, false)

                    view.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
                    view.backgroundTintList = buttonColorStateList
                }

                view.imageTintMode = PorterDuff.Mode.SRC_ATOP
                view.imageTintList = imageWidgetAttributes.colorStateList
            }
            is ImageView -> {
                applyImageTheme(view as ImageView, tag)
            }
            is TabLayout -> {
                // enabledColor may be null; the indicator then keeps its color, and the dot tinter
                // still receives null.
                val mainColor = themeWidgetAttributesHelper.getWidgetAttributes(tag).enabledColor
                mainColor?.let {
                    view.setSelectedTabIndicatorColor(it)
                }
                if (tag == "style-tab-dot") {
                    // The 10 dp dot size is converted to pixels for this context's density before
                    // the tinter gets it.
                    val selectedDotSizeDp = 10
                    val selectedDotSizePx = DimensUtils.convertDpToPx(selectedDotSizeDp, context)
                    // Each call builds a new TabIndicatorTinter that holds this themer, the tab
                    // layout and the tag.
                    val listener = TabIndicatorTinter(selectedDotSizePx, mainColor, this, view, tag)
                    // Adds the listener only if it is not registered yet
                    view.addOnTabSelectedListener(listener)
                }
            }
            is ProgressBar -> {
                // Each of the three tints is applied only when the resolver provides it, so
                // missing parts keep the ProgressBar's own tint.
                val progressAttributes = themeWidgetAttributesHelper.getProgressBarAttributes(tag)
                progressAttributes.backgroundColor?.let {
                    view.progressBackgroundTintMode = PorterDuff.Mode.SRC_ATOP
                    view.progressBackgroundTintList = it
                }

                // SRC_IN keeps the drawable's shape and paints it in the tint. The same list
                // covers indeterminate mode, so spinners match the progress color.
                progressAttributes.progressColor?.let {
                    view.progressTintMode = PorterDuff.Mode.SRC_IN
                    view.progressTintList = it
                    view.indeterminateTintMode = PorterDuff.Mode.SRC_IN
                    view.indeterminateTintList = it
                }

                progressAttributes.secondaryProgressColor?.let {
                    view.secondaryProgressTintMode = PorterDuff.Mode.SRC
                    view.secondaryProgressTintList = it
                }
            }
            else -> {
                // Any other view gets a flat background color and then the drawable. When both
                // exist, the drawable is set last and replaces the color, so only the drawable
                // shows.
                val widgetAttributes = themeWidgetAttributesHelper.getWidgetAttributes(tag)

                widgetAttributes.backgroundColor?.let {
                    view.setBackgroundColor(it)
                }

                widgetAttributes.drawable?.let {
                    view.background = it
                }
            }
        }
    }

    /**
     * The four listed tags are colors, not icons: they yield a list with the same theme color in
     * all four slots and no drawable.
     */
    fun getImageAttributes(tag: String): ImageWidgetAttributes {
        val iconAttributes = when (tag) {
            "color-primary",
            "color-background-tertiary",
            "color-progress-track",
            "color-gradient" -> {
                val colorStateList = themeWidgetAttributesHelper.createColorStateList(
                    ColorStateListStateColors(
                        themeWidgetAttributesHelper.apiManager.themeGetColor(tag),
                        themeWidgetAttributesHelper.apiManager.themeGetColor(tag),
                        themeWidgetAttributesHelper.apiManager.themeGetColor(tag),
                        themeWidgetAttributesHelper.apiManager.themeGetColor(tag)
                    ), false, false
                )
                ImageWidgetAttributes(colorStateList = colorStateList, drawable = null)
            }
            else -> {
                // Any other tag is an icon name looked up in IconRegistry.ICONS_BY_NAME. A name
                // missing there falls back to ic_broken_image, tinted with the default list.
                ImageWidgetAttributes(
                    colorStateList = themeWidgetAttributesHelper.getDefaultColorStateList(),
                    drawable = themeWidgetAttributesHelper.apiManager.themeGetDrawable(
                        IconRegistry.ICONS_BY_NAME[tag] ?: R.drawable.ic_broken_image
                    )
                )
            }
        }
        return iconAttributes
    }

    /**
     * Builds attributes straight from a drawable resource, skipping the tag lookup and its
     * broken-image fallback.
     */
    fun createImageAttributes(
        drawableRes: Int,
        color: Int? = null
    ): ImageWidgetAttributes {
        // A given color tints the icon in every state, as the plain color tags do; without one the
        // default list is used.
        return ImageWidgetAttributes(
            color?.let {
                themeWidgetAttributesHelper.createColorStateList(
                    ColorStateListStateColors(it, it, it, it), false, false
                )
            } ?: themeWidgetAttributesHelper.getDefaultColorStateList(),
            themeWidgetAttributesHelper.apiManager.themeGetDrawable(drawableRes)
        )
    }
}
