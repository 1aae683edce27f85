/*
 * Exposes an item's title and its details object.
 */
package unnamed;

public interface TitledItem {
    ItemDetails getDetails();

    String getTitle();
}
