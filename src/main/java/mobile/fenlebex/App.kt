/*
 * Application class whose dependency injector is the component that Factories.AppComponentFactory
 * builds from this instance.
 */
package mobile.fenlebex

import dagger.android.AndroidInjector
import unnamed.AppComponent
import unnamed.BaseApplication
import unnamed.Factories

class App : BaseApplication() {
    override fun applicationInjector(): AndroidInjector<out App> {
        return Factories.AppComponentFactory().create(this)
    }
}
