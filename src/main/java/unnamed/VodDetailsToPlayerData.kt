/*
 * Maps VOD details to player data as an RxJava mapping function. It copies the video data, id,
 * title, cover, parental flag and purchase status, and fills the other positions with fixed
 * values.
 */
package unnamed

import io.reactivex.functions.Function as MapFunction
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVodDetails

object VodDetailsToPlayerData : MapFunction<UiVodDetails, UiPlayerData> {
    override fun apply(t: UiVodDetails): UiPlayerData {
        return t.run {
            // Arguments are positional, so their order must match the UiPlayerData constructor.
            // The details object itself is also passed through as one argument.
            UiPlayerData(
                uiVideoData,
                id,
                title,
                "",
                null,
                null,
                coverImage,
                0L,
                0L,
                0L,
                underParentalControl,
                "VOD",
                null,
                false,
                true,
                true,
                false,
                null,
                null,
                null,
                false,
                "https://client.example",
                this,
                false,
                uiPurchaseInfo.status,
                null,
                null,
                null
            )
        }
    }
}
