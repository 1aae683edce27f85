/*
 * Builds a zp2 property declaration from a getter method. It takes k(), visibility and t() from
 * the getter and the name from the overridden property, and passes true for the fifth argument
 * only when a setter is given.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class PropertyGetterDescriptor extends zp2 {
    public PropertyGetterDescriptor(hi2 ownerDescriptor, rj2 getterMethod, rj2 setterMethod, lj2 overriddenProperty) {
        super(ownerDescriptor, mk2.a.a, getterMethod.k(), getterMethod.getVisibility(), setterMethod != null, overriddenProperty.getName(), getterMethod.t(), null, CallableMemberDescriptor.Kind.DECLARATION, false, null);
        jc2.e(ownerDescriptor, "ownerDescriptor");
        jc2.e(getterMethod, "getterMethod");
        jc2.e(overriddenProperty, "overriddenProperty");
    }
}
