/*
 * Adds display and state fields for a rental option on top of the pricing data kept by
 * PriceDetails.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;

public class RentalOffer extends PriceDetails
{
    private boolean flagged;

    /**
     * Not a constructor argument; starts at 0 and changes only through setResumePosition, with no
     * range check.
     */
    private long resumePosition = 0;

    private String label;

    private String subtitle;

    /**
     * The first seven arguments go to PriceDetails unchanged and in order; the last three set
     * label, flagged and subtitle in that order, which differs from their declaration order.
     */
    public RentalOffer(String title, double price, PriceType priceType, String currencyCode, BillingType billingType,
                       RentalPeriodUnit periodExpiryUnit, long periodExpiry, String label, boolean flagged, String subtitle) {
        super(title, price, priceType, currencyCode, billingType, periodExpiryUnit, periodExpiry);
        this.label = label;
        this.flagged = flagged;
        this.subtitle = subtitle;
    }

    /**
     * The parameter is named selected but sets the flagged field read by isFlagged.
     */
    public void setFlagged(boolean selected) {
        this.flagged = selected;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
