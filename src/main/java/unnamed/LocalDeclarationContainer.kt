/*
 * Stands in as the declaration container for local declarations and supports no lookups. The index
 * lookup returns null, and each other override throws through unsupported, whose Nothing return
 * type lets it fit any return type.
 */
package unnamed

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl

internal object LocalDeclarationContainer : KDeclarationContainerImpl() {
    override fun o(index: Int): lj2? =
        null

    override fun e(): Class<*> =
        unsupported()

    override fun r(name: zv2): Collection<lj2> =
        unsupported()

    override fun n(name: zv2): Collection<yi2> =
        unsupported()

    override fun l(): Collection<mi2> =
        unsupported()

    fun unsupported(): Nothing {
        throw zf2(
            "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection"
        )
    }
}
