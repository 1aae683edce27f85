/*
 * Maps each qualifier applicability type to its default nullability qualifier with migration
 * status, and turns a lookup into a JavaTypeQualifiers value.
 */
package unnamed;

import java.util.EnumMap;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;

/**
 * Holds the default nullability qualifier for each qualifier applicability type.
 */
public final class NullabilityQualifierMap {

    public final EnumMap<AnnotationTypeQualifierResolver.QualifierApplicabilityType, NullabilityQualifierWithMigrationStatus> nullabilityQualifiers;

    public NullabilityQualifierMap(EnumMap<AnnotationTypeQualifierResolver.QualifierApplicabilityType, NullabilityQualifierWithMigrationStatus> nullabilityQualifiers) {
        Intrinsics.checkNotNullParameter(nullabilityQualifiers, "nullabilityQualifiers");

        this.nullabilityQualifiers = nullabilityQualifiers;
    }

    public final JavaTypeQualifiers getQualifiers(AnnotationTypeQualifierResolver.QualifierApplicabilityType applicabilityType) {
        NullabilityQualifierWithMigrationStatus data = nullabilityQualifiers.get(applicabilityType);
        if (data == null) return null;
        // A type with no entry yields null; a hit keeps only the nullability and the warning-only
        // flag, passing null and false for the two middle arguments.
        return new JavaTypeQualifiers(data.qualifier, null, false, data.isForWarningOnly);
    }

}
