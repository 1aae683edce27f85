/*
 * Extends KeyValueBase with one method, putString, taking two strings.
 */
package unnamed;

public interface KeyValueStore extends KeyValueBase {
    void putString(String str, String str2);
}
