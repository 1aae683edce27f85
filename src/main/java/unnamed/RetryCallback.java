/*
 * Single callback with no arguments and no result, so a lambda can implement it.
 */
package unnamed;

public interface RetryCallback {
    void onRetry();
}
