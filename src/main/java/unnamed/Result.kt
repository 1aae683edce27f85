/*
 * Serializable holder whose nested Failure wraps a throwable, compares and hashes by that
 * throwable, and is what exceptionOrNull recognizes.
 */
package unnamed

import java.io.Serializable

class Result<out T> : Serializable {

    /**
     * Holds the exception of a failed result.
     */
    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: kotlin.Any?): kotlin.Boolean = other is Failure && exception == other.exception
        override fun hashCode(): kotlin.Int = exception.hashCode()
        override fun toString(): kotlin.String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: kotlin.Any?): kotlin.Throwable? {
            // Any value that is not a Failure, null included, gives null.
            return if (value is Failure) value!!.exception else null
        }
    }

}
