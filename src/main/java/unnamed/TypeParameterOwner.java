/*
 * Model element that exposes its type parameters as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParameterOwner extends ModelElement {
    ArrayList getTypeParameters();
}
