/*
 * Maps Java annotation element-type and retention names to their Kotlin targets and retention.
 * resolveTargets takes annotation arguments and keeps only the js2 ones. It looks up each entry's
 * name in the target table, collects the matching KotlinTarget values in order, and turns each
 * into an ny2 value naming that entry of the AnnotationTarget enum. The result is an fy2 that
 * pairs those values with AnnotationTargetTypeProvider, which supplies the array type once a
 * module is given. Both tables are built once in the static initializer and are shared by every
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinTarget;

public final class AnnotationTargets {
    public static final AnnotationTargets INSTANCE;
    public static final Map<String, EnumSet<KotlinTarget>> annotationTargetsByName;
    public static final Map<String, KotlinRetention> retentionsByName;

    static {
        AnnotationTargets iconItem = new AnnotationTargets();
        INSTANCE = iconItem;
        // PACKAGE maps to an empty set, so it adds no targets; TYPE expands to CLASS and FILE, and
        // METHOD to FUNCTION, PROPERTY_GETTER and PROPERTY_SETTER.
        annotationTargetsByName = v92.e(new Pair[]{new Pair<String, EnumSet<KotlinTarget>>("PACKAGE", EnumSet.noneOf(KotlinTarget.class)), new Pair<String, EnumSet<KotlinTarget>>("TYPE", EnumSet.of(KotlinTarget.CLASS, KotlinTarget.FILE)), new Pair<String, EnumSet<KotlinTarget>>("ANNOTATION_TYPE", EnumSet.of(KotlinTarget.ANNOTATION_CLASS)), new Pair<String, EnumSet<KotlinTarget>>("TYPE_PARAMETER", EnumSet.of(KotlinTarget.TYPE_PARAMETER)), new Pair<String, EnumSet<KotlinTarget>>("FIELD", EnumSet.of(KotlinTarget.FIELD)), new Pair<String, EnumSet<KotlinTarget>>("LOCAL_VARIABLE", EnumSet.of(KotlinTarget.LOCAL_VARIABLE)), new Pair<String, EnumSet<KotlinTarget>>("PARAMETER", EnumSet.of(KotlinTarget.VALUE_PARAMETER)), new Pair<String, EnumSet<KotlinTarget>>("CONSTRUCTOR", EnumSet.of(KotlinTarget.CONSTRUCTOR)), new Pair<String, EnumSet<KotlinTarget>>("METHOD", EnumSet.of(KotlinTarget.FUNCTION, KotlinTarget.PROPERTY_GETTER, KotlinTarget.PROPERTY_SETTER)), new Pair<String, EnumSet<KotlinTarget>>("TYPE_USE", EnumSet.of(KotlinTarget.TYPE))});
        // Java's CLASS retention maps to Kotlin's BINARY, while RUNTIME and SOURCE keep their
        // names.
        retentionsByName = v92.e(new Pair[]{new Pair<String, KotlinRetention>("RUNTIME", KotlinRetention.RUNTIME), new Pair<String, KotlinRetention>("CLASS", KotlinRetention.BINARY), new Pair<String, KotlinRetention>("SOURCE", KotlinRetention.SOURCE)});
    }

    private AnnotationTargets() {
    }

    /**
     * For example, arguments naming METHOD then FIELD give four values in this order: FUNCTION,
     * PROPERTY_GETTER, PROPERTY_SETTER and FIELD. Arguments that are not js2 are dropped.
     */
    public final ky2<?> resolveTargets(List<? extends yr2> list) {
        Intrinsics.e(list, "arguments");
        // keep only the enum-valued arguments
        ArrayList<js2> enumArguments = new ArrayList<>();
        for (yr2 argument : list) {
            if (argument instanceof js2) {
                enumArguments.add((js2) argument);
            }
        }
        ArrayList kotlinTargets = new ArrayList();
        for (js2 enumArgument : enumArguments) {
            AnnotationTargets mapper = INSTANCE;
            Name entryName = enumArgument.d();
            // An entry without a name gives a null key, which then goes down the same fallback
            // path as an unknown name.
            String targetName = entryName != null ? entryName.h() : null;
            Objects.requireNonNull(mapper);
            Iterable targets = annotationTargetsByName.get(targetName);
            // Names missing from the table, such as an unrecognized element type, fall back to
            // m92.a instead of failing.
            if (targets == null) {
                targets = m92.a;
            }
            f92.o(kotlinTargets, targets);
        }
        List kotlinTargetsForArguments = kotlinTargets;
        ArrayList result$iv = new ArrayList(b92.l(kotlinTargetsForArguments, 10));

        for (KotlinTarget kotlinTarget : (List<KotlinTarget>) kotlinTargetsForArguments) {
            // Every produced value names the same AnnotationTarget enum class; only the entry
            // name, taken from kotlinTarget.name(), differs.
            ClassId enumClassId = ClassId.topLevel(fh2.FqNames.annotationTarget);
            Intrinsics.d(enumClassId, "ClassId.topLevel(Standar\u2026FqNames.annotationTarget)");
            Name enumEntryName = Name.identifier(kotlinTarget.name());
            Intrinsics.d(enumEntryName, "Name.identifier(kotlinTarget.name)");

            result$iv.add(new ny2(enumClassId, enumEntryName));
        }
        // The element type is not resolved here; it is deferred to the provider, which needs a
        // module.
        return new fy2(result$iv, AnnotationTargetTypeProvider.INSTANCE);
    }


    /**
     * Singleton function that, given a module, finds through kb.m0 the entry in mp2.g for the
     * module's class at fh2.FqNames.z and returns that entry's b() type. If no entry is found or
     * b() is null, it returns an error type labelled "Error: AnnotationTarget[]", so callers
     * always get a type and never null.
     */
    public static final class AnnotationTargetTypeProvider extends Lambda implements Function1<bj2, y33> {
        public static final AnnotationTargetTypeProvider INSTANCE;

        static {
            AnnotationTargetTypeProvider provider = new AnnotationTargetTypeProvider();
            INSTANCE = provider;

        }

        public AnnotationTargetTypeProvider() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            bj2 module = (bj2) obj;
            Intrinsics.e(module, "module");
            Objects.requireNonNull(mp2.k);
            bk2 find$iv = kb.m0(mp2.g, module.n().i(fh2.FqNames.z));
            y33 v = find$iv != null ? find$iv.b() : null;
            if (v == null) {
                v = ErrorUtils.createErrorType("Error: AnnotationTarget[]");
                Intrinsics.d(v, "ErrorUtils.createErrorTy\u2026ror: AnnotationTarget[]\")");
            }
            return v;
        }

    }
}
