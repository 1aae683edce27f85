package unnamed

/** Presenter of a profile's parental settings (BaseUserFragment). */
interface UserPresenter {
    fun onItemValueChanged(itemId: Int)
    fun onBackPressed()
}
