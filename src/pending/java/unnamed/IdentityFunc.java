/*
 * Returns the item unchanged after calling Kernel.INSTANCE.context(), ignoring its result.
 */
package unnamed;

public final class IdentityFunc implements Transformer3<Item, Item> {
    public Item call(Item item) {
        Kernel.INSTANCE.context();
        return item;
    }
}
