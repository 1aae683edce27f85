/*
 * Supplies a Marker by calling DataModule.provideDefaultStore and rejecting a null result.
 */
package tv.fenlebex;

import java.util.Objects;

import javax.inject.Provider;

public final class MarkerProvider implements Provider<Marker> {
  public MarkerProvider(DataModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; nothing is cached here.
   */
  @Override
  public Marker get() {
    return provideMarker(module);
  }

  public static MarkerProvider create(DataModule module) {
    return new MarkerProvider(module);
  }

  private final DataModule module;

  public static Marker provideMarker(DataModule instance) {
    // The module method used is provideDefaultStore; it needs no other dependency.
    Marker marker = instance.provideDefaultStore();
    Objects.requireNonNull(marker, "Cannot return null from a non-@Nullable @Provides method");
    return marker;
  }
}
