package unnamed

/** A presenter held for the life of one fragment scope. */
interface FragmentPresenter
