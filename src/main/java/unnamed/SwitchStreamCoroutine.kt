/*
 * Switches a cast session to new media by building MediaInfo from UICastMediaData, inserting it
 * into the remote queue and playing it at once. load runs on the main dispatcher. It returns Unit
 * when there is no session or no remote media client, and otherwise returns the queue call's
 * result.
 */
package unnamed

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import kotlinx.coroutines.withContext
import tv.fenlebex.base.model.UICastMediaData

class SwitchStreamCoroutine(private val controller: CastMediaController, private val media: UICastMediaData) {

    class LoadMediaCoroutine(private val info: MediaInfo, private val controller: CastMediaController) {
        fun load() : Any? {
            val castSession = controller.castSession ?: let {
                Logger2.log.warn("Remote Media Client is null")
                return Unit
            }
            val mRemoteMediaClient = castSession.remoteMediaClient ?: let {
                Logger2.log.warn("Remote Media Client is null")
                return Unit
            }

            val builder = MediaQueueItem.Builder(info)
            builder.setAutoplay(true)
            // The item autoplays, and preloading may begin 20 seconds before the preceding item
            // ends.
            val seconds = 20.0
            builder.setPreloadTime(seconds)
            val queueItem = builder.build()
            val result = mRemoteMediaClient.queueInsertAndPlayItem(queueItem, queueItem.itemId, null)
            return result
        }
    }

    suspend fun switchStream() {
        val info = controller.buildMediaInfo(media) ?: let {
            Logger2.log.debug("MediaInfo is null on switchStream")
            return
        }

        // Remote media client calls are made on the main thread.
        val job = withContext(controller.coroutineContextProvider.getMainDispatcher()) {
            LoadMediaCoroutine(info, controller).load()
        }
        job ?: let {
            Logger2.log.debug("MediaInfo is null on switchStream")
            return
        }
    }
}
