/*
 * Contract for building mr0 playback sources, either with defaults or from a kr0 and an lr0.
 */
package unnamed;

public interface PlaybackSourceFactory {
    fw0.a<mr0> createDefaultSource();

    fw0.a<mr0> createSource(kr0 viewSIze, lr0 men);
}
