package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsSettings
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/**
 * Matches overridden members that are declarations in a class the settings' class mapper reports as mutable.
 */
class BuiltInOverrideFilter(val settings: JvmBuiltInsSettings) : Function1<CallableMemberDescriptor, Boolean> {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        // Only DECLARATION members are checked; fake overrides, delegations and synthesized
        // members always give false. The cast requires a class container.
        return if (descriptor.kind == CallableMemberDescriptor.Kind.DECLARATION) {
            (descriptor.containingDeclaration as ClassDescriptor).let(settings.j2kClassMapper::isMutable)
        } else {
            false
        }
    }
}
