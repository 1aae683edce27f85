/*
 * Supplies a base member scope whose hooks do little beyond null checks. Extra properties are
 * never added and no receiver is reported. A signature is resolved by handing the given return
 * type, value parameters and type parameters back in a MethodSignature, with a null second
 * argument, a false flag and an empty item list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class AbstractMethodResolver extends MemberScopeBase {

    public AbstractMethodResolver(final LazyContext c) {
        super(c, null);
        // Java requires the super call first, so the base constructor already receives c before
        // this null check runs.
        NullChecks.checkNotNull(c, "c");
    }
    
    /**
     * Adds nothing to result; the method only rejects null arguments.
     */
    @Override
    public void addExtraProperties(final Element2 name, final Collection<PropertyEntry> result) {
        NullChecks.checkNotNull(name, "name");
        NullChecks.checkNotNull(result, "result");
    }
    
    @Override
    public ReceiverInfo getReceiver() {
        return null;
    }
    
    @Override
    public MemberScopeBase.MethodSignature resolveSignature(final MethodModel method, final List<? extends TypeParam> methodTypeParameters, final TypeRef returnType, final List<? extends ValueParam> valueParameters) {
        NullChecks.checkNotNull(method, "method");
        NullChecks.checkNotNull(methodTypeParameters, "methodTypeParameters");
        NullChecks.checkNotNull(returnType, "returnType");
        NullChecks.checkNotNull(valueParameters, "valueParameters");
        return new MemberScopeBase.MethodSignature(returnType, null, valueParameters, methodTypeParameters, false, EmptyItems.INSTANCE);
    }
}
