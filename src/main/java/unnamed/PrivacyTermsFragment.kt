/*
 * Shows the localized privacy terms. Once the activity is created, it sets the title and renders
 * the HTML terms text from translationManager. It then scopes the blur layout to the root
 * container and wires the back button.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.peotv.peotvgo.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_privacy_terms.*

class PrivacyTermsFragment : BaseFragment() {

    @Inject
    lateinit var presenter: PrivacyTermsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_terms, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        terms_of_use_title.text = translationManager.localize("privacy_terms")

        val termsText = translationManager.localize("privacy_terms_text")
        // Html.fromHtml with a mode flag exists only from API 24 (N), so older releases use the
        // single-argument form.
        termsContent.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(termsText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(termsText)
                }

        blurLayout.setScopedView(rootContainer)

        // BackClickListener gets this fragment so the back button can act on it.
        backBtn.setOnClickListener(BackClickListener(
                this@PrivacyTermsFragment))
    }

    companion object {

    }

}
