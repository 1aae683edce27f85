/*
 * Holds a long-lived HTTP streaming connection to an address taken from the system options API,
 * and turns what arrives on it into message lists for a listener. setListener starts a background
 * thread that runs connect, which builds a fresh client, opens the stream and hands the body to
 * readStream. Failures, timeouts and the end of the stream all go through restartConnection, which
 * sleeps a random delay and then starts the next thread. The listener thread, the active call and
 * the status are shared between that thread and callers of disconnect. An interrupt on the thread
 * tells restartConnection, startListenerThread, setStatus and the read loop to stop.
 */
package tv.fenlebex

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.fenlebex.api.data.dto.MessagingClientStatus
import tv.fenlebex.api.data.local.repository.properties.RemotePropertyReader
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.local.repository.properties.SystemProperties
import tv.fenlebex.api.data.local.repository.properties.SystemPropertyReader
import tv.fenlebex.api.data.remote.messaging.listener.RemoteMessagingListener
import tv.fenlebex.api.data.remote.messaging.messages.BSMessage
import tv.fenlebex.api.data.remote.messaging.messages.StreamType
import tv.fenlebex.api.data.remote.rest.interceptors.OAuthInterceptor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class NginxStreamMessagingClient @Inject constructor(
    private val signingInterceptor: OAuthInterceptor,
    private val userLocalRepository: UserLocalRepository,
    private val systemPropertiesProvider: SystemPropertyReader,
    private val remotePropertiesProvider: RemotePropertyReader,
    private val systemRestApi: SystemApi
) : RestCallExecutor(), MessagingClient3 {

    /**
     * Cleared by disconnect, after which incoming lists are still parsed but dropped with a debug
     * log.
     */
    private var messagingListener: RemoteMessagingListener? = null
    @Volatile
    private var activeCall: Call? = null
    @Volatile
    private var listenerThread: Thread? = null
    /**
     * Starting as STOPPED is what lets the first setListener call start a thread.
     */
    @Volatile
    private var status = MessagingClientStatus.STOPPED

    override fun getStatus() = status

    override fun setListener(remoteMessagingListener: RemoteMessagingListener) {
        messagingListener = remoteMessagingListener

        // When the client is STARTING or RUNNING, only the listener is swapped, and the open
        // connection delivers to the new one.
        if (status === MessagingClientStatus.STOPPED) {
            startListenerThread()
        }
    }

    /**
     * The listener is cleared before stopping, so a message handled during shutdown reaches no
     * one.
     */
    override fun disconnect() {
        messagingListener = null
        stopConnection()
    }

    /**
     * With no stored users, no connection is opened and the delayed restart runs instead, so the
     * client keeps polling until a user exists.
     */
    private val connectRunnable = Runnable {
        if (userLocalRepository.hasUsers()) {
            connect()
        } else {
            restartConnection("No user logged in")
        }
    }

    private fun connect() {
        Timber.d("Connecting to socket")
        setStatus(MessagingClientStatus.STARTING)

        try {
            val url = findNginxStreamUrl()
            val token = userLocalRepository.getCurrentOAuthConsumer().token

            val request = Request.Builder()
                .url("$url?type=nginxstream&takeover=true&channel=$token")
                .get()
                .build()

            val call = createHttpClient().newCall(request)
            // Stored before reading so that stopConnection() can cancel the ongoing stream
            activeCall = call
            call.execute().use { response ->
                val responseBody = response.body
                if (responseBody != null) {
                    readStream(responseBody.byteStream())
                } else {
                    Timber.w("Response body is null")
                }
            }
        } catch (e: Exception) {
            // Failures from the lookup, client setup, execute or reads, read timeouts included,
            // each become a delayed restart.
            restartConnection(e.message ?: "Connecting to socket throws exception")
        }
    }

    private fun createHttpClient(): OkHttpClient {
        // The same value is used as both the connect and the read timeout, so a stream that stays
        // silent longer than this fails its read and restarts through connect's catch.
        val timeout = getReadTimeoutSeconds()
        return OkHttpClient()
            .newBuilder()
            .addInterceptor(signingInterceptor)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .build()
    }

    private fun handleMessage(message: String) {
        // Ping chunks carry no messages and are only logged; any other chunk that fails to parse
        // is logged and skipped.
        if (message.contains("%p%")) {
            Timber.d("Ping successful")
        } else {
            try {
                val listOfMessages: List<BSMessage> =
                    Gson().fromJson(message, MessageListTypeToken().type)
                messagingListener?.onRemoteMessagesReceived(listOfMessages) ?: Timber.d("Message listener is null")
            } catch (e: Exception) {
                Timber.w("Failed to parse message $message. \nError: ${e.message}")
            }
        }
    }

    private fun restartConnection(reason: String) {
        try {
            // An interrupted thread has been replaced or stopped, so no successor is scheduled.
            if (!Thread.currentThread().isInterrupted) {
                Timber.d("Restarting Messaging client: $reason")
                setStatus(MessagingClientStatus.STARTING)
                val unit = TimeUnit.SECONDS
                val seconds = remotePropertiesProvider.getLong(
                    RemoteProperty.MSGPUSH_CLIENT_MESSAGING_RESTART_MAX_DELAY,
                    DEFAULT_TIMEOUT_SECONDS
                )
                // Random delay between zero and the configured maximum
                val millis = unit.toMillis((0..seconds).random())
                Timber.i("Reconnect in $millis milliseconds")
                Thread.sleep(millis)
                startListenerThread()
            } else {
                Timber.d("Thread is interrupted. Client won't be restarted")
            }
        } catch (e: InterruptedException) {
            Timber.d("Interrupted Exception occurred. Client won't be restarted")
        }
    }

    @Synchronized
    private fun startListenerThread() {
        // A listener thread that was stopped does not start a replacement.
        if (Thread.currentThread() === listenerThread && Thread.currentThread().isInterrupted) return
        // This interrupts the previous thread so that it stops reading and makes no further status
        // changes. When called from that thread itself, it interrupts the caller, which is about
        // to finish.
        listenerThread?.interrupt()
        val thread = Thread(connectRunnable)
        thread.start()
        // This method and stopConnection share the instance monitor, so a stop never runs between
        // starting the thread and recording it.
        listenerThread = thread
    }

    private fun readStream(inputStream: InputStream) {
        setStatus(MessagingClientStatus.RUNNING)

        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(BUFFER_SIZE)

        var numberOfBytesRead: Int
        while (inputStream.read(buffer).also { numberOfBytesRead = it } != -1 &&
            !Thread.currentThread().isInterrupted
        ) {
            // Reads are collected until a ping or the closing bracket of a message list arrives,
            // so a message split over several reads is decoded and handled whole.
            byteArrayOutputStream.write(buffer, 0, numberOfBytesRead)
            val message = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
            // trimEnd allows trailing whitespace or a newline after the closing bracket.
            if (message.contains("%p%") || message.trimEnd().endsWith("]")) {
                handleMessage(message)
                byteArrayOutputStream.reset()
            }
        }
        // Also reached after an interrupt, in which case restartConnection only logs.
        restartConnection("End of stream. Restarting connection!")
    }

    private fun findNginxStreamUrl(): String? {
        val streamsInfo = callForResponse(systemRestApi.getOptions()).first
        // Null when the options hold no NGINX_STREAM entry.
        return streamsInfo.firstOrNull { it.type == StreamType.NGINX_STREAM }?.address
    }

    /**
     * Interrupting first makes restartConnection() skip the restart. The cancel that follows
     * unblocks a pending execute() or read.
     */
    @Synchronized
    private fun stopConnection() {
        listenerThread?.interrupt()
        activeCall?.cancel()
        setStatus(MessagingClientStatus.STOPPED)
    }

    @Synchronized
    private fun setStatus(status: MessagingClientStatus) {
        // Only STOPPED passes from an interrupted thread, so a superseded thread cannot overwrite
        // STOPPED with STARTING or RUNNING.
        if (status !== MessagingClientStatus.STOPPED && Thread.currentThread().isInterrupted) return
        Timber.d("Messaging client status changed to: $status")
        this.status = status
    }

    private fun getReadTimeoutSeconds(): Long {
        val readTimeout = remotePropertiesProvider.getLong(
            RemoteProperty.MSGPUSH_NGINXSTREAM_CLIENT_PING_INTERVAL,
            DEFAULT_TIMEOUT_SECONDS
        )

        val socketRequestReadTimeout =
            systemPropertiesProvider.getLong(SystemProperties.REQUEST_READ_TIMEOUT)!!

        // For example, a ping interval of 60 plus a request read timeout of 30 gives 90 seconds.
        val readTimout = readTimeout + socketRequestReadTimeout

        Timber.d("Read timeout is set to $readTimout seconds")
        return readTimout
    }

    companion object {
        private const val BUFFER_SIZE = 4096
        /**
         * Fallback for both the restart delay maximum and the ping interval.
         */
        private const val DEFAULT_TIMEOUT_SECONDS = 60L
    }

    private class MessageListTypeToken : TypeToken<List<BSMessage>>()
}
