/*
 * Describes a function as a callable member descriptor. It narrows the return types of the
 * inherited c() and f() so that they yield ni2 and FunctionDescriptor values. It adds a
 * TypeSubstitutor-based substitute and several boolean queries, including isSuspend. The nested
 * Builder has chainable setters and build(), and u() hands one out.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface FunctionDescriptor extends CallableMemberDescriptor {
    boolean B0();

    boolean G0();

    boolean Q();

    boolean R();

    FunctionDescriptor K_2();

    @Override
    ni2 c();

    /**
     * Takes a TypeSubstitutor and returns the result as a FunctionDescriptor, so callers keep the
     * function-specific API after substitution.
     */
    FunctionDescriptor substitute(TypeSubstitutor subst);

    /**
     * Covariant override: every element is typed as a FunctionDescriptor rather than the wider
     * inherited element type.
     */
    @Override
    Collection<? extends FunctionDescriptor> f();

    FunctionDescriptor f0();

    boolean isSuspend();

    boolean s();

    Builder<? extends FunctionDescriptor> u();

    boolean x0();

    /**
     * Each setter returns Builder<D> so calls can be chained, and build() ends the chain with a
     * value of the concrete descriptor type D.
     */
    interface Builder<D extends FunctionDescriptor> {

        D build();

        Builder<D> b(List<ck2> list);

        Builder<D> setModality(Modality modality);

        Builder<D> d(oj2 value);

        Builder<D> e();

        Builder<D> f(y33 value);

        Builder<D> g(CallableMemberDescriptor callableMemberDescriptor);

        Builder<D> h();

        Builder<D> i(boolean z);

        Builder<D> j(v43 value);

        Builder<D> k(List<xj2> list);

        Builder<D> l(ui2 value);

        Builder<D> m(ni2 value);

        Builder<D> n();

        Builder<D> setKind(Kind kind);

        Builder<D> p(mk2 value);

        Builder<D> q(zv2 value);

        Builder<D> r();
    }
}
