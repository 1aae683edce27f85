/*
 * A PriceDetails that also carries a mutable progress count and a label. All pricing fields go to
 * the parent constructor, while the id is kept only as the initial label.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;

public class PriceOffer extends PriceDetails {
    /**
     * Starts at zero until setProgress is called; the setter accepts any long, negative included.
     */
    private long progress = 0;
    private String label;

    public PriceOffer(String id, String currency, double price, PriceType priceType,
                      String title, BillingType billingType, RentalPeriodUnit rentalPeriodUnit,
                      long rentalPeriod) {
        super(currency, price, priceType, title, billingType, rentalPeriodUnit, rentalPeriod);
        // The id is not passed to PriceDetails. It lives only in label, so a later setLabel
        // overwrites the one copy of it held here.
        label = id;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getProgress() {
        return progress;
    }

    public String getLabel() {
        return label;
    }
}
