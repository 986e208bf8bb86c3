/*
 * Module definition over a DefinitionOwner; its static key, built once at class load, carries
 * DefinitionKind.MODULE.
 */
package unnamed;

public final class ModuleDefinition extends DefinitionBase {
    public static final DefinitionKey definition;

    public ModuleDefinition(DefinitionOwner module) {
        super(module);
    }

    static {
        final DefinitionKind kind =
                DefinitionKind.MODULE;
        definition =
                new DefinitionKey(kind);
    }
}
