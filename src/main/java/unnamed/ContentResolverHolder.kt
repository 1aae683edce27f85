package unnamed

import android.content.ContentResolver
import android.content.Context
import javax.inject.Inject

/**
 * The injected context and resolver are stored as given. cachedId stays null until a caller sets
 * it.
 */
class ContentResolverHolder @Inject constructor(val context: Context, val contentResolver: ContentResolver) {
	var cachedId: Int? = null
	// The screen brightness mode saved while the main screen is resumed.
	var brightnessMode by this::cachedId
}
