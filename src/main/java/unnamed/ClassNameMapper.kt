/*
 * Adapts the class-name lookup to a function type by delegating to ClassNames.nameOf.
 */
package unnamed

object ClassNameMapper : Function1<Class<*>, CharSequence> {
    override fun invoke(clazz: Class<*>): CharSequence = ClassNames.nameOf(clazz)
}
