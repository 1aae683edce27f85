package unnamed

import io.reactivex.functions.Consumer
import tv.fenlebex.api.data.dto.BookmarkDto
import tv.fenlebex.base.model.UiMediaAudioSubtitle

/** Logs a failed fetch of the last played time-shift position. */
class LastPlayedErrorConsumer(private val host: BasePlayerPresenter2) : Consumer<Throwable> {
    override fun accept(t: Throwable) = host.logger.logError(t)
}

/** Logs a failure of the periodic Wi-Fi check. */
class WifiCheckErrorConsumer(private val manager: ConnectivityManager2) : Consumer<Throwable> {
    override fun accept(t: Throwable) = manager.logger.logError(t)
}

/**
 * Applies the languages of a VOD's automatic bookmark, as AudioSubtitleUpdater does for a channel's
 * stored languages; without such a bookmark the presenter's defaults apply.
 */
class VodAudioSubtitleUpdater(
    private val host: BasePlayerPresenter2,
    private val keepAudioLanguage: Boolean,
    private val keepSubtitleLanguage: Boolean
) : Consumer<List<BookmarkDto>> {
    override fun accept(bookmarks: List<BookmarkDto>) {
        val bookmark = host.findAutoBookmark(bookmarks)
        AudioSubtitleUpdater<Any>(host, keepAudioLanguage, keepSubtitleLanguage)
            .accept(bookmark?.let { UiMediaAudioSubtitle(it.audioLanguage, it.subtitleLanguage) })
    }
}

/** Logs a failed fetch of a VOD's bookmarks. */
class VodErrorConsumer(private val host: BasePlayerPresenter2) : Consumer<Throwable> {
    override fun accept(t: Throwable) = host.logger.logError(t)
}

/** Reports the saved audio and subtitle languages of a channel. */
class SaveLanguageSuccessConsumer(private val host: BasePlayerPresenter2) : Consumer<String> {
    override fun accept(message: String) = host.logger.debug(message)
}

class SaveLanguageErrorConsumer(private val host: BasePlayerPresenter2) : Consumer<Throwable> {
    override fun accept(t: Throwable) = host.logger.logError(t)
}

/**
 * Told of a deleted automatic bookmark; type 0 is a VOD, whose bookmark list then needs a refresh,
 * 1 a recording.
 */
class DeleteBookmarkSuccessConsumer(private val type: Int, private val host: BasePlayerPresenter2) : Consumer<String> {
    override fun accept(message: String) {
        host.logger.debug(message)
        if (type == 0) host.stateManager.bookmarksUpdated = true
    }
}

class DeleteBookmarkErrorConsumer(private val type: Int, private val host: BasePlayerPresenter2) : Consumer<Throwable> {
    override fun accept(t: Throwable) = host.logger.logError(t)
}
