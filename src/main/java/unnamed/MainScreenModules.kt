/*
 * Dagger @Binds modules, one per screen. Each maps a fragment class to the view interface its
 * presenter asks for, and usually a concrete presenter to the interface the fragment injects.
 * Nothing is constructed here: Dagger only forwards each interface request to the bound class,
 * which must itself be available in the same graph, through an @Inject constructor or another
 * module. Three of these modules also declare subcomponents, which rows build one per item.
 */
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
    /**
     * Listing ChannelHoldingComponent in the annotation above makes its builder or factory
     * injectable in this graph, so each view holder can create its own instance.
     */
    @Binds
    abstract fun view(fragment: ViewCacheFragment): LiveTvView

    /**
     * The bound class must be a subtype of the return type, or Dagger fails at compile time.
     * LiveTvPresenterImpl therefore has to keep implementing TvGuideCallbacks.
     */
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
    /**
     * SearchFragment must implement the nested SearchContract.SearchView, and SearchPresenter the
     * nested SearchContract.SearchPresenter.
     */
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
    /**
     * Because these child injectors sit beside the parents' and share their ancestors' bindings,
     * binding a type here that a parent module already binds would be a duplicate, and Dagger
     * rejects the graph.
     */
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

/* Dialogs: each binds itself as its presenter's view. */
@Module
abstract class ErrorDialogModule {
    @Binds
    abstract fun view(fragment: ErrorDialogFragment): DialogView

    @Binds
    abstract fun presenter(presenter: DialogPresenterImpl): Reporter
}

@Module
abstract class PromptDialogModule {
    /**
     * PromptDialogFragment and PinDialogFragment are the dialogs
     * LiveTvSearchChannelContentFragment opens for purchases and the parental PIN. Through these
     * bindings each dialog gets its own presenter.
     */
    @Binds
    abstract fun view(fragment: PromptDialogFragment): ThemedView

    @Binds
    abstract fun presenter(presenter: TranslatedPresenter): ThemedPresenter
}

@Module
abstract class PinDialogModule {
    @Binds
    abstract fun view(fragment: PinDialogFragment): PinEntryContract.View

    @Binds
    abstract fun presenter(presenter: PinEntryPresenterImpl): PinEntryPresenter
}

@Module
abstract class TextInputDialogModule {
    @Binds
    abstract fun view(fragment: TextInputDialogFragment): SearchView2

    @Binds
    abstract fun presenter(presenter: SearchInputPresenter): SearchPresenterApi
}

@Module
abstract class ChannelNumberDialogModule {
    /**
     * Only the dialog's view is bound, so any presenter it uses must be injectable by its concrete
     * class.
     */
    @Binds
    abstract fun view(fragment: ChannelNumberDialogFragment): ChannelNumberView
}

/* Live TV */
@Module
abstract class ChannelListModule {
    @Binds
    abstract fun view(fragment: ChannelListFragment): ChannelListView

    @Binds
    abstract fun presenter(presenter: ChannelListPresenter2): ChannelListPresenterContract
}

@Module
abstract class LiveTvCategoriesModule {
    @Binds
    abstract fun view(fragment: LiveTvCategoriesFragment): LiveTvCategoriesView

    @Binds
    internal abstract fun presenter(presenter: LiveTvCategoriesPresenterImpl): LiveTvCategoriesPresenterContract
}

/** A program row of the guide gets its presenter from a subcomponent built per row. */
@Module(subcomponents = [TvGuideItemComponent::class])
abstract class TvGuideModule {
    /**
     * A guide row asks this graph for TvGuideItemComponent's builder or factory. Because
     * subcomponents inherit their parent's bindings, the row can also reach the TvGuideView bound
     * here.
     */
    @Binds
    abstract fun view(fragment: TvGuideFragment): TvGuideView
}

/** A program row of the search results is injected by a subcomponent built per row. */
@Module(subcomponents = [ProgramItemSubComponent::class])
abstract class SearchProgramsModule {
    @Binds
    abstract fun view(fragment: SearchProgramsFragment): SearchProgramsContract

    @Binds
    abstract fun presenter(presenter: ChannelSearchPresenter): LiveTvSearchPresenter
}

@Module
abstract class LiveTvSearchChannelModule {
    /**
     * LiveTvSearchChannelContentFragment implements LiveTvChannelSearchView, so presenter calls
     * such as showChannels and showParentalPinDialog land on that fragment.
     */
    @Binds
    abstract fun view(fragment: LiveTvSearchChannelContentFragment): LiveTvChannelSearchView

    /**
     * This is the class the fragment's injected presenter field receives, and it handles its
     * clicks, favourite toggles and dialog results.
     */
    @Binds
    abstract fun presenter(presenter: LiveTvChannelSearchPresenter): LiveTvChannelSearchContract
}

/* VOD and search */
@Module
abstract class VodSearchContentModule {
    @Binds
    abstract fun view(fragment: VodSearchContentFragment): VodItemListView

