/*
 * What a definition describes; MODULE is a module's definition.
 */
package unnamed;

public enum DefinitionKind {
    MODULE
}
