/*
 * Reads the inputText field from the view, which must be an InputFragment with its view created,
 * passes the text to the fragment's listener and hides the keyboard.
 */
package unnamed

import android.widget.EditText
import com.peotv.peotvgo.R
import javax.inject.Inject

class SearchInputPresenter @Inject constructor(
    val view: SearchView2,
    private val translationManager: Localizer) : SearchPresenterApi {

    fun submitSearch() {
       val fragment = view as InputFragment
       val inputText = fragment.view?.findViewById<EditText>(R.id.inputText)!!

        val searchText = inputText.text.toString()

        fragment.listener?.onMessage(searchText)
        fragment.hideKeyboard()
    }
}
