package unnamed

/** A themed dialog view; its presenter reaches it by casting. */
interface ThemedView

/** A themed dialog's presenter; the dialog reaches it by casting. */
interface ThemedPresenter
