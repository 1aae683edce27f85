/*
 * Supplies a titled item through getLocation.
 */
package unnamed;

public interface LocationProvider {
    TitledItem getLocation();
}
