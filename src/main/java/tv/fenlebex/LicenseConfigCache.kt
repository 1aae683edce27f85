package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.Asset

/**
 * Concrete [PagedResponse] type for [Asset] items.
 */
internal class LicenseConfigCache: PagedResponse<Asset>()
