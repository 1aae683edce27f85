/*
 * Interface with no methods and a shared anonymous instance, NONE, for callers that need some
 * value.
 */
package unnamed;

public interface NoOpCallback {

    NoOpCallback NONE = new NoOpCallback() {
    };
}
