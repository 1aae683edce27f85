/*
 * Lazily produces a type for a class: it reads the declaration descriptor through or2's field i,
 * takes that descriptor's default type and returns the result of r63.V on it.
 */
package unnamed;

public final class DefaultTypeProvider extends Lambda implements Function0<y33> {
    public final or2 classConstructor;

    public DefaultTypeProvider(or2 owner) {
        super(0);
        classConstructor = owner;
    }

    @Override
    public Object invoke() {
        // The descriptor is expected to be non-null here.
        ji2 classDescriptor = classConstructor.i.d();
        Intrinsics.c(classDescriptor);
        Intrinsics.d(classDescriptor, "constructor.declarationDescriptor!!");
        f43 defaultType = classDescriptor.r();
        Intrinsics.d(defaultType, "constructor.declarationDescriptor!!.defaultType");
        return r63.V(defaultType);
    }
}
