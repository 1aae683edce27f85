// Stand-in for the vendor's streaming-analytics SDK class of this name (no registry serves it); written from its callers in the tree.
package com.altavex.qubit;

import java.util.ArrayList;
import java.util.List;

import unnamed.EngineMessage;

public class MMQFQubitMetadataFileParser {
    /** The parsed hint metadata. */
    public a c;
    public final List<d> segments = new ArrayList<>();

    /** The hint data of track i. */
    public d c(int i) {
        return segments.get(i);
    }

    /** Hint metadata: h tracks, d segments each, c the mapping kind, g and f the cost factors. */
    public static class a {
        public int h, d, c;
        public double g, f;
    }

    /** Told when parsing or mapping produced a result. */
    public interface b {
        void b(EngineMessage message);
    }

    /** Hint data of one track: width c, height d, segment duration b and the per-segment scores h. */
    public static class d {
        public int c, d;
        public double b;
        public List<Double> h = new ArrayList<>();
    }
}
