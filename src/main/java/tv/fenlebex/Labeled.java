/*
 * Extends ItemBuffer with a getter for a string label.
 */
package tv.fenlebex;

public interface Labeled<T> extends ItemBuffer<T> {
   String getLabel();
}
