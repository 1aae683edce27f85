/*
 * Opens the change-parental-PIN dialog when invoked. It gives the view a localized title, a
 * message formatted with the presenter's minimum and maximum PIN lengths, three field labels and a
 * confirm label, with null as the last argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowChangeParentalPinAction extends Lambda<Unit> implements Function0<Unit> {
  public final PinEntryPresenterImpl state;

  public ShowChangeParentalPinAction(PinEntryPresenterImpl pinEntryPresenterImpl) {
    super(0);
    this.state = pinEntryPresenterImpl;
  }

  @Override
  public Unit invoke() {
    // The PIN lengths are read at each call, so changes made on the presenter show up the next
    // time.
    this.state.view.onDetails(
            this.state.translationManager.localize("edit_profile_change_parental_pin_title"),
            String.format(this.state.translationManager.localize("dialog_min_max_user_pin_length"), this.state.minPinLength, this.state.maxPinLength),
            this.state.translationManager.localize("edit_profile_current_pin"),
            this.state.translationManager.localize("edit_profile_new_parental_pin"),
            this.state.translationManager.localize("edit_profile_retype_parental_pin"),
            this.state.translationManager.localize("general_confirm_title"),
            null
    );
    return Unit.INSTANCE;
  }
}
