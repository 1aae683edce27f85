package unnamed;

import java.util.Iterator;
import java.util.Objects;

/**
 * Reports one annotation for a single fully qualified name; iteration yields nothing.
 */
public final class SingleFqNameAnnotations implements mk2 {
    /**
     * The only name for which h returns a value.
     */
    public final xv2 fqName;

    public SingleFqNameAnnotations(xv2 fqNameToMatch) {
        jc2.e(fqNameToMatch, "fqNameToMatch");
        this.fqName = fqNameToMatch;
    }

    @Override
    public ik2 h(xv2 fqName) {
        jc2.e(fqName, "fqName");
        // A name equal under jc2.a gets the shared xs2.a instance; any other name gets null.
        if (jc2.a(fqName, this.fqName)) {
            return xs2.a;
        }
        return null;
    }

    @Override // java.lang.Iterable
    public Iterator<ik2> iterator() {
        Objects.requireNonNull(k92.a);
        return j92.a;
    }

    @Override
    public boolean k(xv2 fqName) {
        jc2.e(fqName, "fqName");
        // The presence check is handed to kb.X0 together with this object.
        return kb.X0(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        // Fixed at false, whatever name is held.
        return false;
    }
}
