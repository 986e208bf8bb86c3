/*
 * A parameterized type, such as a map, described with its type arguments.
 */
package unnamed;

import java.util.List;

public final class MapType extends TypeDescriptor {

    public MapType(Class classifier, boolean nullable, List<TypeArgument> arguments) {
        super(classifier, nullable, arguments);
    }
}
