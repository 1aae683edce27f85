/*
 * Shows the profile list and drives both profile creation and profile selection. All state lives
 * on ProfilesPresenter, which is cast from the injected contract at each use. To create a profile,
 * the add button opens a name dialog. onMessage keeps a non-blank name and asks for a PIN, and
 * putString then calls addUser on an IO thread and handles the result on the main thread. To
 * select one, tapping a row records its position and asks for a PIN, after which putString opens
 * that profile's screen. The USER_LIST change subscription lives in retryDisposable: it is created
 * in onCreate, disposed and nulled in onPause, and recreated in onResume.
 */
package unnamed

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.fenlebex.api.data.dto.ChangedResource
import javax.inject.Inject

class ProfilesFragment : BaseFragment(), CreateProfileView, PlaybackMessageListener,
  KeyValueStore {

  /**
   * Every use casts this to ProfilesPresenter, so any other implementation throws
   * ClassCastException.
   */
  @Inject
  lateinit var presenter: ProfilesContract

  lateinit var profilesAdapter: ProfileOptionAdapter2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Created once per fragment instance and attached to the recycler in onActivityCreated.
    profilesAdapter = ProfileOptionAdapter2(requireContext(), themeHelper)

    val presenter = presenter as ProfilesPresenter

    presenter.parentPresenter.setFullscreen(true)

    // On the first resume this is still non-null, so onResume does not subscribe a second time.
    presenter.retryDisposable = presenter.resourceChangedMessagingManager.subscribeToResources(
      listOf(ChangedResource.USER_LIST),
      ProfilesUpdateCallback(presenter)
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_profiles, container, false)
  }

  override fun onDestroyView() {
    // Detaches the adapter before the view goes away, because the adapter object outlives the
    // view.
    view?.findViewById<RecyclerView>(R.id.profilesRecycler)?.adapter = null
    super.onDestroyView()
  }

  override fun onMessage(inputText: String) {
    val presenter = presenter as ProfilesPresenter

    // Whitespace-only names such as "  " count as blank and show the localized empty-name error
    // instead.
    if (!inputText.isBlank()) {
      presenter.newProfileName = inputText

      val fragment = presenter.view as ProfilesFragment
      PinDialogFragment.newInstance("TYPE_ENTER_NEW_PROFILE_PIN").show(fragment.childFragmentManager, null)
    } else {
      val s = presenter.translationManager.localize("error_profile_name_empty")
      (presenter.view as ProfilesFragment).showMessage(s)
    }
  }

  override fun onResume() {
    super.onResume()
    val presenter = presenter as ProfilesPresenter
    // Non-null only after onCreate or a previous resume; onPause resets it, so each pause and
    // resume pair re-subscribes exactly once.
    if (presenter.retryDisposable == null) {
      presenter.retryDisposable = presenter.resourceChangedMessagingManager.subscribeToResources(
        listOf(ChangedResource.USER_LIST),
        ProfilesUpdateCallback(presenter)
      )
    }
    presenter.loadProfiles()
  }

  override fun onPause() {
    super.onPause()

    val presenter = presenter as ProfilesPresenter

    // This is disposed but not nulled. The next creation disposes it again before replacing it.
    if (presenter.profilesDisposable != null) {
      presenter.profilesDisposable!!.dispose()
    }

    if (presenter.retryDisposable != null) {
      presenter.retryDisposable!!.dispose()
      presenter.retryDisposable = null
    }
  }

  override fun onEvent(contentType: String) {}

  override fun onClose() {

  }

  /**
   * Receives PIN-dialog results by content type; other types are ignored.
   */
  override fun putString(contentType: String, pin: String) {
    when (contentType) {
      "TYPE_CHECK_USER_PIN" -> {
        val presenter = presenter as ProfilesPresenter
        val bundle = Bundle()
        // profiles must be non-null and selectedPosition in range. The row tap sets the position
        // before this PIN dialog opens.
        val profile = presenter.profiles!!.get(presenter.selectedPosition)

        bundle.putString("USER_ID", profile.id)
        bundle.putString("USER_NAME", profile.name)
        bundle.putInt("USER_AGE_RATING", profile.ageRating)
        bundle.putBoolean("USER_IS_DEFAULT", profile.defaultUser)

        presenter.parentPresenter.openScreen("PROFILE_PROFILES_USER", bundle)
      }
      "TYPE_ENTER_NEW_PROFILE_PIN" -> {
        val presenter = presenter as ProfilesPresenter
        presenter.newProfilePin = pin

        val profileName = presenter.newProfileName
        presenter.parentPresenter.setFullscreen(true)

        // Disposes any pending creation request, so only the latest addUser result reaches the
        // callbacks.
        val disposable = presenter.profilesDisposable
        disposable?.dispose()

        presenter.profilesDisposable = presenter.userInfoProvider.addUser(profileName, pin)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            ProfileCreatedCallback(presenter),
            ProfileCreateErrorCallback(presenter)
          )
      }
    }
  }

  fun showMessage(message: String) {
    showMessageDialog(message, 0, null, "TYPE_OK")
  }

  /**
   * Locks portrait orientation and wires the views. The add and back buttons share
   * ProfileClickListener with kinds 0 and 1, and row taps go through one touch listener on the
   * recycler.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    requireView().findViewById<RecyclerView>(R.id.profilesRecycler).adapter = profilesAdapter

    requireView().findViewById<TextView>(R.id.profiles_add_profile).apply {
      setOnClickListener(ProfileClickListener(0, this@ProfilesFragment))
    }

    requireView().findViewById<RecyclerView>(R.id.profilesRecycler).apply {
      addOnItemTouchListener(
        OptionsTouchListener(
          requireContext(),
          object : OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
              val presenter = presenter as ProfilesPresenter

              presenter.selectedPosition = position
              val fragment = presenter.view as ProfilesFragment
              PinDialogFragment.newInstance("TYPE_CHECK_USER_PIN").show(fragment.childFragmentManager, null)
            }
          }
        )
      )
    }

    // The back button may be absent from the layout; the safe call then skips wiring it.
    requireView().findViewById<ImageView>(R.id.backBtn)?.apply {
      setOnClickListener(ProfileClickListener(1, this@ProfilesFragment))
    }
  }

  companion object
}
