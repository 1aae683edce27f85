/*
 * Supplies java.lang.Object's class as a reflection Type on each call.
 */
package unnamed

import java.lang.reflect.Type

internal object ObjectTypeProvider : Function0<Type> {
    override fun invoke(): Type = Object::class.java
}
