/*
 * The name of a member, made from its text by of; toString gives the text back.
 */
package unnamed;

public final class MemberName {
    private final String text;

    private MemberName(String text) {
        this.text = text;
    }

    public static MemberName of(String text) {
        return new MemberName(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
