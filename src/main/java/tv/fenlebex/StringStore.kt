/*
 * A ListHolder2 for String elements, with no members of its own.
 */
package tv.fenlebex

class StringStore: ListHolder2<String>() {
}
