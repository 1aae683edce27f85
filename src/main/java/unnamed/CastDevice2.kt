package unnamed

import com.google.android.gms.cast.CastDevice

/**
 * A cast device found on a media route; routeIndex is the route's position in the router's list.
 */
data class CastDevice2(val routeIndex: Int, val castDevice: CastDevice)
