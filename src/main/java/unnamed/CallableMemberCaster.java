/*
 * Casts the argument to CallableMemberDescriptor and returns it; other types throw
 * ClassCastException.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class CallableMemberCaster implements ob2<CallableMemberDescriptor, ei2> {
    @Override
    public Object invoke(Object obj) {
        return (CallableMemberDescriptor) obj;
    }
}
