package unnamed;

/**
 * A null result means the field has no constant value.
 */
public interface FieldAnnotationLoader {
    /**
     * Returns the constant value for the given field and descriptor, or null if there is none.
     */
    ConstantValue<?> loadFieldAnnotation(FieldModel field, PropertyDescriptor descriptor);

    /**
     * Implementation that never provides a constant value.
     */
    final class NoOpFieldAnnotationLoader implements FieldAnnotationLoader {
        private NoOpFieldAnnotationLoader() {
        }

        /**
         * Stateless, so one shared instance serves every caller.
         */
        public static final NoOpFieldAnnotationLoader INSTANCE = new NoOpFieldAnnotationLoader();

        @Override
        public ConstantValue<?> loadFieldAnnotation(FieldModel field, PropertyDescriptor descriptor) {
            Intrinsics.e(field, "field");
            Intrinsics.e(descriptor, "descriptor");
            // Returns null for every field and descriptor, whatever is passed.
            return null;
        }
    }
}
