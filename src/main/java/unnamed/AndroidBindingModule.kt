package unnamed

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import fenlebex.mediacast.CastNotificationBroadcastReceiver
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

    @ContributesAndroidInjector
    abstract fun castNotificationBroadcastReceiver(): CastNotificationBroadcastReceiver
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

    @FragmentScope
    @ContributesAndroidInjector(modules = [ErrorDialogModule::class])
    abstract fun errorDialogFragment(): ErrorDialogFragment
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

    @FragmentScope
    @ContributesAndroidInjector(modules = [ErrorDialogModule::class])
    abstract fun errorDialogFragment(): ErrorDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PromptDialogModule::class])
    abstract fun promptDialogFragment(): PromptDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PinDialogModule::class])
    abstract fun pinDialogFragment(): PinDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TextInputDialogModule::class])
    abstract fun textInputDialogFragment(): TextInputDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChannelNumberDialogModule::class])
    abstract fun channelNumberDialogFragment(): ChannelNumberDialogFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun messageDialogFragment(): MessageDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChannelListModule::class])
    abstract fun channelListFragment(): ChannelListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [LiveTvCategoriesModule::class])
    abstract fun liveTvCategoriesFragment(): LiveTvCategoriesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TvGuideModule::class])
    abstract fun tvGuideFragment(): TvGuideFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [SearchProgramsModule::class])
    abstract fun searchProgramsFragment(): SearchProgramsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [LiveTvSearchChannelModule::class])
    abstract fun liveTvSearchChannelContentFragment(): LiveTvSearchChannelContentFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [VodSearchContentModule::class])
    abstract fun vodSearchContentFragment(): VodSearchContentFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [SimilarContentModule::class])
    abstract fun similarContentFragment(): SimilarContentFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MyRecordingsModule::class])
    abstract fun myRecordingsFragment(): MyRecordingsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MyFavoritesModule::class])
    abstract fun myFavoritesFragment(): MyFavoritesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileUserInformationModule::class])
    abstract fun profileUserInformationFragment(): ProfileUserInformationFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileEditModule::class])
    abstract fun profileEditFragment(): ProfileEditFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChangeAvatarModule::class])
    abstract fun changeAvatarFragment(): ChangeAvatarFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChangePinModule::class])
    abstract fun changePinFragment(): ChangePinFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ManageChannelListsModule::class])
    abstract fun manageChannelListsFragment(): ManageChannelListsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ManageFavoriteChannelsModule::class])
    abstract fun manageFavoriteChannelsFragment(): ManageFavoriteChannelsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [RenumberChannelListModule::class])
    abstract fun renumberChannelListFragment(): RenumberChannelListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [NetworkStorageModule::class])
    abstract fun networkStorageFragment(): NetworkStorageFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ManageDevicesModule::class])
    abstract fun manageDevicesFragment(): ManageDevicesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [DownloadsSettingsModule::class])
    abstract fun downloadsSettingsFragment(): DownloadsSettingsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [DownloadQualityModule::class])
    abstract fun downloadQualityFragment(): DownloadQualityFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ChangeLanguageModule::class])
    abstract fun changeLanguageFragment(): ChangeLanguageFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PrivacyModule::class])
    abstract fun privacyFragment(): PrivacyFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun privacyTermsFragment(): PrivacyTermsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AudioSubtitleModule::class])
    abstract fun audioSubtitleFragment(): AudioSubtitleFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [VideoQualityModule::class])
    abstract fun videoQualityFragment(): VideoQualityFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [CastModule::class])
    abstract fun subcategoryHost(): SubcategoryHost
}
