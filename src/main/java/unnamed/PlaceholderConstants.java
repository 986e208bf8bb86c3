/*
 * Defines NONE as zero and compiles a ${...} pattern at class load.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderConstants {
    public static final int NONE = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
