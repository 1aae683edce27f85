/*
 * Accessibility command that moves the given AppBarLayout to the expanded or collapsed state fixed
 * at construction.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class ExpandOnClickListener implements AccessibilityViewCommand {

    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public ExpandOnClickListener(AppBarLayout.Behavior appBarBehavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        appBarLayout.setExpanded(expanded);
        // Returning true tells the accessibility framework that the command was carried out.
        return true;
    }
}
