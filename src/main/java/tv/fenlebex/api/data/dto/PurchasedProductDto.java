/*
 * Plain data holder for one purchased product: its id, purchase and availability times, optional
 * age rating, item type, title, poster link, purchase info and list of purchase items.
 */
package tv.fenlebex.api.data.dto;

import java.util.List;

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;

public class PurchasedProductDto {
    public String id;
    public long purchaseTimestamp;
    public long availableFrom;
    public long availableTo;
    public Integer ageRating;
    public PurchaseItemType type;
    public String title;
    public String posterLink;
    public PurchasedProductPurchaseInfoDto purchaseInfo;
    public List<ProductPurchaseItemDto> purchaseItems;

    /**
     * Sets every field except purchaseInfo and purchaseItems, which stay null until they are
     * assigned directly.
     */
    public PurchasedProductDto(String id, long purchaseTimestamp, long availableFrom, long availableTo, Integer ageRating, PurchaseItemType type, String title, String posterLink) {
        this.id = id;
        this.purchaseTimestamp = purchaseTimestamp;
        this.availableFrom = availableFrom;
        this.availableTo = availableTo;
        this.ageRating = ageRating;
        this.type = type;
        this.title = title;
        this.posterLink = posterLink;
    }
}
