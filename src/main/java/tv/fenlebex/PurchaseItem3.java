/*
 * Abstract holder of a purchase item's id, name and PurchaseItemType, with all three settable
 * after construction.
 */
package tv.fenlebex;

import tv.fenlebex.api.data.remote.rest.api.serialization.PurchaseItemType;

public abstract class PurchaseItem3 {
  /**
   * Not set by the constructor, so it reads 0 until setId is called.
   */
  private long id;
  private String name;
  private PurchaseItemType type;

  public PurchaseItem3(String name, PurchaseItemType type) {
    this.name = name;
    this.type = type;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public PurchaseItemType getType() {
    return type;
  }
  public long getId() {
    return id;
  }
  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }
  public void setType(final PurchaseItemType type) {
    this.type = type;
  }

}
