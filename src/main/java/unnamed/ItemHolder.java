/*
 * Pairs an ItemSource with a new, initially empty, raw list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder {
    public final ItemSource source;
    public final ArrayList items;

    public ItemHolder(ItemSource model) {
        source = model;
        items = new ArrayList();
    }
}
