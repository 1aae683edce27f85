package unnamed;

import java.util.List;

/**
 * A member declaration that also owns declarations.
 */
public interface FunctionMember extends MemberDeclaration, DeclarationOwner {

    boolean isFlagged();

    /**
     * Returns the list of parameters of this declaration.
     */
    List<FunctionParameter> getValueParameters();

    MemberType getReturnType();
}
