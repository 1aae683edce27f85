/*
 * An empty Marker implementation that the injector can construct without dependencies.
 */
package tv.fenlebex

import javax.inject.Inject

class DefaultAppInitializer @Inject constructor() : Marker
