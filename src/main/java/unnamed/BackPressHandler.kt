package unnamed

/** Marks a main screen whose presenter MainActivity asks to handle Back (presenter.onBackPressed()). */
interface BackPressHandler
