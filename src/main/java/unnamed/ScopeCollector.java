/*
 * Node handler that walks class descriptors and gathers members from static scopes of type
 * AbstractMethodResolver into a shared results set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ScopeCollector extends AbstractNodeHandler {

    public final ClassDescriptor scope;
    /**
     * Filled from each visited class, other than the starting scope, whose static scope is an
     * AbstractMethodResolver.
     */
    public final Set results;
    public final Function1 extractor;

    public ScopeCollector(ClassDescriptor scope, Set results, Function1 extractor) {
        this.scope = scope;
        this.results = results;
        this.extractor = extractor;
    }

    @Override
    public Object getInitialValue() {
        return Unit.INSTANCE;
    }

    @Override
    public boolean process(Object node) {
        ClassDescriptor current = (ClassDescriptor) node;
        Intrinsics.checkNotNullParameter(current, "current");

        // Returns false after collecting from a class, and true for the starting scope itself or
        // for classes with any other kind of static scope.
        boolean collectFromJava = true;
        if (current != scope) {
            MemberScope staticScope = current.getStaticScope();
            Intrinsics.checkNotNullExpressionValue(staticScope, "current.staticScope");
            if (staticScope instanceof AbstractMethodResolver) {
                results.addAll((Collection) extractor.invoke(staticScope));
                collectFromJava = false;
            }
        }

        return collectFromJava;
    }
}
