/*
 * Holds mutable price data: a title, a numeric price with its currency string, a price type, a
 * billing type, and a rental period given as a count plus a RentalPeriodUnit. The constructor sets
 * all seven values together, and each can be replaced later through its setter with no validation
 * or cross-field checks. The class is abstract but declares no abstract methods, so it can be
 * instantiated only through a subclass.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.BillingType;
import tv.fenlebex.api.data.remote.rest.api.serialization.PriceType;
import tv.fenlebex.api.data.remote.rest.api.serialization.RentalPeriodUnit;

public abstract class PriceDetails {

    private String title;
    /**
     * Stored as a double, so decimal amounts are approximations; for example, 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private double price;
    private PriceType priceType;
    private String currency;
    private BillingType billingType;
    private RentalPeriodUnit rentalPeriodUnit;
    /**
     * Meaningful only together with rentalPeriodUnit; the class stores both as given and does not
     * convert them or check them against each other.
     */
    private long rentalPeriod;

    public PriceDetails(String title, double price, PriceType priceType, String currency, BillingType billingType, RentalPeriodUnit rentalPeriodUnit, long rentalPeriod) {
        this.title = title;
        this.price = price;
        this.priceType = priceType;
        this.currency = currency;
        this.billingType = billingType;
        this.rentalPeriodUnit = rentalPeriodUnit;
        this.rentalPeriod = rentalPeriod;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public PriceType getPriceType() {
        return this.priceType;
    }

    public long getRentalPeriod() {
        return this.rentalPeriod;
    }

    public RentalPeriodUnit getRentalPeriodUnit() {
        return this.rentalPeriodUnit;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPriceType(PriceType priceType) {
        this.priceType = priceType;
    }

    public BillingType getBillingType() {
        return this.billingType;
    }

    public void setBillingType(BillingType billingType) {
        this.billingType = billingType;
    }

    public void setRentalPeriodUnit(RentalPeriodUnit rentalPeriodUnit) {
        this.rentalPeriodUnit = rentalPeriodUnit;
    }

    public void setRentalPeriod(long rentalPeriod) {
        this.rentalPeriod = rentalPeriod;
    }
}
