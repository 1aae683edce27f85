package tv.fenlebex.statistics

import io.reactivex.Completable as i42
import io.reactivex.disposables.Disposable as a52
import io.reactivex.schedulers.Schedulers

const val FACTOR_SECONDS = 1_000L

/**
 * Subscribes with the given callbacks and returns the subscription.
 */
fun i42.evoke(
    onSuccess: () -> Unit = {},
    onFail: (Throwable) -> Unit = {}
): a52 = subscribeOn(Schedulers.io())
    .subscribe(
        { onSuccess.invoke() },
        { error -> onFail.invoke(error) }
    )

/**
 * Integer division truncates: 1_999 ms gives 1, and 999 ms gives 0.
 */
fun Long.toSeconds(): Long = this / FACTOR_SECONDS
