/*
 * Reflection predicate that keeps a Method unless it is synthetic or, when the wrapped
 * EnumDescriptor reports isEnum(), it is values() or valueOf(String). Callers get true to keep and
 * false to drop, and the enum check runs on each call, not at construction.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnumMethodFilter extends Lambda implements Function1<Method, Boolean> {

    public final EnumDescriptor enumClass;

    public EnumMethodFilter(EnumDescriptor enumDescriptor) {
        super(1);
        this.enumClass = enumDescriptor;
    }

    @Override
    public Boolean invoke(Method method) {
        Intrinsics.checkNotNullExpressionValue(method, "method");
        // Starts as keep; only the synthetic branch and the enum-member branch set it to false.
        boolean result = true;
        if (method.isSynthetic()) {
            result = false;
        } else if (this.enumClass.isEnum()) {
            Objects.requireNonNull(this.enumClass);
            // Skip the values() and valueOf(String) methods generated for enums.
            String name = method.getName();
            boolean isEnumMember = false;
            if (name != null) {
                switch (name) {
                    case "values":
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        Intrinsics.checkNotNullExpressionValue(parameterTypes, "method.parameterTypes");
                        // Only the zero-argument overload counts, so a method values(int) is still
                        // kept.
                        isEnumMember = parameterTypes.length == 0;
                        break;
                    case "valueOf":
                        // Needs exactly one String parameter: valueOf(String) is dropped, while
                        // valueOf(Object) or valueOf(String, int) is kept.
                        isEnumMember = Arrays.equals(method.getParameterTypes(), new Class[]{String.class});
                        break;
                    default:
                        break;
                }
            }
            if (isEnumMember) {
                result = false;
            }
        }
        return result;
    }
}
