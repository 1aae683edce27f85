/*
 * A shared function object that wraps a reflected Field in a new FieldJavaElement and describes
 * itself as FieldJavaElement's constructor through its owner, name and signature.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldJavaElementFactory extends hc2 implements ob2<Field, FieldJavaElement> {
    public static final FieldJavaElementFactory instance = new FieldJavaElementFactory();

    public FieldJavaElementFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final de2 getOwner() {
        return xc2.a(FieldJavaElement.class);
    }

    @Override
    public final String getSignature() {
        // This JVM descriptor names a constructor that takes one Field and returns void, matching
        // invoke's single argument.
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override
    public FieldJavaElement invoke(Field p1) {
        jc2.e(p1, "p1");
        return new FieldJavaElement(p1);
    }
}
