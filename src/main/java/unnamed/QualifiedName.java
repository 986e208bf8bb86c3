/*
 * A dot-separated qualified name. Two names are equal when their texts are.
 */
package unnamed;

public final class QualifiedName {
    private final String text;

    public QualifiedName(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && ((QualifiedName) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
