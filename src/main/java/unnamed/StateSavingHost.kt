package unnamed

/** An activity that saves its fragments' state only while the shown fragment asks for it. */
interface StateSavingHost {
    fun setSaveStateEnabled(enabled: Boolean)
}
