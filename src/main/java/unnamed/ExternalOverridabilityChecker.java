/*
 * Declares the BOTH contract and judges overridability only for a pair of lj2 descriptors with
 * equal names, using kb.w1 on each side; every other pair gets UNKNOWN.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

public final class ExternalOverridabilityChecker implements ExternalOverridabilityCondition {
    @Override
    public ExternalOverridabilityCondition.Contract a() {
        return ExternalOverridabilityCondition.Contract.BOTH;
    }

    @Override
    public ExternalOverridabilityCondition.Result b(ei2 superDescriptor, ei2 subDescriptor, hi2 classDescriptor) {
        Intrinsics.e(superDescriptor, "superDescriptor");
        Intrinsics.e(subDescriptor, "subDescriptor");
        ExternalOverridabilityCondition.Result result = ExternalOverridabilityCondition.Result.UNKNOWN;
        // A pair where either side is not an lj2, or where the names differ, yields UNKNOWN.
        if (!(subDescriptor instanceof lj2) || !(superDescriptor instanceof lj2)) {
            return result;
        }
        lj2 propertyDescriptor = (lj2) subDescriptor;
        if (!Intrinsics.a(propertyDescriptor.getName(), ((lj2) superDescriptor).getName())) {
            return result;
        }
        if (kb.w1(propertyDescriptor) && kb.w1((lj2) superDescriptor)) {
            return ExternalOverridabilityCondition.Result.OVERRIDABLE;
        }
        // When kb.w1 holds for exactly one side the pair is INCOMPATIBLE; when it holds for
        // neither, the answer stays UNKNOWN.
        return (kb.w1(propertyDescriptor) || kb.w1((lj2) superDescriptor)) ? ExternalOverridabilityCondition.Result.INCOMPATIBLE : result;
    }
}
