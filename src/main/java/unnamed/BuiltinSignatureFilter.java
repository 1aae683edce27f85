/*
 * Predicate over Kotlin reflection member descriptors: it is true only for a
 * FunctionMemberDescriptor whose name, from DescriptorNames.getName, ListUtils.contains finds in
 * BuiltinMethodsWithSpecialGenericSignature.f, and false for every other descriptor.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;

public final class BuiltinSignatureFilter extends Lambda implements Function1<CallableMemberDescriptor, Boolean> {
    /**
     * Shared instance; the filter keeps no fields, so one object serves every caller.
     */
    public static final BuiltinSignatureFilter INSTANCE = new BuiltinSignatureFilter();

    public BuiltinSignatureFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(CallableMemberDescriptor callableMemberDescriptor) {
        Intrinsics.checkNotNullParameter(callableMemberDescriptor, "it");
        if (callableMemberDescriptor instanceof FunctionMemberDescriptor) {
            // Throws NullPointerException when g is null, before f is consulted.
            Objects.requireNonNull(BuiltinMethodsWithSpecialGenericSignature.g);
            if (ListUtils.contains(BuiltinMethodsWithSpecialGenericSignature.f, DescriptorNames.getName(callableMemberDescriptor))) {
                return true;
            }
        }
        return false;
    }
}
