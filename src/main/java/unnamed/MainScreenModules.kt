package unnamed

import dagger.Binds
import dagger.Module

/** Views and presenters of the main screen's tabs, for their injectors under MainActivity's module. */
@Module
abstract class HomePageModule {
    @Binds
    abstract fun view(fragment: BaseHomePageFragment): HomePageView

    @Binds
    abstract fun presenter(presenter: VodCategoriesPresenter): VodCategoriesActions
}

/** A channel row's dependencies come from a subcomponent built per view holder. */
@Module(subcomponents = [ChannelHoldingComponent::class])
abstract class LiveTvModule {
    @Binds
    abstract fun view(fragment: ViewCacheFragment): LiveTvView

    @Binds
    abstract fun presenter(presenter: LiveTvPresenterImpl): TvGuideCallbacks
}

@Module
abstract class ChannelGuideModule {
    @Binds
    abstract fun view(fragment: ChannelGuideFragment): VodCategoryView
}

@Module
abstract class TVodCategoryModule {
    @Binds
    abstract fun view(fragment: BaseTVodCategoryFragment): TVodCategoryView

    @Binds
    abstract fun presenter(presenter: VodSubcategoryPresenter): TvodSubcategoryView
}

@Module
abstract class ProfileMenuModule {
    @Binds
    abstract fun view(fragment: CachedViewFragment): ProfileView

    @Binds
    abstract fun presenter(presenter: ProfileMenuPresenter): ProfilePresenter
}

@Module
abstract class SearchModule {
    @Binds
    abstract fun view(fragment: SearchFragment): SearchContract.SearchView

    @Binds
    abstract fun presenter(presenter: SearchPresenter): SearchContract.SearchPresenter
}

@Module
abstract class SVodCategoryModule {
    @Binds
    abstract fun view(fragment: ViewCacheFragment2): VodCategoriesView

    @Binds
    abstract fun presenter(presenter: VodCategoriesPresenter3): VodSubcategoryView
}

@Module
abstract class GridPosterModule {
    @Binds
    abstract fun view(fragment: GridPosterFragment): GridPosterView
}

@Module
abstract class AboutModule {
    @Binds
    abstract fun view(fragment: AboutFragment): AboutView

    @Binds
    abstract fun presenter(presenter: AboutPresenter2): AboutPresenter
}

@Module
abstract class ProfileSettingsModule {
    @Binds
    abstract fun view(fragment: ProfileSettingsFragment): ProfileSettingsView

    @Binds
    abstract fun presenter(presenter: ProfileSettingsPresenter): ProfileSettingsContract
}

@Module
abstract class ProfilesModule {
    @Binds
    abstract fun view(fragment: ProfilesFragment): CreateProfileView

    @Binds
    abstract fun presenter(presenter: ProfilesPresenter): ProfilesContract
}

/* Child screens of the details fragments: their injectors stand beside the parents' (a subcomponent's
 * injector map holds its ancestors' entries), since both use the fragment scope. */
@Module
abstract class ContentOptionsModule {
    @Binds
    abstract fun view(fragment: DetailsContentOptionsFragment): ContentActionsView

    @Binds
    abstract fun presenter(presenter: ContentOptionsPresenterImpl): ContentOptionsPresenter
}

@Module
abstract class VodVariantModule {
    @Binds
    abstract fun view(fragment: VodVariantFragment): PurchaseOptionsView

    @Binds
    abstract fun presenter(presenter: PurchaseOptionsPresenter): PurchaseOptionsContract
}

@Module
abstract class ContentMessageModule {
    @Binds
    abstract fun view(fragment: ContentTypeFragment): ErrorView

    @Binds
    abstract fun presenter(presenter: ErrorDialogPresenter): ErrorDialogContract
}

/** The live-TV details screen with its player: the channel presenter drives the fragment. */
@Module
abstract class TabbedDetailsModule {
    @Binds
    abstract fun view(fragment: TabbedDetailsFragment): PlayerView2

    @Binds
    abstract fun presenter(presenter: LiveTvPlayerPresenter): TabbedDetailsPresenter
}
