package unnamed

/** The poster grid base; its argument keys are named after this name. */
typealias BaseGridFragment = BaseGridPosterFragment
