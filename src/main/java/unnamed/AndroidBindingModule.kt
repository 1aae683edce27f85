package unnamed

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import mobile.fenlebex.service.AppExitService
import mobile.fenlebex.ui.login.LoginActivity
import mobile.fenlebex.ui.main.MainActivity
import mobile.fenlebex.ui.splash.SplashActivity
import tv.fenlebex.base.ActivityScope
import tv.fenlebex.base.FragmentScope

/**
 * Injectors of the activities and the service; each activity's fragments are bound in its own
 * module, under the activity, so their presenters reach the host's presenter.
 */
@Module
abstract class AndroidBindingModule {
    @ActivityScope
    @ContributesAndroidInjector(modules = [SplashModule::class])
    abstract fun splashActivity(): SplashActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [LoginModule::class])
    abstract fun loginActivity(): LoginActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [MainModule::class])
    abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun appExitService(): AppExitService
}

@Module
abstract class SplashModule {
    @Binds
    abstract fun view(activity: SplashActivity): SplashContract.View
}

@Module
abstract class LoginModule {
    @Binds
    abstract fun view(activity: LoginActivity): LoginView

    @Binds
    abstract fun parentPresenter(presenter: LoginPresenter): ParentPresenter

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileSelectionModule::class])
    abstract fun profileSelectionFragment(): ProfileSelectionFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AuthModule::class])
    abstract fun authFragment(): AuthFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileLoginModule::class])
    abstract fun profileLoginFragment(): ProfileLoginFragment
}

@Module
abstract class ProfileSelectionModule {
    @Binds
    abstract fun view(fragment: ProfileSelectionFragment): UserProfileListener

    @Binds
    abstract fun presenter(presenter: ProfileSelectionPresenter): ViewCallback
}

@Module
abstract class AuthModule {
    @Binds
    abstract fun view(fragment: AuthFragment): AuthView

    @Binds
    abstract fun presenter(presenter: AuthPresenterImpl): AuthPresenter
}

@Module
abstract class MainModule {
    @Binds
    abstract fun view(activity: MainActivity): PlayerView3
}
