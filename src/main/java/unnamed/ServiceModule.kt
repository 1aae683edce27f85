/*
 * Dagger module supplying app-wide singletons. It builds a ConnectivityManager2 from the injected
 * NetworkStateMonitor and ErrorMessageHandler, and creates default ControlsVisibilityTimer,
 * ProgressBarManager and PlayerState instances. @Singleton makes each provider run once per
 * component.
 */
package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ServiceModule {

    @Provides
    @Singleton
    fun provideNetworkMonitor(connectivityManager: NetworkStateMonitor, logger: ErrorMessageHandler): ConnectivityManager2 {
        return ConnectivityManager2(connectivityManager, logger)
    }

    @Provides
    @Singleton
    fun provideSingletonOne(): ControlsVisibilityTimer {
        return ControlsVisibilityTimer()
    }

    @Provides
    @Singleton
    fun provideSingletonTwo(): ProgressBarManager {
        return ProgressBarManager()
    }

    @Provides
    @Singleton
    fun provideSingletonThree(): PlayerState {
        return PlayerState()
    }
}
