/*
 * The context a resolver step works in; components holds the resolver's ResolverComponents.
 */
package unnamed;

public final class ResolverContext {
    public final Object components;

    public ResolverContext(Object components) {
        this.components = components;
    }
}
