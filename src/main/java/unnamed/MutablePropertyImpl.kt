/*
 * Defines a property whose setter is built lazily through ReflectProperties; the nested Setter's
 * three-argument e fetches that cached setter from its property, forwards the arguments to its
 * call, and returns Unit, while s returns the owning property.
 */
package unnamed

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.ReflectProperties

class MutablePropertyImpl(container : KDeclarationContainerImpl, descriptor : lj2) : pf2(container, descriptor), ie2,
    sb2 {

    val setter = ReflectProperties.lazy{Setter(this)}

    class Setter(private val property : MutablePropertyImpl) : qf2.d<Unit>(), fe2, tb2 {
        override fun e(item1: Any?, item2: Any?, item3: Any?): Any? {
            (property.setter.invoke() as Setter).call(item1,item2,item3)
            return Unit
        }

        override fun s() : qf2{
            return property
        }
    }
}
