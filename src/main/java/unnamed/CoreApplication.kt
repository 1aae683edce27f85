package unnamed

import dagger.android.DaggerApplication

/**
 * Application base that owns the app's dagger-android injector: activities, services and fragments
 * are injected from the component that applicationInjector() returns.
 */
abstract class CoreApplication : DaggerApplication()
