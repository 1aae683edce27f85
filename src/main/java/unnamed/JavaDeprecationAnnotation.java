/*
 * Represents a Java deprecation annotation whose arguments are not read from the annotation model.
 * They are supplied by the shared factory as one fixed message argument. The map is held in a
 * storage-manager lazy value and read through the delegated property reference on each
 * getAllValueArguments call.
 */
package unnamed;

import java.util.Map;

public final class JavaDeprecationAnnotation extends AbstractAnnotated {
    public static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(JavaDeprecationAnnotation.class),
                            "allValueArguments",
                            "getAllValueArguments()Ljava/util/Map;"))};
    public final LazyValue allValueArgumentsValue;


    public JavaDeprecationAnnotation(

            JavaAnnotationModel annotation,

            LazyContext lazyContext
    ) {
        super(lazyContext, annotation, BuiltinNames.Annotations.DEPRECATED);
        // This check runs only after the superclass constructor has already received lazyContext.
        Intrinsics.checkNotNullParameter(lazyContext, "c");
        allValueArgumentsValue = lazyContext.components.storageManager.createLazyValue(DeprecatedAnnotationFactory.instance);
    }


    @Override
    public Map<ArgumentName, ConstantArgument<?>> getAllValueArguments() {
        return (Map) LazyDelegates.getValue(allValueArgumentsValue, delegatedProperties[0]);
    }
}
