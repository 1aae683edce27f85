package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName as pz1

/**
 * NGINX_STREAM is annotated "nginxstream" with no separator, so it differs from the constant name.
 */
enum class StreamType {
    @pz1("poll") POLL,
    @pz1("nginxstream") NGINX_STREAM,
}
