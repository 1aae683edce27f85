/*
 * Supplies, through invoke, the argument map for a deprecation annotation: a single message entry
 * holding a fixed string. It is a zero-arity function with one shared instance.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class DeprecatedAnnotationFactory extends Lambda implements Function0<Map<ArgumentName, ? extends StringArgument>> {


    public static final DeprecatedAnnotationFactory instance = new DeprecatedAnnotationFactory();


    public DeprecatedAnnotationFactory() {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        Objects.requireNonNull(AnnotationArgumentNames.INSTANCE);
        ArgumentName argumentName = AnnotationArgumentNames.MESSAGE;
        StringArgument stringValue = new StringArgument("Deprecated in Java");
        return MapsKt.mapOf(new Pair<ArgumentName, StringArgument>(argumentName, stringValue));
    }
}
