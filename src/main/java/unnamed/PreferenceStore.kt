package unnamed

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's preferences together with the JSON converter for values stored as JSON.
 */
class PreferenceStore(val preferences: SharedPreferences, val gson: Gson)
