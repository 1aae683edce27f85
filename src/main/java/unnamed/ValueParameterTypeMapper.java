/*
 * Function that takes a callable descriptor and returns the type of its value parameter at the
 * same index as the stored parameter, failing if that parameter or its type is null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class ValueParameterTypeMapper extends Lambda implements Function1<CallableMemberDescriptor, TypeModel> {
    public final ValueParameter parameter;

    @Override
    public final Object invoke(Object p1) {
        CallableElement it = (CallableMemberDescriptor) p1;
        Checks.checkNotNullParameter(it, "it");
        // If the stored index lies beyond the descriptor's parameter list, List.get throws
        // IndexOutOfBoundsException.
        Object valueParameter = it.getValueParameters().get(parameter.getIndex());
        Checks.checkNotNullExpression(valueParameter, "it.valueParameters[p.index]");
        TypeModel type = ((ValueParameter) valueParameter).getType();
        Checks.checkNotNullExpression(type, "it.valueParameters[p.index].type");
        return type;
    }

    public ValueParameterTypeMapper(ValueParameter valueParameter) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        parameter = valueParameter;
    }
}