    @Binds
    abstract fun presenter(presenter: VodItemListPresenter): VodItemListContract
}

@Module
abstract class SimilarContentModule {
    @Binds
    abstract fun view(fragment: SimilarContentFragment): SimilarContentView

    @Binds
    abstract fun presenter(presenter: SimilarContentPresenterImpl): SimilarContentPresenter
}

/* Profile */
@Module
abstract class MyRecordingsModule {
    @Binds
    abstract fun view(fragment: MyRecordingsFragment): MyRecordingsView

    @Binds
    abstract fun presenter(presenter: MyRecordingsPresenter): PosterPresenter
}

@Module
abstract class MyFavoritesModule {
    @Binds
    abstract fun view(fragment: MyFavoritesFragment): FavoritesView

    @Binds
    abstract fun presenter(presenter: VodFavoritesPresenter): StringCallback
}

@Module
abstract class ProfileUserInformationModule {
    @Binds
    abstract fun view(fragment: ProfileUserInformationFragment): ProfileUserInformationView

    @Binds
    abstract fun presenter(presenter: UserProfileInfoPresenter): UserProfileInfoContract
}

@Module
abstract class ProfileEditModule {
    @Binds
    abstract fun view(fragment: ProfileEditFragment): ProfileEditView

    @Binds
    abstract fun presenter(presenter: EditProfilePresenter): UserUpdates
}

@Module
abstract class ChangeAvatarModule {
    @Binds
    abstract fun view(fragment: ChangeAvatarFragment): ChangeAvatarView

    @Binds
    abstract fun presenter(presenter: ChangeAvatarPresenterImpl): ChangeAvatarPresenter
}

@Module
abstract class ChangePinModule {
    @Binds
    abstract fun view(fragment: ChangePinFragment): PinChangeView

    @Binds
    abstract fun presenter(presenter: PinChangePresenter2): PinChangePresenter
}

/* Settings */
@Module
abstract class ManageChannelListsModule {
    @Binds
    abstract fun view(fragment: ManageChannelListsFragment): ChannelInfoView

    @Binds
    abstract fun presenter(presenter: ChannelInfoPresenter): ChannelInfoContract
}

@Module
abstract class ManageFavoriteChannelsModule {
    @Binds
    abstract fun view(fragment: ManageFavoriteChannelsFragment): FavoriteChannelsView

    @Binds
    abstract fun presenter(presenter: FavoriteChannelsPresenter): FavoriteChannelsContract
}

@Module
abstract class RenumberChannelListModule {
    @Binds
    abstract fun view(fragment: RenumberChannelListFragment): RenumberChannelClickListener

    @Binds
    abstract fun presenter(presenter: ChannelListPresenter): ChannelListContract
}

@Module
abstract class NetworkStorageModule {
    @Binds
    abstract fun view(fragment: NetworkStorageFragment): NetworkStorageView
}

@Module
abstract class ManageDevicesModule {
    @Binds
    abstract fun view(fragment: ManageDevicesFragment): ManageDevicesView
}

@Module
abstract class DownloadsSettingsModule {
    @Binds
    abstract fun view(fragment: DownloadsSettingsFragment): DownloadsView

    @Binds
    abstract fun presenter(presenter: OptionsPresenter): DownloadsPresenter
}

@Module
abstract class DownloadQualityModule {
    @Binds
    abstract fun view(fragment: DownloadQualityFragment): DownloadQualityView
}

@Module
abstract class ChangeLanguageModule {
    @Binds
    abstract fun view(fragment: ChangeLanguageFragment): ChangeLanguageView

    @Binds
    abstract fun presenter(presenter: LanguageSettingsPresenter): ChangeLanguagePresenter
}

@Module
abstract class PrivacyModule {
    @Binds
    abstract fun view(fragment: PrivacyFragment): PrivacyView

    @Binds
    abstract fun presenter(presenter: PrivacyPresenterImpl): PrivacyPresenter
}

/* Player pickers */
@Module
abstract class AudioSubtitleModule {
    @Binds
    abstract fun view(fragment: AudioSubtitleFragment): AudioSubtitleView

    @Binds
    abstract fun presenter(presenter: AudioSubtitlePresenter): AudioSubtitleUserActions
}

@Module
abstract class VideoQualityModule {
    @Binds
    abstract fun view(fragment: VideoQualityFragment): VideoQualityView

    @Binds
    abstract fun presenter(presenter: VideoQualityPresenter): VideoQualityContract
}

/** The cast devices screen. */
@Module
abstract class CastModule {
    /**
     * The view interface is nested in CastContract, while the presenter is bound to CastContract
     * itself. SubcategoryHost must implement CastContract.CastView.
     */
    @Binds
    abstract fun view(fragment: SubcategoryHost): CastContract.CastView

    @Binds
    abstract fun presenter(presenter: CastPresenter): CastContract
}
