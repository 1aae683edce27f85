/*
 * Binds an ItemFactory to one ItemSource, whose inner Item instances createItem builds for each
 * given index.
 */
package unnamed;

public class CreateItemAdapter extends ItemSource.ItemFactory {
    public final ItemSource owner;

    public CreateItemAdapter(ItemSource owner) {
        owner.super(null);
        this.owner = owner;
    }

    @Override
    public Object createItem(int i) {
        return this.owner.new Item(i);
    }
}
