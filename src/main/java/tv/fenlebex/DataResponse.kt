package tv.fenlebex

import unnamed.pz1

/**
 * The contents field is annotated with the name "data".
 */
class DataResponse(@pz1("data") val contents: VodContentsResponse)
