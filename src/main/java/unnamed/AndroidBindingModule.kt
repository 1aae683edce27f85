package unnamed

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import mobile.fenlebex.service.AppExitService
import mobile.fenlebex.ui.login.LoginActivity
import mobile.fenlebex.ui.main.MainActivity
import mobile.fenlebex.ui.navigationbar.fragment.NavigationBarFragment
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
    abstract fun adsView(activity: LoginActivity): LoginAdsView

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

    @Binds
    abstract fun parentPresenter(presenter: MainPresenter): PlayerControls

    @FragmentScope
    @ContributesAndroidInjector(modules = [NavigationBarModule::class])
    abstract fun navigationBarFragment(): NavigationBarFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [HomePageModule::class])
    abstract fun homePageFragment(): BaseHomePageFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [LiveTvModule::class])
    abstract fun liveTvFragment(): ViewCacheFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChannelGuideModule::class])
    abstract fun channelGuideFragment(): ChannelGuideFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TVodCategoryModule::class])
    abstract fun tVodCategoryFragment(): BaseTVodCategoryFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileMenuModule::class])
    abstract fun profileFragment(): CachedViewFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [SearchModule::class])
    abstract fun searchFragment(): SearchFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [SVodCategoryModule::class])
    abstract fun sVodCategoryFragment(): ViewCacheFragment2

    @FragmentScope
    @ContributesAndroidInjector(modules = [GridPosterModule::class])
    abstract fun gridPosterFragment(): GridPosterFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AboutModule::class])
    abstract fun aboutFragment(): AboutFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileSettingsModule::class])
    abstract fun profileSettingsFragment(): ProfileSettingsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfilesModule::class])
    abstract fun profilesFragment(): ProfilesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [UserModule::class])
    abstract fun userFragment(): BaseUserFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [VodDetailsModule::class])
    abstract fun vodDetailsFragment(): VodDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ContentOptionsModule::class])
    abstract fun contentOptionsFragment(): DetailsContentOptionsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [VodVariantModule::class])
    abstract fun vodVariantFragment(): VodVariantFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ContentMessageModule::class])
    abstract fun contentMessageFragment(): ContentTypeFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TabbedDetailsModule::class])
    abstract fun tabbedDetailsFragment(): TabbedDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProgramDetailsModule::class])
    abstract fun programDetailsFragment(): ProgramDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ExoPlayerModule::class])
    abstract fun exoPlayerFragment(): ExoPlayerFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AltaVexPlayerModule::class])
    abstract fun altaVexPlayerFragment(): AltaVexPlayerFragment
}
