/*
 * The source element a declaration comes from; DeclarationContainer.DEFAULT_SOURCE is the one for
 * declarations with no source.
 */
package unnamed;

public final class SourceElement {
}
