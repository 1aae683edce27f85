/*
 * Lazily builds an error type whose text is "Unresolved java class " followed by the Java type's
 * presentable text. Nothing is built until invoke is called.
 */
package unnamed;

public final class UnresolvedJavaType extends Lambda implements Function0<TypeModel> {
    public final JavaTypeModel $javaClass;

    @Override
    public final TypeModel invoke() {
        TypeModel a = ErrorUtils.createErrorType(Strings.newBuilder("Unresolved java class ").append($javaClass.getPresentableText()).toString());
        Intrinsics.d(a, "ErrorUtils.createErrorTy\u2026vaType.presentableText}\")");
        return a;
    }

    public UnresolvedJavaType(JavaTypeModel javaTypeModel) {
        super(0);
        $javaClass = javaTypeModel;
    }
}
