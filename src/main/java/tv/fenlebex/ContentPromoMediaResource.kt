/*
 * Room entity holding one media resource per content promo. contentPromoId is the primary key, so
 * a promo has at most one row. Every other constructor value is passed unchanged, in the same
 * order, to MediaItem.
 */
package tv.fenlebex

import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

@Entity
class ContentPromoMediaResource(
    @PrimaryKey
    val contentPromoId: Long,
    src: String,
    provider: String,
    protocol: MediaResourceProtocol,
    location: String,
    profiles: String,
    capabilities: String,
    other: String,
    duration: Int,
    offset: Int,
    tag: String,
    signOauth: Boolean
) : MediaItem(
    src,
    provider,
    protocol,
    location,
    profiles,
    capabilities,
    other,
    duration,
    offset,
    tag,
    signOauth
)
