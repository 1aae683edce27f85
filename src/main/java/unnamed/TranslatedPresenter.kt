/*
 * Holds the injected themed view and localizer, and implements ThemedPresenter with no logic of
 * its own.
 */
package unnamed

import javax.inject.Inject

class TranslatedPresenter @Inject constructor(val view: ThemedView, val translationManager: Localizer) : ThemedPresenter
