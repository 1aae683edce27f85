package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * Annotated strings are the lower-case constant names.
 */
enum class PinType {
    @pz1("parental") PARENTAL,
    @pz1("system") SYSTEM,
}
