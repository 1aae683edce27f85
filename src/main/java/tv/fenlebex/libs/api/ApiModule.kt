/*
 * Supplies Dagger with one ApiManager per singleton-scoped component, built around the injected
 * SDK instance.
 */
package tv.fenlebex.libs.api

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import tv.fenlebex.api.IFenlebexSDK

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideApiManager(fenlebexSDK: IFenlebexSDK): ApiManager {
        return ApiManager(fenlebexSDK)
    }
}
