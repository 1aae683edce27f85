package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/**
 * Ελέγχει αν το κλειδί που υπολογίζεται από τον αποθηκευμένο descriptor υπάρχει στον χάρτη oo2.c.
 * Το όρισμα δεν χρησιμοποιείται.
 */
class SpecialPropertyFilter(val property: rj2) : (CallableMemberDescriptor) -> Boolean {
    /**
     * The result depends only on property, so every descriptor gets the same answer. The key is
     * recomputed on each call.
     */
    override operator fun invoke(it: CallableMemberDescriptor): Boolean =
        gu2.d(property) in oo2.c.keys
}
