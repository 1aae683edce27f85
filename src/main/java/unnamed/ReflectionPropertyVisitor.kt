/*
 * Maps property and function descriptors to reflective wrappers bound to one container. A
 * property's class is chosen by how many receivers it has (dispatch plus extension) and by whether
 * it is a var. For example, a member val with no extension receiver counts 1 and becomes
 * ReflectiveProperty1, while a member var becomes MutableProperty1.
 */
package unnamed

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl

class ReflectionPropertyVisitor(val container: KDeclarationContainerImpl) : PropertyVisitorBase<Unit, Any?>() {
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit) =
        when ((if (descriptor.dispatchReceiverParameter != null) 1 else 0) + (if (descriptor.extensionReceiverParameter != null) 1 else 0)) {
            0 -> if (descriptor.isVar) MutableProperty0(container, descriptor) else ReflectiveProperty(container, descriptor)
            1 -> if (descriptor.isVar) MutableProperty1(container, descriptor) else ReflectiveProperty1(container, descriptor)
            2 -> if (descriptor.isVar) MutablePropertyImpl(container, descriptor) else ReflectiveProperty2(container, descriptor)
            else -> throw NonNullMessageError("Unsupported property: $descriptor")
        }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): Any? =
        ReflectiveFunction(container, descriptor)
}
