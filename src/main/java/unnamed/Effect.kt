/*
 * Base for effects that map an affected object to a result, printed with identity.
 */
package unnamed

abstract class Effect {
    abstract fun apply(affected: Any): Any?

    override fun toString(): String = "${javaClass.simpleName}@${addressOf(this)}"
}
