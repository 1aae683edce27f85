/*
 * Builds the change-PIN dialog text when invoked. It localizes a title, a length hint, three field
 * labels and a confirm label through the presenter's translation manager. It passes them to the
 * presenter's view through onDetails, with null as the last argument. It returns Unit, so it can
 * serve as a no-argument Kotlin function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditPinAction extends Lambda<Unit> implements Function0<Unit> {

    public EditPinAction(PinEntryPresenterImpl k) {
        super(0);
        this.holder = k;
    }

    @Override
    public Unit invoke() {
        ReportingCallbacks view = this.holder.view;
        String translationKey = this.holder.translationManager
                .localize("edit_profile_change_user_pin");

        String numberOfDigits = this.holder.translationManager.localize("dialog_min_max_user_pin_length");
        Object[] args = new Object[]{this.holder.minPinLength, this.holder.maxPinLength};  // minimum and maximum pin length
        // The localized pattern gets the minimum and then the maximum length, so its placeholders
        // must take them in that order; with 4 and 8 the hint names 4 and then 8. A pattern whose
        // placeholders don't fit makes String.format throw.
        String formatString = String.format(numberOfDigits, args);

        String translationManager = this.holder.translationManager.localize("edit_profile_current_pin");
        String translationManager2 = this.holder.translationManager.localize("edit_profile_new_user_pin");
        String translationManager3 = this.holder.translationManager.localize("edit_profile_retype_user_pin");
        String translationManager4 = this.holder.translationManager.localize("general_confirm_title");

        view.onDetails(translationKey, formatString, translationManager, translationManager2, translationManager3, translationManager4, null);
        return Unit.INSTANCE;
    }

    public final PinEntryPresenterImpl holder;
}
