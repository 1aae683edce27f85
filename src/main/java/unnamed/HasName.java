/*
 * Contract for objects that report their name as a zv2 value.
 */
package unnamed;

public interface HasName {
    zv2 getName();
}
