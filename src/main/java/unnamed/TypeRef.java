/*
 * Immutable type reference made of a classifier, its argument list and an optional outer
 * reference.
 */
package unnamed;

import java.util.List;

public final class TypeRef {

    public final ki2 classifier;

    public final List<s43> arguments;

    public final TypeRef outer;

    @SuppressWarnings("unchecked")
    public TypeRef(ki2 classifierDescriptor, List<? extends s43> paramList, TypeRef outer) {
        super();
        // Only the classifier and the arguments go through jc2.e; outer is stored unchecked and
        // may be null.
        jc2.e(classifierDescriptor, "classifierDescriptor");
        jc2.e(paramList, "arguments");
        this.classifier = classifierDescriptor;
        this.arguments = (List<s43>) paramList;
        this.outer = outer;
    }
}
