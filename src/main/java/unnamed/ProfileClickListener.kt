/*
 * Handles a click on the profiles screen, with the action chosen by kind. Kind 0 opens a
 * text-input dialog asking for a new profile name. Kind 1 triggers the activity's back press. Any
 * other kind throws. The owner's presenter must be a ProfilesPresenter.
 */
package unnamed

import android.os.Bundle
import android.view.View

class ProfileClickListener(
  private val kind: Int,
  private val owner: ProfilesFragment,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val presenter = owner.presenter as ProfilesPresenter
        val fragment = presenter.view as ProfilesFragment

        val textInputDialog = TextInputDialogFragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_CONTENT_TYPE", "TYPE_ENTER_NEW_PROFILE_NAME")
        textInputDialog.arguments = bundle
        textInputDialog.show(fragment.childFragmentManager, null)
      }
      1 -> {
        owner.requireActivity().onBackPressed()
      }
      else -> throw NullPointerException()
    }
  }
}
