/*
 * Turns theme keys served by ApiManager into widget styling: colors, drawables and
 * ColorStateLists. getWidgetAttributes maps a style or color tag to a WidgetAttributes bundle,
 * toStateColors pulls its four state colors out, and createColorStateList folds those into a
 * ColorStateList through ColorStateListBuilder. getProgressBarAttributes builds three such lists
 * for a progress bar straight from theme colors. Colors are read from apiManager at call time,
 * except defaultAttributes, which is filled once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import com.peotv.peotvgo.R;

import tv.fenlebex.base.model.theme.ColorStateListStateColors;
import tv.fenlebex.base.model.theme.ProgressBarWidgetAttributes;
import tv.fenlebex.base.model.theme.WidgetAttributes;
import tv.fenlebex.base.utils.ColorStateListBuilder;
import tv.fenlebex.libs.api.ApiManager;

public final class WidgetStyleResolver {

    /**
     * Used only to load the rounded-corner background drawable in getWidgetAttributes.
     */
    public final Context context;

    /**
     * Source of every theme color, and of drawables looked up by resource id.
     */
    public final ApiManager apiManager;

    /**
     * Holds the colors read at construction time; it is public and mutable, and
     * getDefaultColorStateList reads whatever it holds at call time.
     */
    public WidgetAttributes defaultAttributes;

    public WidgetStyleResolver(Context context, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.context = context;
        this.apiManager = apiManager;
        // Enabled is Color.TRANSPARENT, disabled and hint come from color-text-secondary, and
        // pressed and activated come from color-primary, following the argument positions that the
        // local names in getWidgetAttributes use; the tag is empty.
        this.defaultAttributes = new WidgetAttributes("", null, Integer.valueOf(Color.TRANSPARENT), Integer.valueOf(apiManager.themeGetColor("color-text-secondary")), Integer.valueOf(apiManager.themeGetColor("color-primary")), Integer.valueOf(apiManager.themeGetColor("color-primary")), Integer.valueOf(apiManager.themeGetColor("color-text-secondary")), null, null);
    }

    // Bits 2 and 4 of the mask reset the corresponding flag to its default (false).
    public static ColorStateList createColorStateListDefault(WidgetStyleResolver widgetStyleResolver, ColorStateListStateColors colorStateListStateColors, boolean addChecked, boolean addUnchecked, int defaultsMask) {
        // Example: mask 6 has both bits set (6 & 2 = 2, 6 & 4 = 4), so both flags become false
        // whatever was passed, while mask 0 keeps the caller's flags.
        boolean checked = (defaultsMask & 2) != 0 ? false : addChecked;
        boolean unchecked = (defaultsMask & 4) != 0 ? false : addUnchecked;
        return widgetStyleResolver.createColorStateList(colorStateListStateColors, checked, unchecked);
    }

    /**
     * Adds one builder entry per non-null color in the order pressed, activated, enabled,
     * disabled, and a null color leaves its state out. addChecked reuses the activated color for
     * the checked state and addUnchecked reuses the enabled color for the unchecked state, each
     * only when that source color is present. If all four colors are null, build is called with no
     * entries added.
     */
    public final ColorStateList createColorStateList(ColorStateListStateColors colorStateListStateColors, boolean addChecked, boolean addUnchecked) {
        Intrinsics.checkNotNullParameter(colorStateListStateColors, "colorStateListStateColors");
        ColorStateListBuilder builder = ColorStateListBuilder.INSTANCE.init();
        Number pressedColor = colorStateListStateColors.getPressedColor();
        if (pressedColor != null) {
            builder.addPressedStateColor(pressedColor.intValue());
        }
        Number activatedColor = colorStateListStateColors.getActivatedColor();
        if (activatedColor != null) {
            int activatedValue = activatedColor.intValue();
            builder.addActivatedStateColor(activatedValue);
            if (addChecked) {
                builder.addCheckedStateColor(activatedValue);
            }
        }
        Number enabledColor = colorStateListStateColors.getEnabledColor();
        if (enabledColor != null) {
            int enabledValue = enabledColor.intValue();
            builder.addEnabledStateColor(enabledValue);
            if (addUnchecked) {
                builder.addUnCheckedStateColor(enabledValue);
            }
        }
        Number disabledColor = colorStateListStateColors.getDisabledColor();
        if (disabledColor != null) {
            builder.addDisabledStateColor(disabledColor.intValue());
        }
        return builder.build();
    }

    /**
     * Thin wrapper with no caching: each call queries apiManager again, so the style table below
     * always sees the current theme value.
     */
    public final int getThemeColor(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.apiManager.themeGetColor(tag);
    }

    public final ColorStateList getDefaultColorStateList() {
        // Mask 6 forces both checked and unchecked off, so the list holds only the pressed,
        // activated, enabled and disabled entries that defaultAttributes supplies.
        return createColorStateListDefault(this, toStateColors(this.defaultAttributes), false, false, 6);
    }

    /**
     * Resolves the tag to a resource id through IconRegistry's ICONS_BY_NAME map; a tag with no
     * entry returns null without calling apiManager.
     */
    public final Drawable getThemeDrawable(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Integer iconResource = IconRegistry.INSTANCE.getICONS_BY_NAME().get(tag);
        if (iconResource != null) {
            int resId = iconResource.intValue();
            return this.apiManager.themeGetDrawable(resId);
        }
        return null;
    }

    /**
     * ColorStateListStateColors takes enabled, disabled, pressed, activated in that order, and
     * getProgressBarAttributes relies on the same order when it builds instances directly.
     */
    public final ColorStateListStateColors toStateColors(WidgetAttributes widgetAttributes) {
        Intrinsics.checkNotNullParameter(widgetAttributes, "widgetAttributes");
        return new ColorStateListStateColors(widgetAttributes.getEnabledColor(), widgetAttributes.getDisabledColor(), widgetAttributes.getPressedColor(), widgetAttributes.getActivatedColor());
    }

    // Known styles get fixed color sets; any other tag is treated as a plain theme color/drawable key.
    public final WidgetAttributes getWidgetAttributes(String tag) {
        Drawable background;
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Java string switch: it dispatches on String.hashCode and then equals confirms the match,
        // so a different string with a matching hash breaks out to the generic lookup at the end.
        switch (tag.hashCode()) {
            case -2079413280:
                if (!tag.equals("style-radio-button")) {
                    break;
                } else {
                    background = null;
                    Integer enabledColor = Integer.valueOf(getThemeColor("color-primary"));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    // Only enabled, disabled and hint are set; pressed and activated stay null, so
                    // a ColorStateList built from this has no pressed or activated entries.
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, null, null, Integer.valueOf(getThemeColor("color-text-secondary")), null, null);
                }
            case -1148909684:
                if (!tag.equals("color-text-primary")) {
                    break;
                } else {
                    background = null;
                    // The tag itself supplies enabled and activated, pressed switches to
                    // color-primary and disabled to color-text-secondary.
                    Integer enabledColor = Integer.valueOf(getThemeColor(tag));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    Integer pressedColor = Integer.valueOf(getThemeColor("color-primary"));
                    Integer activatedColor = Integer.valueOf(getThemeColor(tag));
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, pressedColor, activatedColor, Integer.valueOf(getThemeColor("color-text-secondary")), null, null);
                }
            case -629272856:
                if (!tag.equals("style-input-field-dark")) {
                    break;
                } else {
                    // The background comes from color-field-background-dark as a color, not as a
                    // drawable, and the hint comes from color-text-placeholder.
                    Integer enabledColor = Integer.valueOf(getThemeColor("color-text-primary"));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    Integer hintColor = Integer.valueOf(getThemeColor("color-text-placeholder"));
                    return new WidgetAttributes(tag, null, enabledColor, disabledColor, null, null, hintColor, null, Integer.valueOf(getThemeColor("color-field-background-dark")));
                }
            case -165084957:
                if (!tag.equals("style-background-secondary-round-corners")) {
                    break;
                } else {
                    // context.getDrawable can return null; then no filter is applied and the
                    // attributes carry a null background.
                    Drawable drawable = this.context.getDrawable(R.drawable.background_round_corners);
                    if (drawable != null) {
                        int tint = getThemeColor("color-background-secondary");
                        // BlendModeColorFilter exists only from API 29, so older devices use
                        // PorterDuffColorFilter; both use SRC_ATOP, which paints the tint over the
                        // drawable's own pixels and leaves its transparent areas transparent.
                        int sdkInt = Build.VERSION.SDK_INT;
                        ColorFilter colorFilter = null;
                        if (sdkInt >= 29) {
                            BlendMode blendMode = BlendMode.SRC_ATOP;
                            if (blendMode != null) {
                                colorFilter = new BlendModeColorFilter(tint, blendMode);
                            }
                        } else {
                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                            if (mode != null) {
                                colorFilter = new PorterDuffColorFilter(tint, mode);
                            }
                        }
                        drawable.setColorFilter(colorFilter);
                    }
                    background = drawable;
                    // Only the background drawable is set here, and every color slot is null.
                    return new WidgetAttributes(tag, background, null, null, null, null, null, null, null);
                }
            case 55470800:
                if (!tag.equals("style-switch")) {
                    break;
                } else {
                    background = null;
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-border-disabled"));
                    Integer activatedColor = Integer.valueOf(getThemeColor("color-primary"));
                    // Enabled is the literal color int -1 rather than a theme key, while disabled
                    // and the background color both come from color-border-disabled.
                    return new WidgetAttributes(tag, background, -1, disabledColor, null, activatedColor, null, null, Integer.valueOf(getThemeColor("color-border-disabled")));
                }
            case 279374232:
                if (!tag.equals("style-action-bar")) {
                    break;
                } else {
                    background = null;
                    Integer backgroundColor = Integer.valueOf(getThemeColor("color-background-secondary"));
                    // Only the background color is set here, and every state color is null.
                    return new WidgetAttributes(tag, background, null, null, null, null, null, null, backgroundColor);
                }
            case 729034878:
                if (!tag.equals("color-text-secondary")) {
                    break;
                } else {
                    background = null;
                    // Mirror of the color-text-primary case: the tag drives enabled and pressed,
                    // and color-text-primary drives disabled and activated.
                    Integer enabledColor = Integer.valueOf(getThemeColor(tag));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-primary"));
                    Integer pressedColor = Integer.valueOf(getThemeColor(tag));
                    Integer activatedColor = Integer.valueOf(getThemeColor("color-text-primary"));
                    Integer hintColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, pressedColor, activatedColor, hintColor, null, null);
                }
            case 1959025424:
                if (!tag.equals("style-navigation-item")) {
                    break;
                } else {
                    background = null;
                    // The inactive menu color goes to enabled and disabled and the active menu
                    // color to pressed and activated, so a derived list changes color only for
                    // pressed or activated items.
                    Integer enabledColor = Integer.valueOf(getThemeColor("color-text-menu-inactive"));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-menu-inactive"));
                    Integer pressedColor = Integer.valueOf(getThemeColor("color-text-menu-active"));
                    Integer activatedColor = Integer.valueOf(getThemeColor("color-text-menu-active"));
                    Integer hintColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, pressedColor, activatedColor, hintColor, null, null);
                }
            case 1968678645:
                if (!tag.equals("style-tab-dot")) {
                    break;
                } else {
                    background = null;
                    Integer enabledColor = Integer.valueOf(getThemeColor("color-primary"));
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    Integer activatedColor = Integer.valueOf(getThemeColor("color-primary"));
                    // The background color and the hint share color-text-secondary with disabled,
                    // while pressed stays null.
                    Integer backgroundColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    Integer hintColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, null, activatedColor, hintColor, null, backgroundColor);
                }
            case 1974993892:
                if (!tag.equals("style-input-field-light")) {
                    break;
                } else {
                    background = null;
                    // Enabled, pressed, activated and background are literal color ints (-16777216
                    // and -1) rather than theme keys; only disabled and hint follow the theme.
                    Integer enabledColor = -16777216;
                    Integer disabledColor = Integer.valueOf(getThemeColor("color-text-secondary"));
                    Integer hintColor = Integer.valueOf(getThemeColor("color-text-placeholder"));
                    return new WidgetAttributes(tag, background, enabledColor, disabledColor, -1, -1, hintColor, null, -1);
                }
        }
        // Any tag that misses a case, including a hash match whose equals check fails, lands here.
        // The tag is the drawable key (null when IconRegistry lacks it) and the color key for
        // every state and the background, so all states share one color.
        background = getThemeDrawable(tag);
        Integer enabledColor = Integer.valueOf(getThemeColor(tag));
        Integer disabledColor = Integer.valueOf(getThemeColor(tag));
        Integer pressedColor = Integer.valueOf(getThemeColor(tag));
        Integer activatedColor = Integer.valueOf(getThemeColor(tag));
        Integer hintColor = Integer.valueOf(getThemeColor("color-text-secondary"));
        Integer backgroundColor = Integer.valueOf(getThemeColor(tag));
        return new WidgetAttributes(tag, background, enabledColor, disabledColor, pressedColor, activatedColor, hintColor, null, backgroundColor);
    }

    public final ProgressBarWidgetAttributes getProgressBarAttributes(String tag) {
        int backgroundColor;
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Only this tag gets a zero background color instead of a theme lookup; the hashCode test
        // skips the equals call for most other tags.
        if (tag.hashCode() == 949519646 && tag.equals("style-progress-background-ad")) {
            backgroundColor = 0;
        } else {
            backgroundColor = this.apiManager.themeGetColor(tag);
        }
        // Background list: enabled uses backgroundColor, disabled uses color-progress-track, and
        // pressed and activated are left out.
        ColorStateList backgroundList = createColorStateList(new ColorStateListStateColors(Integer.valueOf(backgroundColor), Integer.valueOf(this.apiManager.themeGetColor("color-progress-track")), null, null), false, false);
        ApiManager apiManager = this.apiManager;
        // All four states use color-primary, so the progress color stays the same in every state.
        ColorStateList progressList = createColorStateList(new ColorStateListStateColors(Integer.valueOf(apiManager.themeGetColor("color-primary")), Integer.valueOf(apiManager.themeGetColor("color-primary")), Integer.valueOf(apiManager.themeGetColor("color-primary")), Integer.valueOf(apiManager.themeGetColor("color-primary"))), false, false);
        // The third list has only an enabled entry, from color-progress-track; the three lists go
        // to ProgressBarWidgetAttributes in background, progress, third order.
        return new ProgressBarWidgetAttributes(backgroundList, progressList, createColorStateList(new ColorStateListStateColors(Integer.valueOf(apiManager.themeGetColor("color-progress-track")), null, null, null), false, false));
    }
}
