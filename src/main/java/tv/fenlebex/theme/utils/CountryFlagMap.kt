package tv.fenlebex.theme.utils

import com.peotv.peotvgo.R
import java.util.Locale

/** Country keys (audio/subtitle flags of a content) to their flag drawables. */
object CountryFlagMap {
    /** The drawable flag_<key>; the placeholder icon where the app has no flag for the key. */
    fun getFlagDrawableForKey(key: String): Int =
        runCatching { R.drawable::class.java.getField("flag_" + key.lowercase(Locale.ROOT)).getInt(null) }
            .getOrDefault(R.drawable.ph_icon)
}
