/*
 * Resolves a Java class model to a class descriptor by handing it to the resolver field. That
 * field must be assigned before the first call to resolve.
 */
package unnamed;

public final class JavaClassFinder implements Resolver {
    public DescriptorResolver resolver;

    @Override
    public ClassDescriptor resolve(Member2 javaClass) {
        Intrinsics.e(javaClass, "javaClass");
        DescriptorResolver resolver = this.resolver;
        if (resolver != null) {
            return resolver.resolveClass(javaClass);
        }
        Intrinsics.l("resolver");
        throw null;
    }
}
