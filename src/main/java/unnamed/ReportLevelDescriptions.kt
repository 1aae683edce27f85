/*
 * Produces text lines for report settings: the global level first, then an optional
 * under-migration level, then one @key:level line per user entry.
 */
package unnamed

class ReportLevelDescriptions(settings: ReportSettings) : Function0<Array<String>> {

    private val settings: ReportSettings

    init {
        this.settings = settings
    }

    override fun invoke(): Array<String> {
        val text = ArrayList<String>()
        text.add(settings.globalLevel.description)
        settings.migrationLevel?.let { level ->
            text.add("under-migration:${level.description}")
        }
        settings.userLevels.entries.forEach {
            text.add("@${it.key}:${it.value.description}")
        }
        return text.toTypedArray()
    }
}
