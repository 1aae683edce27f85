package unnamed

import dagger.Binds
import dagger.Module

/** The player fragments' view and presenter, for their injectors under the hosting activity's module. */
@Module
abstract class PlayerPresenterModule {
    @Binds
    internal abstract fun presenter(presenter: BasePlayerPresenterImpl): PlayerEventListener
}

@Module(includes = [PlayerPresenterModule::class])
abstract class ExoPlayerModule {
    @Binds
    abstract fun view(fragment: ExoPlayerFragment): PlayerView4
}

@Module(includes = [PlayerPresenterModule::class])
abstract class AltaVexPlayerModule {
    @Binds
    abstract fun view(fragment: AltaVexPlayerFragment): PlayerView4
}
