/*
 * Filters and orders channel and recording media resources using the orchestration rules for a
 * given orchestration type. Each public call first loads the rules through a cached loader, which
 * reads the local repository and can request subscription data remotely for the current logged-in
 * user, persisting the first returned config. With enabled rules, any media whose oTag is on the
 * rules' ignore list is dropped and the rest is ordered by preference. Otherwise, or when no rules
 * load, the full list is ordered by protocol declaration order.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ChannelMediaResourceDto
import tv.fenlebex.api.data.dto.MediaOrchestrationRulesDto
import tv.fenlebex.api.data.dto.OrchestrationType
import tv.fenlebex.api.data.dto.RecordingMediaResourceDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import tv.fenlebex.api.data.util.CachedContentLoader
import tv.fenlebex.api.data.util.LoaderProcessId

import kotlin.Pair

class MediaOrchestrator @Inject constructor(private val mediaResourceLocalRepository: MediaOrchestrationRepository,
											 private val mediaResourceRemoteRepository: SubscriptionRepository,
											 private val userLocalRepository: UserLocalRepository,
											 private val localCache: ILocalCache): MediaResourceOrchestrator {
	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun orchestrateChannelMedia(
				channelMediaResourceList: List<ChannelMediaResourceDto>, orchestrationType: OrchestrationType): List<ChannelMediaResourceDto> {
		val orchestrationRules = fetchOrchestrationRules(orchestrationType)
		return orchestrationRules?.let {
			// Only this branch filters, so when orchestration is disabled ignored tags stay in the
			// result; because sortedWith is stable, resources of equal rank keep their input
			// order.
			if (it.orchestrationEnabled) {
				val ignoreList = ArrayList<ChannelMediaResourceDto>()
				channelMediaResourceList.forEach { media -> run {
					if (!it.ignoreList.contains(media.oTag)) {
						ignoreList.add(media)
					}
				} }
				// This return leaves orchestrateChannelMedia itself, since let is inline; without
				// it the block would fall through to the protocol sort.
				return ignoreList.sortedWith(ChannelPreferenceComparator<ChannelMediaResourceDto>(it))
			}
			// Reached when rules loaded but orchestration is disabled; the elvis below covers
			// rules that came back null.
			channelMediaResourceList.sortedWith(ChannelProtocolComparator<ChannelMediaResourceDto>())
		} ?: channelMediaResourceList.sortedWith(ChannelProtocolComparator<ChannelMediaResourceDto>())
	}

	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	override fun orchestrateRecordingMedia(
				mediaResourceList: List<RecordingMediaResourceDto>, orchestrationType: OrchestrationType): List<RecordingMediaResourceDto> {
		// Same flow as the channel variant, using the recording comparators.
		val orchestrationRules = fetchOrchestrationRules(orchestrationType)
		return orchestrationRules?.let {
			if (it.orchestrationEnabled) {
				val ignoreList = ArrayList<RecordingMediaResourceDto>()
				mediaResourceList.forEach { media -> run {
					if (!it.ignoreList.contains(media.oTag)) {
						ignoreList.add(media)
					}
				} }
				return ignoreList.sortedWith(RecordingPreferenceComparator<RecordingMediaResourceDto>(it))
			}
			mediaResourceList.sortedWith(RecordingProtocolComparator<RecordingMediaResourceDto>())
		} ?: mediaResourceList.sortedWith(RecordingProtocolComparator<RecordingMediaResourceDto>())
	}

	/**
	 * Loads the media orchestration rules for the given type, from the local cache
	 * or from the remote repository.
	 */
	@Throws(InterruptedException::class, NoUserAuthenticatedException::class, NoUserLoggedInException::class)
	private fun fetchOrchestrationRules(orchestrationType: OrchestrationType): MediaOrchestrationRulesDto? {
		// The user is read before the loader is built, so if this throws, no cache or remote
		// request is made.
		val user = userLocalRepository.getCurrentLoggedInUser()
		return CachedContentLoader<MediaOrchestrationRulesDto>()
			.setContentLoader(object: CachedContentLoader.ContentLoader<MediaOrchestrationRulesDto> {
				override fun load(): MediaOrchestrationRulesDto? {
					return mediaResourceLocalRepository.getOrchestrationRules(orchestrationType)
				}
			}).setContentProvider(object: CachedContentLoader.ContentProvider<List<OrchestrationConfig>>() {
				override fun getProcessId(): LoaderProcessId {
					return LoaderProcessId.LOAD_MEDIA_ORCHESTRATION_RULES
				}

				@Throws(RestApiException::class)
				override fun requestData(): Pair<Long, List<OrchestrationConfig>> {
					return mediaResourceRemoteRepository.getUserSubscriptions(user)
				}

				override fun persistContent(content: List<OrchestrationConfig>) {
					// Only the first config is applied to the local repository; an empty list
					// persists nothing.
					content.firstOrNull()?.let { mediaResourceLocalRepository.applyMediaResourceOrchestration(it) }
				}
			}).setCache(localCache, LocalCacheKey.MEDIA_ORCHESTRATION_RULES).load()
	}
}
