/*
 * Handles clicks on the recordings screen's buttons by a fixed index: 0 enters selection mode, 1
 * asks to confirm deletion, and 2 leaves selection mode. Each branch casts the owner to
 * MyRecordingsFragment and its presenter to MyRecordingsPresenter.
 */
package unnamed

import android.view.View

class MyRecordingsClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {
            0 -> {
                val presenter = (owner as MyRecordingsFragment).presenter as MyRecordingsPresenter

                if (!presenter.selectionMode) {
                    presenter.enterSelectionMode()
                    presenter.updateActionButtons()
                    presenter.renderRecordings()
                }
            }
            1 -> {
                val presenter = (owner as MyRecordingsFragment).presenter as MyRecordingsPresenter

                if (presenter.selectionMode) {

                    // This only shows the prompt; the fragment's onPositiveClick deletes the
                    // selection while selection mode is on.
                    PromptDialogFragment.newInstance(MyRecordingsFragment.DELETE_RECORDINGS_CONFIRMATION_TYPE)
                        .show((presenter.view as MyRecordingsFragment).childFragmentManager, null)
                }
            }
            2 -> {
                val presenter = (owner as MyRecordingsFragment).presenter as MyRecordingsPresenter

                // Unlike index 0, this branch does not check the mode first, so it exits and
                // re-renders every time.
                presenter.exitSelectionMode()
                presenter.updateActionButtons()
                presenter.renderRecordings()
            }
            else -> {
                // Any index other than 0, 1 or 2 throws.
                throw NullPointerException()
            }
        }
    }
}
