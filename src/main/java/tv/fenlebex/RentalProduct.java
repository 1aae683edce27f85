/*
 * Extends PriceDetails with an expiry value, a description and an image URL, all changeable
 * through setters.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;

public class RentalProduct extends PriceDetails {
    /**
     * Stays 0 until setExpiresAt is called, because the constructor never sets it; a reader cannot
     * tell an unset expiry from an explicit 0.
     */
    private long expiresAt = 0L;
    private String description;
    private String imageUrl;

    public RentalProduct(String label, double price, PriceType type, String ccy, BillingType billingType, RentalPeriodUnit rentalPeriodUnit, long rentalPeriod, String description, String imageUrl) {
        // The first seven arguments go unchanged to PriceDetails; only description and imageUrl
        // are kept in this class.
        super(label, price, type, ccy, billingType, rentalPeriodUnit, rentalPeriod);

        this.description = description;
        this.imageUrl = imageUrl;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}
