/*
 * Reads JSON string maps from raw app resources: a localization file per language, with a fallback
 * to the default language named by a system property, and a default theme. Each public loader
 * resolves a resource id by file name through getIdentifier. parseLocalizationJson then turns id 0
 * into an empty map and parses any other id with Gson into a Map<String, String>.
 */
package tv.fenlebex.api.data.util

import android.content.Context
import android.graphics.drawable.Drawable
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import com.google.gson.Gson
import unnamed.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.LinkedHashMap
import javax.inject.Inject

class LocalizationLoader @Inject constructor(
    private val context: Context,
    private val systemPropertiesProvider: SystemPropertyReader
) {


    /**
     * First load lang file by [language] name.
     * If not found, fall back to the default language.
     * Returns empty map if none found.
     */
    fun loadLocalization(language: String): Map<String, String> {
        // Builds the resource name from the language, so "de" becomes "localization_de_json".
        val jsonFileName = "localization_${language}_json"
        val resId = context.resources.getIdentifier(jsonFileName, "raw", context.packageName)

        // getIdentifier returns 0 when no raw resource of that name exists in this package.
        return if (resId == 0) {
            Logger2.tree.debug("Localization file $jsonFileName not found in local resources")
            loadDefaultLocalization()
        } else {
            parseLocalizationJson(resId)
        }
    }

    /**
     * Try load default localization based on the system property [SystemProperties.DEFAULT_LANGUAGE].
     * If not found, return an empty map
     */
    fun loadDefaultLocalization(): Map<String, String> {
        val resId: Int
        val systemDefaultLanguage =
            systemPropertiesProvider.getString(SystemProperties.DEFAULT_LANGUAGE)
        // Both a missing property and a missing file for the named language lead to id 0, and so
        // to an empty map.
        if (systemDefaultLanguage != null) {

            val jsonFileName = "localization_${systemDefaultLanguage}_json"
            resId = context.resources.getIdentifier(jsonFileName, "raw", context.packageName)
            Logger2.tree.debug("Try to load default translations $jsonFileName")
        } else {
            Logger2.tree.debug("Default language not set")
            resId = 0
        }

        return parseLocalizationJson(resId)
    }

    fun loadDefaultTheme(): Map<String, String> {
        val jsonFileName = "default_theme_json"
        val resId = context.resources.getIdentifier(jsonFileName, "raw", context.packageName)
        Logger2.tree.debug("Try to load default theme $jsonFileName")

        return parseLocalizationJson(resId)
    }

    /**
     * parse the json file to a key-value map
     */
    private fun parseLocalizationJson(resId: Int): Map<String, String> {
        // Id 0 stands for "no resource found" and yields an empty, mutable map instead of an
        // exception.
        return if (resId == 0)
            LinkedHashMap()
        else {
            val alphabetBytes = context.resources.openRawResource(resId)
            // use closes the reader and the underlying resource stream once the whole file has
            // been read into one string.
            val json = BufferedReader(InputStreamReader(alphabetBytes)).use { it.readText() }
            return Gson().fromJson(json, StringMapTypeToken().type)
        }
    }

    /**
     * Resolves with a null theme; Android throws Resources.NotFoundException for an unknown id.
     */
    fun getDrawable(imageId: Int): Drawable {

        val img = context.resources.getDrawable(imageId, null)
        return img
    }


}
