/*
 * Adds a mutable label to PurchaseItem3, passing the title and item type to the parent and keeping
 * only the label here.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;

public class PurchaseItemWithLabel extends PurchaseItem3 {
    private String label;

    public PurchaseItemWithLabel(String label, String title, PurchaseItemType itemType) {
        super(title, itemType);
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
