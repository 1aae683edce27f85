/*
 * Holds an injected Localizer and exposes it as translationManager.
 */
package unnamed

import javax.inject.Inject

class TranslationManagerHolder @Inject constructor(val translationManager: Localizer)
