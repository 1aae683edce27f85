/*
 * Shared helpers: a subscription on the IO scheduler that ignores errors by default, and a
 * millisecond-to-second conversion.
 */
package tv.fenlebex.statistics

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

const val FACTOR_SECONDS = 1_000L

/**
 * Subscribes with the given callbacks and returns the subscription.
 */
fun Completable.evoke(
    onSuccess: () -> Unit = {},
    onFail: (Throwable) -> Unit = {}
): Disposable = subscribeOn(Schedulers.io())
    .subscribe(
        { onSuccess.invoke() },
        { error -> onFail.invoke(error) }
    )

/**
 * Integer division truncates, so 5_999 ms gives 5.
 */
fun Long.toSeconds(): Long = this / FACTOR_SECONDS
