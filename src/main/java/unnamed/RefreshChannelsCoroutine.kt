/*
 * Fetches the channels of the first channel category off the main thread and hands them to the
 * presenter on the main dispatcher, falling back to cachedChannels on any exception. cacheKey and
 * sourceKey pass through unchanged to showChannels.
 */
package unnamed

import kotlinx.coroutines.withContext
import tv.fenlebex.base.model.UiMobileChannel

class RefreshChannelsCoroutine(
	private val interactor: ChannelListPresenter2,
	private val cacheKey: String,
	private val sourceKey: String,
	private val cachedChannels: ArrayList<UiMobileChannel>
) {
	/**
	 * Clears the loading flag in every outcome. If the category fetch itself throws, the cached
	 * channels are shown.
	 */
	suspend fun invokeSuspend() {
		try {
			try {
				val categories = interactor.channelInfoProvider.getChannelCategories()
				// first() throws when the category list is empty, which lands in the catch and
				// shows cachedChannels.
				val channels = interactor.channelInfoProvider.getChannelsWithCurrentProgramInfoAndFavoriteStatus(categories.first().id, interactor.showActiveSubscriptionChannels)

				withContext(interactor.coroutineContextProvider.getMainDispatcher()) {
					interactor.showChannels(channels as ArrayList<UiMobileChannel>, cacheKey, sourceKey)
				}

			} catch (e: Exception) {

				withContext(interactor.coroutineContextProvider.getMainDispatcher()) {
					interactor.showChannels(cachedChannels, cacheKey, sourceKey)
				}

			}

		} finally {

			withContext(interactor.coroutineContextProvider.getMainDispatcher()) {

				interactor.parentPresenter.setLoading(false)
			}
		}
	}
}
