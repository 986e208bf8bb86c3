/*
 * The start of a copy of a property: the property copied and the owner, modality and visibility
 * the copy takes.
 */
package unnamed;

public final class CopyBuilder {
    public final PropertyMemberImpl property;
    public final OwnerDescriptor owner;
    public final Modality modality;
    public final MemberVisibility visibility;

    public CopyBuilder(PropertyMemberImpl property, OwnerDescriptor owner, Modality modality, MemberVisibility visibility) {
        this.property = property;
        this.owner = owner;
        this.modality = modality;
        this.visibility = visibility;
    }
}
