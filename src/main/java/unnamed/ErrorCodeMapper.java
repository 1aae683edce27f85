package unnamed;

import android.util.Pair;

/**
 * Maps exceptions to error codes.
 */

public interface ErrorCodeMapper<T extends Throwable> {
    /**
     * Maps the given exception to a pair of an integer and a string.
     *
     * @param exception The exception.
     * @return The pair for the given exception.
     */
    Pair<Integer, String> mapError(T exception);
}
