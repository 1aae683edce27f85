/*
 * Enum naming screens; its only value is MY_RECORDINGS.
 */
package tv.fenlebex.base.type

enum class Screen {
    MY_RECORDINGS
}
