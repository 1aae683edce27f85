package tv.fenlebex.api.domain.service.di.component

import dagger.Component

import tv.fenlebex.AppComponent3
import tv.fenlebex.FeatureScope
import tv.fenlebex.ServiceModule
import tv.fenlebex.api.FenlebexSDK

/**
 * Repositories come from AppComponent3, and FenlebexSDK is the only injection target.
 */
@FeatureScope
@Component(
    dependencies = [(AppComponent3::class)],
    modules = [(ServiceModule::class)])
internal interface ServiceComponent {

    fun inject(fenlebexSDK: FenlebexSDK)

}
