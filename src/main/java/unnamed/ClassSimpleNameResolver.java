/*
 * Maps a class to an Element2 built from its simple name, or to null when Element2.isValidName
 * rejects that name; INSTANCE is a shared, reusable instance.
 */
package unnamed;

public final class ClassSimpleNameResolver extends LambdaBase implements UnaryFunction<Class<?>, Element2> {
    public static final ClassSimpleNameResolver INSTANCE = new ClassSimpleNameResolver();

    public ClassSimpleNameResolver() {
        super(1);
    }

    @Override
    public final Element2 invoke(Class<?> cls) {
        Element2 result;
        String simpleName = cls.getSimpleName();
        if (Element2.isValidName(simpleName)) {
            result = Element2.fromName(simpleName);
        } else {
            result = null;
        }
        return result;
    }
}
