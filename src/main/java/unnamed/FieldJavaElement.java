/*
 * Adapts a reflective Field to ks2: n returns the field itself, b converts its generic type
 * through eo2.a, and C reports whether it is an enum constant.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Type;

public final class FieldJavaElement extends zn2 implements ks2 {
    public final Field field;

    public FieldJavaElement(Field member) {
        Intrinsics.e(member, "member");
        this.field = member;
    }

    @Override
    public Member n() {
        return this.field;
    }

    @Override
    public ss2 b() {
        eo2.a factory = eo2.a;
        Type genericType = this.field.getGenericType();
        Intrinsics.d(genericType, "member.genericType");
        return factory.a(genericType);
    }

    @Override
    public boolean C() {
        return this.field.isEnumConstant();
    }

    @Override
    public boolean J() {
        // Answers false for every field.
        return false;
    }
}
