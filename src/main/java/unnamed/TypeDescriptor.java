/*
 * Describes a property's type: its class, whether it may be null, and its type arguments (null
 * when it has none).
 */
package unnamed;

import java.util.List;

public class TypeDescriptor {
    public final Class classifier;
    public final boolean nullable;
    public final List<TypeArgument> arguments;

    public TypeDescriptor(Class classifier, boolean nullable, List<TypeArgument> arguments) {
        this.classifier = classifier;
        this.nullable = nullable;
        this.arguments = arguments;
    }
}
