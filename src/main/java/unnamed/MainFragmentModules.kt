/*
 * Dagger @Binds modules that give each fragment's graph its view interface, and for users and
 * program details also the class behind the presenter interface.
 */
package unnamed

import dagger.Binds
import dagger.Module
import mobile.fenlebex.ui.navigationbar.fragment.NavigationBarFragment

/** Views and presenters of main-screen fragments, for their injectors under MainActivity's module. */
@Module
abstract class NavigationBarModule {
    @Binds
    abstract fun view(fragment: NavigationBarFragment): NavigationBarView
}

@Module
abstract class UserModule {
    @Binds
    abstract fun view(fragment: BaseUserFragment): UserView

    /**
     * Requests for UserPresenter resolve to UserParentalSettingsPresenter. Whether that instance
     * is shared depends on that class's own scope annotation.
     */
    @Binds
    abstract fun presenter(presenter: UserParentalSettingsPresenter): UserPresenter
}

@Module
abstract class VodDetailsModule {
    @Binds
    abstract fun view(fragment: VodDetailsFragment): VodDetailsView
}

@Module
abstract class ProgramDetailsModule {
    @Binds
    abstract fun view(fragment: ProgramDetailsFragment): ProgramDetailsView

    @Binds
    abstract fun presenter(presenter: ProgramDetailsPresenterImpl): ProgramDetailsPresenter
}
