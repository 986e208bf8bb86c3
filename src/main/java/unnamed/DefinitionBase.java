/*
 * Base of a definition: the owner it reads the name, events and functions from.
 */
package unnamed;

public abstract class DefinitionBase {
    public final DefinitionOwner owner;

    protected DefinitionBase(DefinitionOwner owner) {
        this.owner = owner;
    }
}
