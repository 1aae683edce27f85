/*
 * Extends PurchaseItem3 with a mutable reference string, passing the item id and PurchaseItemType
 * up to the superclass constructor.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;

public class PurchaseItemReference extends PurchaseItem3 {
    /**
     * Not final: setReference can replace the value given to the constructor, including with null.
     */
    private String reference;

    public PurchaseItemReference(String reference, String itemId, PurchaseItemType purchaseItemType) {
        super(itemId, purchaseItemType);
        this.reference = reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return this.reference;
    }
}
