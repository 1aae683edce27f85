/*
 * Drives a sign-in screen where the user types an authorization code and hands it to the injected
 * presenter. The authorize button and the keyboard's Done action both hide the soft keyboard, read
 * the code field and call authenticateUser with its text. The contact line is worded from
 * localized strings, and tapping it opens a fixed web address in an external app. Setup in
 * onViewCreated needs the injected fields, translationManager and themeHelper to be ready. The
 * presenter is disposed before the base class tears the view down.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.peotv.peotvgo.R
import javax.inject.Inject
import mobile.fenlebex.ui.auth.ExpandingInfoView

class AuthFragment : BaseFragment(), AuthView {

    @Inject
    lateinit var presenter: AuthPresenter
    @Inject
    lateinit var inputMethodManager: InputMethodManager

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    /**
     * When the view goes, any attempt still in flight is dropped before the base class handling runs.
     */
    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This listener gets the input method service from the clicked view's context rather than
        // the injected field. The keyboard is hidden before the code is read, and the code is sent
        // exactly as typed, an empty string included.
        requireView().findViewById<Button>(R.id.authentication_authorize_button).setOnClickListener { v ->
            val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            val authCode = requireView().findViewById<TextInputEditText>(R.id.etAuthCode).text.toString()
            this.presenter.authenticateUser(authCode)
        }

        requireView().findViewById<TextView>(R.id.contactLink).setOnClickListener {
            val link = "https://selfcare.tvprovider.example/existingcustomer"
            // takeIf yields null for an empty or malformed address, and then a tap does nothing;
            // otherwise an ACTION_VIEW intent lets the system choose an app for the link.
            val linkUri = link.takeIf { it.isNotEmpty() && URLUtil.isValidUrl(it) }
            if (linkUri != null) {

                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse(linkUri)
                startActivity(webIntent)
            }
        }

        // An empty translation counts as missing and becomes null, which hides the contact link
        // entirely.
        val contactMessage = this.translationManager.localize("login_contact_message")
                .takeIf { it.isNotEmpty() }

        val contactValue = "https://selfcare.tvprovider.example/existingcustomer"

        if (contactMessage != null) {

            // The contact value picks the wording: an e-mail address is shown after the message, a
            // web URL is replaced by the localized button label, and anything else hides the link.
            // With the https address used here, the e-mail pattern fails and the URL branch runs.
            if (Patterns.EMAIL_ADDRESS.matcher(contactValue).matches()) {
                setContactText(contactMessage, contactValue)
            } else if (URLUtil.isValidUrl(contactValue)) {
                val contactType = this.translationManager.localize("login_contact_button")
                        .takeIf { it.isNotEmpty() }
                // If the button label translation is empty, neither the text nor the visibility
                // changes, so the link keeps what its layout gives it.
                if (contactType != null) {
                    setContactText(contactMessage, contactType)
                }
            } else {
                requireView().findViewById<TextView>(R.id.contactLink).visibility = View.GONE
            }

        } else {
            requireView().findViewById<TextView>(R.id.contactLink).visibility = View.GONE
        }

        requireView().findViewById<TextInputEditText>(R.id.etAuthCode).setOnEditorActionListener(object: TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int,
                                        event: KeyEvent?): Boolean {
                // Only IME_ACTION_DONE is consumed by returning true; any other action returns
                // false, so the editor's default handling still runs. This path hides the keyboard
                // with the injected InputMethodManager and the container's window token.
                return when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        val authCode = requireView().findViewById<TextInputEditText>(R.id.etAuthCode).text.toString()
                        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<ConstraintLayout>(R.id.container).windowToken, 0)
                        presenter.authenticateUser(authCode)
                        true
                    }
                    else -> false
                }
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.etAuthCode).hint =
                translationManager.localize("authentication_validation_code_hint")

        val viewInfo = requireView().findViewById<ExpandingInfoView>(R.id.view_auth_info)
        // The info text is localized only when the layout shows the view; a hidden view keeps its
        // default content.
        if (viewInfo.visibility == View.VISIBLE) {
            viewInfo.setInfoTranslation(translationManager.localize("sign_up_info"))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Writes the contact line in one of three forms. A null or empty link shows the message alone.
     * When the secondary view is visible, the message and the link go into two separate views.
     * Otherwise one combined string is built with the link coloured.
     */
    private fun setContactText(contactMessageTranslation: String,
                               link: String?) {

        if (link.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.contactLink).text = contactMessageTranslation
            return
        }

        if (requireView().findViewById<TextView>(R.id.fragment_auth_contact_link_text_secondary)
                .visibility == View.VISIBLE) {

            requireView().findViewById<TextView>(R.id.contactLink).text = contactMessageTranslation
            requireView().findViewById<TextView>(R.id.fragment_auth_contact_link_text_secondary).text = link

        } else {

            // Example: message "Need help?" and link "Contact" give "Need help? Contact". The text
            // before " Contact" is 10 characters, so the span runs from 10 to 18 and covers the
            // space and the link. The start comes from the first occurrence of a space followed by
            // the link, so a message containing that sequence starts the colour earlier.
            val spannable = SpannableString("$contactMessageTranslation $link")

            // Colour only the part after the message.
            spannable.setSpan(
                    ForegroundColorSpan(themeHelper.getThemeColor("color-primary")),
                    spannable.toString()
                            .split(" $link")
                            .first()
                            .length,
                    spannable.length,
                    0
            )
            requireView().findViewById<TextView>(R.id.contactLink).text = spannable
        }
    }

    companion object
}
