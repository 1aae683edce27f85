/*
 * Handles editing a user's age rating and which channels are hidden from them, and saves only what
 * changed on back. showUserOptions stores the option list in userOptionItems, which
 * onItemValueChanged and onViewSwitchChanged index to update selectedAgeRating and the flags in
 * currentUserChannels. saveChanges compares these with ageRating and initialUserChannels, saves
 * the rating before the channels, and calls showControls on the parent presenter once all saves
 * succeed or nothing changed. Errors appear through the view cast to BaseUserFragment.
 */
package unnamed

import kotlin.random.Random

import io.reactivex.disposables.Disposable

import io.reactivex.Single
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.widget.Spinner
import com.peotv.peotvgo.R
import javax.inject.Inject
import okhttp3.internal.toImmutableList
import tv.fenlebex.base.model.UiParentalHiddenChannel
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionSpinner
import tv.fenlebex.base.model.action.UiActionViewSwitch
import tv.fenlebex.libs.api.authenticate.AuthProvider
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

class UserParentalSettingsPresenter @Inject constructor(
        val view: UserView,
        private val parentPresenter: PlayerControls,
        @JvmField val userInfoProvider: UserInfoProvider,
        private val translationManager: Localizer,
        val authProvider: AuthProvider,
        val channelApi: ChannelInfoProvider,
        private val themeHelper: WidgetThemer
) : UserPresenter {

    var initialized = true
    var selectedAgeRating: Int = 0
    var ageRating: Int = 0
    val loadingIndicator: PlayerControls get() = parentPresenter
    internal lateinit var currentUserChannels: List<UiParentalHiddenChannel>
    internal lateinit var initialUserChannels: List<UiParentalHiddenChannel>
    lateinit var userId: String
    /**
     * Holds the pending save; each new save disposes it first, so a later save cancels an earlier
     * one still running.
     */
    var disposable: Disposable? = null
    private lateinit var userOptionItems: List<UiAction>

    fun saveChanges() {
        if (selectedAgeRating == ageRating && !hasChannelChanges()) {
            parentPresenter.showControls()
        } else {
            if (selectedAgeRating != ageRating) {
                disposable?.dispose()
                // The channel save runs from this completion, so hidden channels are sent only
                // after the rating update succeeds; if it fails, only the error shows and
                // showControls is not called.
                disposable = userInfoProvider.updateUserAgeRating(userId, selectedAgeRating)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            if (hasChannelChanges()) {
                                saveParentalHiddenChannels()
                            } else {
                                parentPresenter.showControls()
                            }
                        }, Consumer {
                            (view as BaseUserFragment).showError(translationManager.localize("error_generic"))
                        })
            } else if (hasChannelChanges()) {
                saveParentalHiddenChannels()
            }
        }
    }

    fun onViewSwitchChanged(position : Int, checked: Boolean){
        // position indexes the list from showUserOptions: 0 is the rating spinner, 1 the header,
        // and channel switches start at 2.
        val action = userOptionItems[position]
        if (action.actionType == "ACTION_TYPE_VIEW_SWITCH"){
            try{
                (action as? UiActionViewSwitch)?.let {
                    it.selected = checked
                    // A viewData of another type throws ClassCastException here, which the catch
                    // turns into the generic error.
                    val parentalHiddenChannel = (it.viewData as UiParentalHiddenChannel)
                    updateChannelHiddenStatus(parentalHiddenChannel.name, checked)
                }
            }catch (e: ClassCastException){
                val sErrorTxt = translationManager.localize("error_generic")
                (view as BaseUserFragment).showError(sErrorTxt)
            }
        }
    }

    /**
     * True if any channel with the same id in both lists differs in parentalHiddenForUser, e.g.
     * initial A=false and current A=true. Edits change the objects in currentUserChannels in
     * place, so the initial list must hold separate objects for a change to show.
     */
    fun hasChannelChanges(): Boolean {
        var hasChanges = false
        for (initialChannel in initialUserChannels){
            for (currentChannel in currentUserChannels){
                if (initialChannel.id == currentChannel.id && initialChannel.parentalHiddenForUser != currentChannel.parentalHiddenForUser){
                    hasChanges = true
                }
            }
        }
        return hasChanges
    }

    fun saveParentalHiddenChannels(){
        val mutableList = mutableListOf<String>()
        // Sends every hidden id, not a diff: A hidden, B shown and C hidden give [A.id, C.id]; map
        // is used only for its add side effect.
        currentUserChannels.filter { it.parentalHiddenForUser }.map { mutableList.add(it.id) }
        disposable?.dispose()
        disposable = userInfoProvider.saveParentalHiddenChannelsForUser(mutableList, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    parentPresenter.showControls()
                }, Consumer {
                    (view as BaseUserFragment).showError(translationManager.localize("error_parental_hidden_channels_not_updated"))
                })
    }

    private fun updateChannelHiddenStatus(channelTitle: String, newParentalHiddenStatus: Boolean){
        if (currentUserChannels.isNotEmpty()){
            // Looks up by name, not id: with duplicate names only the first channel changes, and
            // no match changes nothing.
            currentUserChannels.firstOrNull { it.name == channelTitle }?.parentalHiddenForUser = newParentalHiddenStatus
        }
    }

    override fun onBackPressed() = saveChanges()

    /** Maps the channels to parental entries and marks those the user has hidden (runs off the main thread). */
    @Suppress("UNCHECKED_CAST")
    fun createUserOptions(channelInfos: List<Any>): List<UiParentalHiddenChannel> {
        // Both mappers share this ref, so whatever the first stores in it the second can read.
        // blockingGet holds the calling thread until the Single emits and throws if it fails.
        val channels = Ref.ObjectRef<Any>()
        val hiddenIds = ParentalHiddenChannelMapper<Any, Any>(this, channels).apply(channelInfos) as Single<List<String>>
        return ParentalHiddenMapper<Any, Any>(this, channels).apply(hiddenIds.blockingGet()) as List<UiParentalHiddenChannel>
    }

    fun onUserOptionsLoaded(channels: List<UiParentalHiddenChannel>) = ParentalChannelsObserver<Any>(this).accept(channels)

    // The profile is gone, so its screen closes without saving the edits; the profile list reloads on resume.
    fun onUserDeleted() = parentPresenter.showControls()

    fun onDeleteUserError(throwable: Throwable) = (view as BaseUserFragment).showError(translationManager.localize("error_generic"))

    fun onUserOptionsError(throwable: Throwable) {
        // Clears the loading state, since no options will arrive after this error.
        parentPresenter.setLoading(false)
        (view as BaseUserFragment).showError(translationManager.localize("error_generic"))
    }

    override fun onItemValueChanged(itemId: Int) {
        if (userOptionItems.isNotEmpty()){
            val item = userOptionItems.firstOrNull { it.id == itemId }
            val actionType = item?.actionType
            // The value is read back from the Spinner and parsed with toInt, so its entries must
            // be integer strings like the 0 to 21 built below.
            if (actionType == "ACTION_TYPE_SPINNER"){
               val spinner = (view as BaseUserFragment).findCachedViewById(R.id.spinnerView) as Spinner
                selectedAgeRating = spinner.selectedItem.toString().toInt()
                (item as UiActionSpinner).selectedValue = selectedAgeRating.toString()
            }
        }
    }

    companion object {

        /**
         * Builds the list in a fixed order. It holds a spinner with the 22 values 0 to 21,
         * preselected to ageRating, with a random id that onItemValueChanged looks up. A lock-icon
         * header follows, then one switch per channel preset from parentalHiddenForUser.
         */
        fun showUserOptions(ms: UserParentalSettingsPresenter, list: List<UiParentalHiddenChannel>) {
            //add age rating picker item
            val ageRatingItem = UiActionSpinner(Random.nextInt(), ms.translationManager.localize("general_age_rating"), 0, listOf(0..21).flatten().map { it.toString() },
                    ms.ageRating.toString())

            //add the items controlling the channels displayed to the user
            val parentalHiddenChannelItem = UiAction(0,
                    ms.translationManager.localize("edit_profile_parentally_locked_channels"),
                    ms.themeHelper.getImageAttributes("icon-lock"),
                    0,
                    false,
                    "ACTION_TYPE_TEXT_PLUS_ICON",
                    null)

             val channelItems: List<UiActionViewSwitch> = list.let {
                 list.mapTo(mutableListOf()){ channel ->
                         UiActionViewSwitch(
                                 R.id.parental_hidden_channel,
                                 0,
                                 channel.parentalHiddenForUser,
                                 channel
                         )
                     }
                }

            val itemsList: MutableList<UiAction> = mutableListOf()
            itemsList.add(ageRatingItem)
            itemsList.add(parentalHiddenChannelItem)
            itemsList.addAll(channelItems)
            val items : List<UiAction> = itemsList.toImmutableList()
            // onViewSwitchChanged indexes this list by position, so it must keep the order the
            // adapter shows.
            ms.userOptionItems = items
            val viewFragment = ms.view as BaseUserFragment
            if (items.isNotEmpty()) {
                viewFragment.setEmptyViewVisible(false)
            } else {
                viewFragment.setEmptyViewVisible(true)
            }
            viewFragment.userOptionsAdapter.setItems(items)
            ms.parentPresenter.setFullscreen(false)
        }

    }
}
