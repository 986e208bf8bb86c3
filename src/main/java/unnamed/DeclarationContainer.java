/*
 * A declaration that contains others; DEFAULT_SOURCE is the source of declarations that come from
 * no source.
 */
package unnamed;

public interface DeclarationContainer {
    SourceElement DEFAULT_SOURCE = new SourceElement();
}
