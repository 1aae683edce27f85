package tv.fenlebex.api.domain.service.di.component

import dagger.Component

import tv.fenlebex.AppComponent
import tv.fenlebex.FeatureScope
import tv.fenlebex.ServiceModule
import tv.fenlebex.api.FenlebexSDK

/**
 * Repositories come from AppComponent, and FenlebexSDK is the only injection target.
 */
@FeatureScope
@Component(
    dependencies = [(AppComponent::class)],
    modules = [(ServiceModule::class)])
internal interface ServiceComponent {

    fun inject(fenlebexSDK: FenlebexSDK)

}
