/*
 * Open base that holds the action type; each subclass passes a fixed constant.
 */
package tv.fenlebex.api.data.dto

open class DashboardActionDto(
        val type: DashboardActionTypeDto
)
