/*
 * Holds two strings and renders them as "first, second"; "a" and "b" give "a, b", and a null part
 * prints as null.
 */
package unnamed;

public final class NamePair {

    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        String first = this.first;
        String second = this.second;

        return first + ", " + second;
    }
}
