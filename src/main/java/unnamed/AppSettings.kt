/*
 * Holds a single mutable string shared across the whole process.
 */
package unnamed

object AppSettings {
	var defaultValue : String = ""
}
