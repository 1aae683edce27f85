/*
 * Reads a reflected property's value and lazily fetches its delegate object. The Getter is built
 * through getterHolder in the init block. get and invoke both end in that Getter's call. The
 * delegate is read from the property's delegate field the first time it is asked for.
 */
package unnamed

import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl

open class ReflectiveProperty<R> : PropertyBase<R>, je2<R> {

    /**
     * PUBLICATION mode lets several threads run computeDelegate at the same time, but the first
     * stored result is the one every caller sees.
     */
    private val delegateLazy: Lazy<Any?>;

    constructor(container: KDeclarationContainerImpl, descriptor: lj2) : super(container, descriptor) {
        delegateLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            computeDelegate()
        }
    }

    constructor(container: KDeclarationContainerImpl, name: String, signature: String, boundReceiver: Any?) : super(container, name, signature, boundReceiver) {
        delegateLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            computeDelegate()
        }
    }

    private val getterHolder: cg2<Getter<R>>;

    override val getterBase: PropertyBase.Getter<R>
        get() = getter

    override val delegate: Any?
        get() = delegateLazy.value

    override val getter: Getter<R>
        get() = getterHolder.invoke()

    override fun get(): R {
        return getter.call()
    }

    override fun invoke(): R {
        return get()
    }

    // Reads the delegate field's value on the bound receiver
    private fun computeDelegate(): Any? {
        val field = delegateField()
        val receiver = kb.B(boundReceiver, descriptor)
        try {
            // A receiver equal to EXTENSION_DELEGATE together with a null o0() leads to the error
            // below instead of a field read.
            if (receiver === PropertyBase.EXTENSION_DELEGATE && descriptor.o0() == null) {
                throw RuntimeException("'$this' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
            }
            // A null field gives a null delegate.
            return field?.get(receiver)
        } catch (e: IllegalAccessException) {
            // An access failure is rethrown as IllegalPropertyDelegateAccessException, with the
            // original as its cause.
            throw IllegalPropertyDelegateAccessException(e)
        }
    }

    class Getter<R>(override val property: ReflectiveProperty<R>) : PropertyBase.Getter<R>(), je2.a<R> {

        /**
         * Calls property.get, which in turn calls getter.call.
         */
        override fun invoke(): R {
            return property.get()
        }

    }

    /**
     * Init blocks run before the body of either secondary constructor, so getterHolder is set
     * before delegateLazy.
     */
    init {
        getterHolder = kb.K1 {
            Getter(this)
        }
    }
}
