/*
 * Typed ItemContainer over Object that adds no members of its own.
 */
package unnamed;

public final class EmptyCollection extends ItemContainer.Typed<Object> {
}
