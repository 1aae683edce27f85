/*
 * Single-instance Kotlin predicate that returns true for a callable descriptor only when
 * BuiltinChecks.isBuiltin accepts it and DescriptorQueries.findOverridden finds a match using a
 * SpecialPropertyFilter built from it.
 */
package unnamed;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class SpecialFunctionFilter extends Lambda implements Function1<CallableMemberDescriptor, Boolean> {
  public static final SpecialFunctionFilter INSTANCE = new SpecialFunctionFilter();

  public SpecialFunctionFilter() {
    super(1);
  }

  @Override
  public Boolean invoke(CallableMemberDescriptor callableMemberDescriptor) {
    CallableMemberDescriptor descriptor = callableMemberDescriptor;
    Intrinsics.e(descriptor, "it");
    SpecialGenericSignatures specialGenericSignatures = SpecialGenericSignatures.f;
    Objects.requireNonNull(specialGenericSignatures);
    // The cast throws ClassCastException for any descriptor that is not a PropertyDescriptor2.
    PropertyDescriptor2 functionDescriptor = (PropertyDescriptor2) descriptor;
    Intrinsics.e(functionDescriptor, "functionDescriptor");
    return Boolean.valueOf(BuiltinChecks.isBuiltin(functionDescriptor) && (DescriptorQueries.findOverridden(functionDescriptor, false, new SpecialPropertyFilter(functionDescriptor), 1) != null));
  }
}
