/*
 * Two-argument function that returns its second argument only when some descriptor in its first
 * argument, a list, resolves to a qualifier.
 */
package unnamed;

import java.util.List;

public final class ScopeQualifierFilter extends Lambda implements Function2 {
    public final QualifierResolver resolver;

    public ScopeQualifierFilter(QualifierResolver resolver) {
        super(2);
        this.resolver = resolver;
    }

    /** Returns the qualifier if any of the descriptors resolves to a qualifier, otherwise null. */
    public final <T> T ifPresent(List<Descriptor> descriptors, T qualifier) {
        Intrinsics.checkNotNullParameter(descriptors, "$this$ifPresent");
        Intrinsics.checkNotNullParameter(qualifier, "qualifier");
        boolean present = false;
        // An empty list gives null, and the loop stops at the first descriptor the resolver maps
        // to a non-null value.
        if (!descriptors.isEmpty()) {
            for (Descriptor descriptor : descriptors) {
                if (resolver.resolveQualifier(descriptor) != null) {
                    present = true;
                    break;
                }
            }
        }
        return present ? qualifier : null;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Casts the first argument to List unchecked, so an argument that is not a list fails with
        // ClassCastException.
        return ifPresent((List) o, o1);
    }
}
