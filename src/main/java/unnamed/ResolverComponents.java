/*
 * The parts a resolver shares among its steps: the storage its lazy values are tied to.
 */
package unnamed;

public final class ResolverComponents {
    public final Storage storage;

    public ResolverComponents(Storage storage) {
        this.storage = storage;
    }
}
