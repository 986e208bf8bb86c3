/*
 * Type constructor of a captured type projection: besides what every type constructor gives, it
 * reports its projection, supertypes, parameters, variance and whether it can be written down.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CapturedConstructor extends TypeConstructorInfo {
    VarianceInfo getVariance();

    Collection getSupertypes();

    boolean isDenotable();

    Projection getProjection();

    List getParameters();
}
