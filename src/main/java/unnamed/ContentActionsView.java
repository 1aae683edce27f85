/*
 * Lists what a content-actions view offers: setting actions, reading, binding and clearing
 * options, and closing, hiding, refreshing or dismissing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.base.model.UiContentAction;
import tv.fenlebex.base.model.UiContentOption;

public interface ContentActionsView {

    void closeContentOptions();

    void setActions(List<UiContentAction> actions);

    ArrayList<UiContentOption> getOptions();

    void bindOption(ShareManager.ShareData data);

    void hideActions();

    void clearOptions();

    void refresh();

    void dismiss();
}
