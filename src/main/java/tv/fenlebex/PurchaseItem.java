/*
 * Holds a purchasable item's title, type, tags and status, plus an availability flag derived once
 * from the status at construction.
 */
package tv.fenlebex;

import java.util.List;

import tv.fenlebex.api.data.dto.PurchaseStatus;
import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;

public class PurchaseItem {
  private List<String> tags;
  private String title;
  private PurchaseStatus status;
  private PurchaseItemType type;
  private boolean available;

  public PurchaseItem(String title, PurchaseItemType type, List<String> tags, PurchaseStatus status) {
    super();
    this.title = title;
    this.type = type;
    this.tags = tags;
    // Only UNAVAILABLE gives false; any other status gives true, and so does null, because null ==
    // UNAVAILABLE is false. setStatus does not recompute this flag later, so status and
    // availability can diverge unless setAvailable is also called.
    this.available = status == PurchaseStatus.UNAVAILABLE ? false : true;
    this.status = status;
  }

  public String getTitle() {
    return this.title;
  }

  public List<String> getTags() {
    return this.tags;
  }

  public PurchaseItemType getType() {
    return this.type;
  }

  public PurchaseStatus getStatus() {
    return this.status;
  }

  public boolean isAvailable() {
    return this.available;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(PurchaseItemType type) {
    this.type = type;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setAvailable(boolean available) {
    this.available = available;
  }

  public void setStatus(PurchaseStatus status) {
    this.status = status;
  }
}
