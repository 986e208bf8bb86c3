/*
 * Key of a definition class, telling which kind of definition it holds.
 */
package unnamed;

public final class DefinitionKey {
    public final DefinitionKind kind;

    public DefinitionKey(DefinitionKind kind) {
        this.kind = kind;
    }
}
