package unnamed

/**
 * The splash screen as SplashPresenter sees it.
 */
interface SplashView : SplashContract.View
