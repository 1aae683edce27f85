package unnamed

/** Presenter of a profile's parental settings (BaseUserFragment). */
interface UserPresenter {
    fun onItemValueChanged(itemId: Int)
    fun onBackPressed()
}

/** View of a profile's parental settings; the presenter reaches BaseUserFragment through it. */
interface UserView
