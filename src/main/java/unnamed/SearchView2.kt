package unnamed

/** The text input dialog's view; its presenter reaches the dialog by casting. */
interface SearchView2

/** The text input dialog's presenter; the dialog reaches it by casting. */
interface SearchPresenterApi

typealias InputFragment = TextInputDialogFragment
