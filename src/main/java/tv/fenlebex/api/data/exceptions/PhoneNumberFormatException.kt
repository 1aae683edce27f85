/*
 * Exception with an optional message that stays null when the empty constructor is used.
 */
package tv.fenlebex.api.data.exceptions

class PhoneNumberFormatException : Exception {
    constructor() : super() {}

    constructor(message: String) : super(message) {}

}
