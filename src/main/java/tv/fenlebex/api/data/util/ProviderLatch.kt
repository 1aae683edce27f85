/*
 * Pairs a content provider with a CountDownLatch, both exposed read-only.
 */
package tv.fenlebex.api.data.util

import java.util.concurrent.CountDownLatch

class ProviderLatch(
    val provider: CachedContentLoader.ContentProvider<*>,
    val countDownLatch: CountDownLatch
)
