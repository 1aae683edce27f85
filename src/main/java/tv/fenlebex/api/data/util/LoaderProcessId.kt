/*
 * Names ten loading processes, from users to languages, as enum constants.
 */
package tv.fenlebex.api.data.util

enum class LoaderProcessId {
    LOAD_USERS,
    LOAD_PROGRAMS,
    LOAD_REMINDERS,
    LOAD_RECORDINGS,
    LOAD_SERIES_RECORDINGS,
    LOAD_TIMESHIFT_CHANNELS,
    LOAD_LICENSES,
    LOAD_MEDIA_ORCHESTRATION_RULES,
    LOAD_MEDIA_SOURCE_WITH_TOKEN,
    LOAD_LANGUAGES,
}
