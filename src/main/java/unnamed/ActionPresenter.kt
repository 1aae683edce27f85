/*
 * Presenter built by injection from an ActionView, a PlayerControls parent and a Localizer; it
 * keeps the chosen option's arguments, null until set, and a list of actions.
 */
package unnamed

import javax.inject.Inject
import tv.fenlebex.base.model.action.UiAction

class ActionPresenter @Inject constructor(
      private val view: ActionView,
      private val parentPresenter: PlayerControls,
      private val translationManager: Localizer
) : ActionContract{

   companion object {}

   /** Selected option arguments */
   private var selectedArgs: Array<String>? = null

   /** List of actions */
   private val actions = ArrayList<UiAction>()

}
