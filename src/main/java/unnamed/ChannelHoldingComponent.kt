package unnamed

import dagger.Subcomponent
import tv.fenlebex.libs.api.info.ChannelInfoProvider

/** Dependencies of one channel row (ChannelHoldingLayout), built per view holder. */
@Subcomponent
interface ChannelHoldingComponent {
    fun imageLoader(): ImageLoader
    fun channelInfoProvider(): ChannelInfoProvider
    fun logger(): ErrorMessageHandler
    fun parentalLockedManager(): ParentalLockManager
    fun translationManager(): Localizer

    @Subcomponent.Builder
    interface Builder {
        fun build(): ChannelHoldingComponent
    }
}
