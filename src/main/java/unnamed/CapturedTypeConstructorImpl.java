/*
 * Type constructor for a captured projection. It has no parameters, is not denotable, reports null
 * variance and has exactly one supertype derived from the projection. The declaration descriptor
 * is the one behind the projected type's own constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CapturedTypeConstructorImpl implements CapturedConstructor {
    public SupertypeHolder supertypeCache;
    public final Projection projection;

    @Override
    public final VarianceInfo getVariance() {
        return null;
    }

    @Override
    public final Collection getSupertypes() {
        Projection projection = this.projection;
        // For an out projection the projected type itself is the supertype. In every other case,
        // such as an in or invariant projection, the declaration's default supertype is used.
        TypeRef supertype = projection.getProjectionKind() == Variance.OUT_VARIANCE ? projection.getType() : getDeclarationDescriptor().getDefaultSupertype();
        return CollectionsKt.listOf(supertype);
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final Projection getProjection() {
        return this.projection;
    }

    @Override
    public final ClassifierInfo getDeclarationDescriptor() {
        ClassifierInfo descriptor = this.projection.getType().getConstructor().getDeclarationDescriptor();
        return descriptor;
    }

    @Override
    public final List getParameters() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }

    public CapturedTypeConstructorImpl(Projection projection) {
        this.projection = projection;
        projection.getProjectionKind();
    }
}
