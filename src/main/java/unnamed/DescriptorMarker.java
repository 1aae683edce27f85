/*
 * Marker type that extends hi2 without declaring any members of its own.
 */
package unnamed;

public interface DescriptorMarker extends hi2 {


}
