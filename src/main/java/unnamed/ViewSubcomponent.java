/*
 * Declares a view-scoped Dagger subcomponent with no members, created through a Builder whose
 * build method returns it.
 */
package unnamed;

import dagger.Subcomponent;

import tv.fenlebex.base.ViewScope;

@Subcomponent
@ViewScope
public interface ViewSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        ViewSubcomponent build();
    }
}
