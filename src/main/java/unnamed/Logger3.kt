package unnamed

/** The app logger that AppModule provides. */
typealias Logger3 = ErrorMessageHandler
