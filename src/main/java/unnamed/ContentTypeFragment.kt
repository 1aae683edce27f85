/*
 * Shows a full-screen message state over content: an image, a message, an action button and a back
 * button, used for playback errors, parental lock and plain messages. onViewCreated passes the
 * arguments and the orientation to the presenter, and each ErrorView show method then fills the
 * same shared views with its own icon, localized text and click action. Button clicks go to the
 * parent fragment, which must implement OnContentTypeActionClickListener; swipes are forwarded
 * only if the parent also implements OnSwipeListener. Because the show methods use requireView,
 * they can only run between onViewCreated and the destruction of the view. Guideline positions and
 * the container size change with orientation, set from onViewCreated and from resize.
 */
package unnamed

import android.view.GestureDetector

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.base.utils.DisplayUtils

class ContentTypeFragment : BaseFragment(), ErrorView, KeyValueStore {
    /**
     * Set in onAttach, which throws when the parent does not implement the interface, so after
     * attach it is non-null while the fragment sits in such a parent.
     */
    private var contentTypeListener: OnContentTypeActionClickListener? = null
    /**
     * Stays null when the parent does not implement OnSwipeListener, and attachSwipeListener then
     * does nothing.
     */
    private var swipeListener: OnSwipeListener? = null
    /**
     * Set from the configuration in onCreate and changed only by resize, not by later
     * configuration changes.
     */
    private var isLandscape = false
    /**
     * Replaces the container's layout params with new FrameLayout params of exact pixel size, so
     * any earlier params, such as margins, are dropped.
     */
    private fun setContrainerSize(width: Int, height: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.contentContainer)
            ?.apply {
                layoutParams = FrameLayout.LayoutParams(width, height)
            }
    }

    /**
     * Sizes the container to the whole display plus the nav bar offset in width; for example a
     * 1080 px wide display with an offset of 126 gives a width of 1206 px.
     */
    private fun updateContentContainerSize() {
            val displayMetrics = DisplayUtils.getDisplayMetrics(requireActivity())
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            val navBarOffset =
                DisplayUtils.measureNavOffsetCompensation(requireActivity(), view)
            setContrainerSize(width = displayWidth + navBarOffset, height = displayHeight)
    }

    /**
     * Public entry point, for example when the parent's orientation changes.
     */
    fun resize(isLandscape: Boolean, displayHeightInt: Int) = applyLayoutForOrientation(isLandscape, displayHeightInt)
    /**
     * Portrait puts guidelines 13 and 16 at 7% and 93%, 14 and 15 at 20% and 80%, and fixes the
     * container height to displayHeightInt. Landscape uses 20%/80% and 33%/67% and lets the
     * container fill its parent, so displayHeightInt is ignored there. A guideline that is not
     * found is skipped.
     */
    private fun applyLayoutForOrientation(isLandscape: Boolean, displayHeightInt: Int) {
        this.isLandscape = isLandscape
        if (!isLandscape) {
            requireView().findViewById<Guideline>(R.id.guideline13)?.apply {
                setGuidelinePercent(0.07f)
            }
            requireView().findViewById<Guideline>(R.id.guideline16)?.apply {
                setGuidelinePercent(0.93f)
            }
            requireView().findViewById<Guideline>(R.id.guideline14)?.apply {
                setGuidelinePercent(0.2f)
            }
            requireView().findViewById<Guideline>(R.id.guideline15)?.apply {
                setGuidelinePercent(0.8f)
            }
            requireView().findViewById<ConstraintLayout>(R.id.contentContainer)?.apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    displayHeightInt
                )
            }
        } else {
            requireView().findViewById<Guideline>(R.id.guideline13)?.apply {
                setGuidelinePercent(0.2f)
            }
            requireView().findViewById<Guideline>(R.id.guideline16)?.apply {
                setGuidelinePercent(0.8f)
            }
            requireView().findViewById<Guideline>(R.id.guideline14)?.apply {
                setGuidelinePercent(0.33f)
            }
            requireView().findViewById<Guideline>(R.id.guideline15)?.apply {
                setGuidelinePercent(0.67f)
            }
            requireView().findViewById<ConstraintLayout>(R.id.contentContainer)?.apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }

    }

    // Forwards swipes on the given view to the parent fragment, if it listens for them
    private fun attachSwipeListener(v: View?) {
        // A local copy lets the null check smart-cast the mutable field.
        val listener = swipeListener
        if (listener != null && v != null) {
            // The injected detector is shared, so each call replaces its renderer with the current
            // listener.
            swipeDetector.renderer = listener
            // Replaces any touch listener that was already on the view.
            v.setOnTouchListener(
                SwipeTouchListener(swipeDetector)
            )
        }
    }

    @Inject
    lateinit var swipeDetector: Bounds

    @Inject
    lateinit var presenter: ErrorDialogContract

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a child fragment can work here: the parent must implement
        // OnContentTypeActionClickListener, otherwise attaching fails with an exception.
        parentFragment.also { parent ->
            try {
                contentTypeListener = parent as OnContentTypeActionClickListener
            } catch (e: ClassCastException) {
                throw ClassCastException("Must implement OnContentTypeActionClickListener!")
            }
            // Swipe forwarding is optional and is only enabled when the parent implements it.
            if (parent is OnSwipeListener) {
                try {
                    swipeListener = parent
                } catch (e: ClassCastException) {
                    throw ClassCastException("Must implement OnSwipeListener!")
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is read once per creation; onViewCreated uses it to pick the layout.
        isLandscape =
            requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.view_content_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance stores only the content type, so the button text and the message are null
        // unless the caller added them to the arguments.
        val contentMessageType = arguments?.getString(ARG_CONTENT_TYPE)
        val buttonText = arguments?.getString(ARG_BUTTON_TEXT)
        val message = arguments?.getString(ARG_MESSAGE)
        presenter.setContent(
            contentMessageType,
            buttonText,
            message,
            isLandscape
        )
        requireView().findViewById<ImageButton>(R.id.backBtn)?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireActivity().onBackPressed()
                }
            }
        )
        // The portrait layout comes from the XML as is, so only landscape needs the guidelines
        // moved; 0 is passed because the landscape branch ignores the height.
        if (isLandscape) {
            applyLayoutForOrientation(true, 0)
        }
    }


    /**
     * The buttonText and message parameters are not used; the texts come from localized keys. It
     * also shows the back button, dims the background, stretches the container over the display
     * and enables swipes.
     */
    override fun showErrorWithBack(buttonText: String?, message: String?) {
        themeHelper.applyTheme(
            requireView().findViewById(R.id.contentImage),
            "icon-video-error"
        )
        requireView().findViewById<ImageView>(R.id.contentImage)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.actionMessage)
            .text = translationManager.localize("error_playback_failed")
        requireView().findViewById<Button>(R.id.actionButton).apply {
            text = translationManager.localize("error_channel_button")
        }
        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    contentTypeListener?.onErrorAction()
                }
            }
        )
        requireView().findViewById<ImageButton>(R.id.backBtn)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.contentContainer).setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.greyTransparent)
        )
        updateContentContainerSize()
        attachSwipeListener(view)
    }

    /**
     * Sizes the container first, then shows the lock icon and text; the button asks the parent to
     * unlock, rather than opening a PIN dialog here.
     */
    override fun showParentalLockWithUnlock(buttonText: String?, message: String?) {
        updateContentContainerSize()
        themeHelper.applyTheme(
            requireView().findViewById(R.id.contentImage),
            "icon-parental-large"
        )
        requireView().findViewById<ImageView>(R.id.contentImage)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.actionMessage)
            .text = translationManager.localize("parental_lock_message")

        requireView().findViewById<Button>(R.id.actionButton).text =
            translationManager.localize("general_unlock_title")

        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    contentTypeListener?.onParentalUnlock()
                }
            }
        )
        attachSwipeListener(view)
    }

    /**
     * Unlike showParentalLockWithUnlock, the button opens a PIN dialog in this fragment, and the
     * container size and back button are left unchanged.
     */
    override fun showParentalLock(buttonText: String?, message: String?) {
        themeHelper.applyTheme(
            requireView().findViewById(R.id.contentImage),
            "icon-parental-large"
        )
        requireView().findViewById<ImageView>(R.id.contentImage)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.actionMessage)
            .text = translationManager.localize("parental_lock_message")

        requireView().findViewById<Button>(R.id.actionButton).text =
            translationManager.localize("general_unlock_title")

        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The entered PIN comes back through putString, which notifies the parent.
                    showPinDialog(DIALOG_TYPE_PARENTAL_LOCK)
                }
            }
        )
        attachSwipeListener(view)
    }

    /**
     * Changes only the message and the button, so the image, back button and background stay as an
     * earlier show call left them.
     */
    override fun showPlaybackError(buttonText: String?, message: String?) {
        requireView().findViewById<TextView>(R.id.actionMessage)
            .text = translationManager.localize("error_playback_failed")
        requireView().findViewById<Button>(R.id.actionButton).apply {
            text = translationManager.localize("error_channel_button")
        }
        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    contentTypeListener?.onErrorAction()
                }

            }
        )
    }

    /**
     * The same views as showErrorWithBack, but without resizing the container or enabling swipes.
     */
    override fun showPlaybackErrorWithBack(buttonText: String?, message: String?) {
        themeHelper.applyTheme(
            requireView().findViewById(R.id.contentImage),
            "icon-video-error"
        )
        requireView().findViewById<ImageView>(R.id.contentImage)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.actionMessage)
            .text = translationManager.localize("error_playback_failed")
        requireView().findViewById<Button>(R.id.actionButton).apply {
            text = translationManager.localize("error_channel_button")
        }
        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    contentTypeListener?.onErrorAction()
                }

            }
        )
        requireView().findViewById<ImageButton>(R.id.backBtn)?.visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.contentContainer).setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.greyTransparent)
        )
    }

    /**
     * Hides the action button; the message text is left as it was.
     */
    override fun showParentalLockNoAction() {
        themeHelper.applyTheme(
            requireView().findViewById(R.id.contentImage),
            "icon-parental-large"
        )
        requireView().findViewById<ImageView>(R.id.contentImage)?.visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.actionButton)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Updates only when both values are non-empty; for example message "Retry later" with an empty
     * buttonText changes neither view.
     */
    override fun showMessage(buttonText: String?, message: String?) {
        if (!message.isNullOrEmpty() && !buttonText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.actionMessage)
                .text = message
            requireView().findViewById<Button>(R.id.actionButton).apply {
                text = buttonText
            }
        }
    }

    /**
     * The content type string is ignored; the parent only learns that the action happened.
     */
    override fun onEvent(contentType: String) {
        contentTypeListener?.onContentTypeAction()
    }

    /**
     * Both the dialog type and the PIN are ignored; the parent is only told that a PIN was
     * entered, and no check happens here.
     */
    override fun putString(pinDialogType: String, pin: String) {
        contentTypeListener?.onPinEntered()
    }

    companion object Factory {

        /**
         * Argument keys read back in onViewCreated.
         */
        private const val ARG_CONTENT_TYPE = "fenlebex.common.ui.contenttype.ContentTypeFragment.contentType"
        private const val ARG_BUTTON_TEXT = "fenlebex.common.ui.contenttype.ContentTypeFragment.buttonText"
        private const val ARG_MESSAGE = "fenlebex.common.ui.contenttype.ContentTypeFragment.message"
        private const val DIALOG_TYPE_PARENTAL_LOCK = "TYPE_PARENTAL_LOCK"

        /**
         * Only the content type is put into the arguments; the button text and the message keys
         * stay empty.
         */
        fun newInstance(contentType: String): ContentTypeFragment {
            return ContentTypeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONTENT_TYPE, contentType)
                }
            }
        }
    }
}
