/*
 * Where an ItemHolder's items come from.
 */
package unnamed;

public interface ItemSource {
}
