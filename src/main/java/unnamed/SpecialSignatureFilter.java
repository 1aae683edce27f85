/*
 * Acts as a one-argument predicate over callable descriptors that answers true only for a
 * candidate with special generic signature info. Candidates are chosen by DescriptorChecks. The
 * info comes from checking the descriptor's name, finding the first overridden descriptor that
 * matches SignaturePredicate, computing its JVM signature, and classifying that signature with the
 * tables of BuiltinMethodsWithSpecialGenericSignature. A step that yields nothing leaves the info
 * null and the answer false. One shared INSTANCE is created when the class loads.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;

public final class SpecialSignatureFilter extends LambdaBase implements OneArgFunction<CallableMemberDescriptor, Boolean> {
    public static final SpecialSignatureFilter INSTANCE;
    
    public SpecialSignatureFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        CallableMemberDescriptor it = (CallableMemberDescriptor) o;
        NullChecks.checkNotNull(it, "it");
        boolean candidate = DescriptorChecks.isCandidate(it);
        boolean result = true;
        if (candidate) {
            List<MethodSignature> signatures = BuiltinMethodsWithSpecialGenericSignature.a_4;
            NullChecks.checkNotNull(it, "$this$getSpecialSignatureInfo");
            // Only names found in e go further; any other name leaves info null.
            boolean contains = BuiltinMethodsWithSpecialGenericSignature.e.contains(it.getName());
            // Special signature info of the descriptor; stays null when there is none
            BuiltinMethodsWithSpecialGenericSignature.SpecialSignatureInfo info = null;
            if (contains) {
                // A missing overridden descriptor, or a signature that can't be computed, leaves
                // info null, so the result is false.
                CallableMemberDescriptor overridden = OverriddenSearch.firstOverridden(it, false, SignaturePredicate.INSTANCE, 1);
                if (overridden != null) {
                    String signature = JvmSignatures.computeSignature(overridden);
                    if (signature != null) {
                        // A signature found in b is classed as one collection parameter without
                        // consulting d.
                        if (BuiltinMethodsWithSpecialGenericSignature.b.contains(signature)) {
                            info = BuiltinMethodsWithSpecialGenericSignature.SpecialSignatureInfo.ONE_COLLECTION_PARAMETER;
                        } else {
                            Map<String, BuiltinMethodsWithSpecialGenericSignature.TypeSafeBarrierDescription> defaults = BuiltinMethodsWithSpecialGenericSignature.d;
                            NullChecks.checkNotNull(defaults, "$this$getValue");
                            NullChecks.checkNotNull(defaults, "$this$getOrImplicitDefault");
                            Object value;
                            // A DefaultingMap supplies its own value for a missing key. A plain
                            // map must contain the signature, or NoSuchElementException is thrown
                            // instead of an answer of false.
                            if (defaults instanceof DefaultingMap) {
                                value = ((DefaultingMap) defaults).valueFor(signature);
                            } else {
                                value = defaults.get(signature);
                                if (value == null && !defaults.containsKey(signature)) {
                                    throw new NoSuchElementException("Key " + signature + " is missing in the map.");
                                }
                            }
                            // NULL maps to the generic object-parameter case and any other
                            // description to the non-generic one; a key present with a null value
                            // also ends up non-generic.
                            info = (BuiltinMethodsWithSpecialGenericSignature.TypeSafeBarrierDescription) value
                                    == BuiltinMethodsWithSpecialGenericSignature.TypeSafeBarrierDescription.NULL
                                    ? BuiltinMethodsWithSpecialGenericSignature.SpecialSignatureInfo.OBJECT_PARAMETER_GENERIC
                                    : BuiltinMethodsWithSpecialGenericSignature.SpecialSignatureInfo.OBJECT_PARAMETER_NON_GENERIC;
                        }
                    }
                }
            }
            // Any non-null info, of whichever kind, keeps the result true.
            if (info == null) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
    
    static {
        INSTANCE = new SpecialSignatureFilter();
    }
}
