// Stand-in for the vendor's streaming-analytics SDK class of this name (no registry serves it); written from its callers in the tree.
package com.altavex.qubit;

import com.altavex.qubit.ep.SDKExperienceProbe;

import unnamed.Engine;

public class MMQFQubitizer {
    public static MMQFQubitizer j = new MMQFQubitizer();
    /** customer id, subscriber id, player name, component name, domain name */
    public static String k, l, m, n, o;
    public boolean registered;

    public enum QubitizationMode { QubitizationMode_Disabled }

    /** Registers the player: needs a player name and a numeric customer id. */
    public void a() {
        registered = false;
        if (m == null || m.isEmpty() || k == null) return;
        try {
            Long.parseLong(k);
            registered = true;
        } catch (NumberFormatException e) {
            registered = false;
        }
    }

    /** Opens a session for the manifest; -1 when the player is not registered or there is no manifest. */
    public int d(QubitizationMode mode, String manifestUrl, String metaUrl, Engine engine, String assetId, String assetName) {
        if (!registered || manifestUrl == null || manifestUrl.isEmpty()) return -1;
        SDKExperienceProbe probe = SDKExperienceProbe.InstanceHolder.instance;
        probe.startNewSession(assetId, Long.parseLong(k));
        probe.setMediaUrl(manifestUrl);
        engine.sessionCount++;
        return engine.sessionCount;
    }
}
