package unnamed

/** The view of the action list that [ActionPresenter] fills. */
interface ActionView

/** The action list's presenter. */
interface ActionContract
