/*
 * Applies translations from ApiManager to Android views and gives display names for languages and
 * weekdays. localizeView turns a view's resource id into a key, passes it to localize and writes
 * the result into the view's text, and getDayOfWeekName maps a short day code to a fixed key that
 * also goes through localize. localize turns a reply equal to the key into an empty string, and
 * each caller treats empty as no translation, so it leaves the view untouched or returns empty.
 * getLanguageName reads its names from string resources, not from ApiManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peotv.peotvgo.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tv.fenlebex.libs.api.ApiManager;

public final class Localizer {
    /**
     * Source of translations; every localize call delegates to it.
     */
    public final ApiManager apiManager;
    /**
     * Used for resource lookups: id names in localizeView and language names in getLanguageName.
     */
    public final Context context;

    public Localizer(Context context, ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.context = context;
        this.apiManager = apiManager;
    }

    /**
     * Translates one view in place, using its id's entry name as the key; views without a
     * resolvable id, EditText fields and views with no translation keep their current text.
     */
    public final void localizeView(View view) {
        String resourceName;
        Resources resources = this.context.getResources();
        // Stays empty when the id lookup throws, which makes the method return without touching
        // the view.
        String str = "";
        try {
            // Android resource names have the form package:type/entry, so pkg:id/settings_title
            // gives the key settings_title; getResourceName throws for ids with no resource, such
            // as View.NO_ID, and the catch swallows that.
            resourceName = resources.getResourceName(view.getId());
            Intrinsics.checkNotNullExpressionValue(resourceName, "resources.getResourceName(nextChild.id)");
            // The entry name after "id/" is used as the localization key.
            str = StringsKt.substringAfter(resourceName, "id/", resourceName);
        } catch (Exception unused) {
        }
        // An empty key means the lookup failed, so no localize call is made.
        if (!TextUtils.isEmpty(str)) {
            // The EditText test must come before the TextView test, since EditText is a TextView
            // subclass and would otherwise have its text replaced.
            if (view instanceof EditText) {
                // Editable fields keep their own text.
            } else if (view instanceof TextView) {
                String localize = localize(str);
                // Empty means ApiManager had no translation, so the text from the layout is kept.
                if (!TextUtils.isEmpty(localize)) {
                    ((TextView) view).setText(localize);
                }
            } else if (view instanceof Button) {
                // Same rule as the TextView branch: only a non-empty translation replaces the
                // text.
                String localize2 = localize(str);
                if (!TextUtils.isEmpty(localize2)) {
                    ((Button) view).setText(localize2);
                }
            }
        }
    }

    /**
     * Maps a language item id from R.id to its display name from string resources; ids outside the
     * twenty listed get a fixed English fallback instead of an exception.
     */
    public final String getLanguageName(int i) {
        String str;
        if (i == R.id.language_english) {
            // getString resolves through the Context's current resource configuration, so the
            // returned name can vary with the device locale.
            String string = this.context.getString(R.string.language_english);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.language_english)");
            return string;
        } else if (i == R.id.language_mongolian) {
            String string2 = this.context.getString(R.string.language_mongolian);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.language_mongolian)");
            return string2;
        } else if (i == R.id.language_russian) {
            String string3 = this.context.getString(R.string.language_russian);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.language_russian)");
            return string3;
        } else if (i == R.id.language_chinese) {
            String string4 = this.context.getString(R.string.language_chinese);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.language_chinese)");
            return string4;
        } else if (i == R.id.language_korean) {
            String string5 = this.context.getString(R.string.language_korean);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.language_korean)");
            return string5;
        } else if (i == R.id.language_hungarian) {
            String string6 = this.context.getString(R.string.language_hungarian);
            Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.language_hungarian)");
            return string6;
        } else if (i == R.id.language_croatian) {
            String string7 = this.context.getString(R.string.language_croatian);
            Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.language_croatian)");
            return string7;
        } else if (i == R.id.language_slovenian) {
            String string8 = this.context.getString(R.string.language_slovenian);
            Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.string.language_slovenian)");
            return string8;
        } else if (i == R.id.language_bosnian) {
            String string9 = this.context.getString(R.string.language_bosnian);
            Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string.language_bosnian)");
            return string9;
        } else if (i == R.id.language_albanian) {
            String string10 = this.context.getString(R.string.language_albanian);
            Intrinsics.checkNotNullExpressionValue(string10, "context.getString(R.string.language_albanian)");
            return string10;
        } else if (i == R.id.language_serbian) {
            String string11 = this.context.getString(R.string.language_serbian);
            Intrinsics.checkNotNullExpressionValue(string11, "context.getString(R.string.language_serbian)");
            return string11;
        } else if (i == R.id.language_lithuanian) {
            String string12 = this.context.getString(R.string.language_lithuanian);
            Intrinsics.checkNotNullExpressionValue(string12, "context.getString(R.string.language_lithuanian)");
            return string12;
        } else if (i == R.id.language_latvian) {
            String string13 = this.context.getString(R.string.language_latvian);
            Intrinsics.checkNotNullExpressionValue(string13, "context.getString(R.string.language_latvian)");
            return string13;
        } else if (i == R.id.language_estonian) {
            String string14 = this.context.getString(R.string.language_estonian);
            Intrinsics.checkNotNullExpressionValue(string14, "context.getString(R.string.language_estonian)");
            return string14;
        } else if (i == R.id.language_german) {
            String string15 = this.context.getString(R.string.language_german);
            Intrinsics.checkNotNullExpressionValue(string15, "context.getString(R.string.language_german)");
            return string15;
        } else if (i == R.id.language_french) {
            String string16 = this.context.getString(R.string.language_french);
            Intrinsics.checkNotNullExpressionValue(string16, "context.getString(R.string.language_french)");
            return string16;
        } else if (i == R.id.language_italian) {
            String string17 = this.context.getString(R.string.language_italian);
            Intrinsics.checkNotNullExpressionValue(string17, "context.getString(R.string.language_italian)");
            return string17;
        } else if (i == R.id.language_spanish) {
            String string18 = this.context.getString(R.string.language_spanish);
            Intrinsics.checkNotNullExpressionValue(string18, "context.getString(R.string.language_spanish)");
            return string18;
        } else if (i == R.id.language_portuguese) {
            String string19 = this.context.getString(R.string.language_portuguese);
            Intrinsics.checkNotNullExpressionValue(string19, "context.getString(R.string.language_portuguese)");
            return string19;
        } else if (i == R.id.language_luxembourgian) {
            String string20 = this.context.getString(R.string.language_luxembourgian);
            Intrinsics.checkNotNullExpressionValue(string20, "context.getString(R.string.language_luxembourgian)");
            return string20;
        } else {
            // Neither localized nor read from resources; callers receive this literal for any
            // unknown id.
            str = "Unsupported language";
            return str;
        }
    }

    /**
     * Looks a key up through ApiManager and returns the translation, or an empty string when
     * ApiManager echoes the key back; callers rely on empty meaning absent.
     */
    public final String localize(String str) {
        // A null key fails here with an exception instead of reaching ApiManager.
        Intrinsics.checkNotNullParameter(str, "key");
        String str2 = this.apiManager.localize(str);
        // An unknown key comes back unchanged; treat it as missing.
        return Intrinsics.areEqual(str2, str) ? "" : str2;
    }

    /**
     * Turns a short weekday code into its translated name; matching ignores case, so MON, Mon and
     * mon all yield the Monday key.
     */
    public final String getDayOfWeekName(String str) {
        Intrinsics.checkNotNullParameter(str, "dayOfWeek");
        // Lowercasing uses the default Locale, so the result follows the device locale setting.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        // Example: Fri lowercases to fri and returns localize of general_day_of_week_friday, which
        // can itself be empty when untranslated.
        switch (lowerCase) {
            case "mon":
                return localize("general_day_of_week_monday");
            case "tue":
                return localize("general_day_of_week_tuesday");
            case "wed":
                return localize("general_day_of_week_wednesday");
            case "thu":
                return localize("general_day_of_week_thursday");
            case "fri":
                return localize("general_day_of_week_friday");
            case "sat":
                return localize("general_day_of_week_saturday");
            case "sun":
                return localize("general_day_of_week_sunday");
            // Full names such as monday and any other code land here and return empty, the same
            // value as a missing translation.
            default:
                return "";
        }
    }
}
