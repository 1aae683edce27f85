package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * [Function1] implementation which returns the [componentType] of its parameter
 */
internal object SizeOfComponentType : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0), Function1<Class<*>, Class<*>?> {
    /**
     * Returns null when p1 is not an array class.
     */
    override fun invoke(p1: Class<*>): Class<*>? {
        return p1.componentType
    }
}
