package unnamed

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Runs the call for its effect only; a failure (no user signed in, no network) is logged. */
fun <T> Single<T>.subscribeWhileDeviceActive(): Disposable =
    subscribe({ }, { Logging.instance.error(it) })
