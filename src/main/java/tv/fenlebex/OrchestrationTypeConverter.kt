/*
 * Turns an OrchestrationType into its enum name and back, passing null through both ways.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.OrchestrationType

class OrchestrationTypeConverter {
    fun toName(type: OrchestrationType?): String? {
        return type?.name
    }

    fun fromName(type: String?): OrchestrationType? {
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        return if (type == null) null else OrchestrationType.valueOf(type)
    }
}
