/*
 * Checks the name, gender and birth date results in that order and returns the first that isn't
 * "API_CALL_SUCCESS", otherwise "API_CALL_SUCCESS".
 */
package tv.fenlebex.libs.api.user

import io.reactivex.functions.Function3

object UpdateResultMerger : Function3<String, String, String, String> {
    override fun apply(nameResult: String, genderResult: String, birthDateResult: String): String {
        for (result in listOf(nameResult, genderResult, birthDateResult))
            if (result != "API_CALL_SUCCESS") {
                return result
            }
        return "API_CALL_SUCCESS"
    }
}
