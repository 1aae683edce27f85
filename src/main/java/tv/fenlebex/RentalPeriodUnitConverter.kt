/*
 * Converts a RentalPeriodUnit to and from its enum name; null passes through, and an unknown name
 * makes valueOf throw IllegalArgumentException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit

class RentalPeriodUnitConverter {

    fun toName(unit: RentalPeriodUnit?): String? = unit?.name

    fun fromName(unit: String?): RentalPeriodUnit? = unit?.let { RentalPeriodUnit.valueOf(it) }
}
