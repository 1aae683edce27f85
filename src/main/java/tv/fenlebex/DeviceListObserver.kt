/*
 * A PagedResponse specialised to RecordingSeries items, with no added members.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingSeries

class DeviceListObserver : PagedResponse<RecordingSeries>()
