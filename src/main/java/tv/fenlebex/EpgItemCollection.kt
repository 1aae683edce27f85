/*
 * Gives ListHolder2 a fixed ProgramItem type argument and adds no members.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

class EpgItemCollection : ListHolder2<ProgramItem>()
