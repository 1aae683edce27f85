/*
 * Single reporting hook taking a message, details, a boxed code that may be null, and a tag.
 */
package unnamed;

public interface Reporter {
    void report(String message, String details, Integer code, String tag);
}
