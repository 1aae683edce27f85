/*
 * A callable stub that has no member, an empty type list and a void return type, and whose call
 * always throws UnsupportedOperationException.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Type

internal object UnsupportedCallable : rg2 {
    override fun b(): Member? =
        null

    override fun a(): List<Type> =
        emptyList()

    override val returnType: Type
        get() = Void.TYPE

    override fun call(args: Array<out Any?>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
