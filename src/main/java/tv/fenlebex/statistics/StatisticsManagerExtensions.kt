package tv.fenlebex.statistics

import unnamed.a52
import unnamed.i42
import unnamed.v72

const val FACTOR_SECONDS = 1_000L

/**
 * Subscribes with the given callbacks and returns the subscription.
 */
fun i42.evoke(
    onSuccess: () -> Unit = {},
    onFail: (Throwable) -> Unit = {}
): a52 = f(v72.b)
    .b(v72.b)
    .c(
        { onSuccess.invoke() },
        { error -> onFail.invoke(error) }
    )

/**
 * Integer division truncates: 1_999 ms gives 1, and 999 ms gives 0.
 */
fun Long.toSeconds(): Long = this / FACTOR_SECONDS
