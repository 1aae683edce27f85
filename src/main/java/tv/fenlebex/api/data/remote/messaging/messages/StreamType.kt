/*
 * Stream kinds, read from the lowercase JSON names poll and nginxstream.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

enum class StreamType {
    @SerializedName("poll") POLL,
    @SerializedName("nginxstream") NGINX_STREAM,
}
