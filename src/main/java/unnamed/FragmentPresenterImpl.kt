/*
 * Injectable FragmentPresenter with no members of its own, created once per fragment scope.
 */
package unnamed

import javax.inject.Inject

import tv.fenlebex.base.FragmentScope

@FragmentScope
class FragmentPresenterImpl @Inject constructor() : FragmentPresenter
