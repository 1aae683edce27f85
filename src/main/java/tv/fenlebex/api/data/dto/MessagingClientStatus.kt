package tv.fenlebex.api.data.dto

/**
 * State of the push-messaging connection.
 */
enum class MessagingClientStatus {
    STOPPED,
    STARTING,
    RUNNING
}
