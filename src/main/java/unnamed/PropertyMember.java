/*
 * A property as a member descriptor: its name, type, owner, accessors, receivers, flags and
 * overridden members, with copy, substitution and visitor dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Answers questions about a property descriptor, and changes one only through
 * setOverriddenDescriptors. newCopyBuilder starts a copy under a new owner, modality and
 * visibility. substitute takes a TypeSubstitutor and returns a PropertyMember.
 */
public interface PropertyMember extends ScopeDescriptor {
    boolean isLateInit();

    Object acceptVisitor(DescriptorVisitor visitor, Object data);

    List getContextReceivers();

    AccessorDescriptor getGetter();

    AccessorDescriptor getSetter();

    FieldDescriptor getSource();

    int getKindOrdinal();

    CopyBuilder newCopyBuilder(OwnerDescriptor owner, Modality modality, MemberVisibility visibility);

    FieldDescriptor getOriginalSource();

    List getValueParameters();

    PropertyMember getOriginal();

    CompanionDescriptor getCompanionDescriptor();

    TypeConstructorInfo getTypeConstructor();

    void setOverriddenDescriptors(Collection overriddenDescriptors);

    PropertyMember substitute(TypeSubstitutor substitutor);

    DeclarationContainer getContainingDeclaration();

    boolean isHiddenToOvercomeSignatureClash();

    Annotations getAnnotations();

    MemberName getName();

    TypeRef getReturnType();

    TypeRef getType();

    List getTypeParameters();

    MemberVisibility getVisibility();

    ExtensionReceiver getExtensionReceiver();

    Collection getOverriddenDescriptors();

    boolean isExternal();

    /**
     * Typed as ArrayList rather than List, so callers can add to the result.
     */
    ArrayList getValueParameterList();

    Object getAccessor(AccessorKey key);

    /**
     * Returns a Modality despite its name; the visibility comes from getVisibility.
     */
    Modality getVisibilityKind();

    boolean isInfix();

    boolean isTailrec();
}
