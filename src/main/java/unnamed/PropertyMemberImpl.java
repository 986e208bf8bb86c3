/*
 * A property descriptor. create gives it its owner, modality, visibility, name and kind; setType
 * gives its type, type parameters and receivers. It takes no value parameters and is neither
 * external nor an operator. It stands for no other member: getOriginal and substitute give none.
 * Its flags, accessors and fields stay unset unless a caller sets them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Keeps a property descriptor's data in public fields that its getters return unchanged, with no
 * checks or computing. The five final fields are fixed when the instance is built, and setType
 * stores the five type-related values. Before setType runs, the type, type-parameter and receiver
 * getters return null. buildCopy passes this instance, with a new owner, modality and visibility,
 * to a CopyBuilder.
 */
public final class PropertyMemberImpl {
    public final DeclarationContainer containingDeclaration;
    public final Modality modality;
    public final MemberVisibility visibility;
    public final MemberName name;
    public final int kindOrdinal;
    public boolean lateInit;
    public boolean actual;
    public boolean suspend;
    public boolean tailrec;
    public AccessorDescriptor getter;
    public AccessorDescriptor setter;
    public FieldDescriptor source;
    public FieldDescriptor originalSource;
    public CompanionDescriptor companion;
    public TypeConstructorInfo typeConstructor;
    /**
     * Null until a caller assigns it, and getOverriddenDescriptors returns it as is, so that
     * getter can give null.
     */
    public Collection overriddenDescriptors;
    public TypeRef type;
    public List typeParameters;
    public ReceiverParameter dispatchReceiver;
    public ExtensionReceiver extensionReceiver;
    public List contextReceivers;

    /**
     * Private, so create is the only way to build an instance.
     */
    private PropertyMemberImpl(DeclarationContainer container, Modality modality, MemberVisibility visibility, MemberName name, int kindOrdinal) {
        this.containingDeclaration = container;
        this.modality = modality;
        this.visibility = visibility;
        this.name = name;
        this.kindOrdinal = kindOrdinal;
    }

    /**
     * Each call returns a new instance, and kindOrdinal is stored as given with no range check.
     */
    public static PropertyMemberImpl create(DeclarationContainer container, Modality modality, MemberVisibility visibility, boolean isVar, MemberName name, int kindOrdinal, SourceElement source) {
        return new PropertyMemberImpl(container, modality, visibility, name, kindOrdinal);
    }

    /**
     * Stores all five arguments as given and replaces any earlier values. A null receiver passed
     * here clears the receiver stored before.
     */
    public void setType(TypeRef type, List typeParameters, ReceiverParameter dispatchReceiver, ExtensionReceiver extensionReceiver, List contextReceivers) {
        this.type = type;
        this.typeParameters = typeParameters;
        this.dispatchReceiver = dispatchReceiver;
        this.extensionReceiver = extensionReceiver;
        this.contextReceivers = contextReceivers;
    }

    /**
     * The new CopyBuilder gets this descriptor together with the new owner, modality and
     * visibility, and this instance keeps its own values.
     */
    public CopyBuilder buildCopy(OwnerDescriptor owner, Modality modality, MemberVisibility visibility) {
        return new CopyBuilder(this, owner, modality, visibility);
    }

    public PropertyMember substitute(TypeSubstitutor substitutor) {
        return null;
    }

    public PropertyMember getOriginal() {
        return null;
    }

    public DeclarationContainer getContainingDeclaration() {
        return containingDeclaration;
    }

    /**
     * Despite the name, this returns the modality that create stored.
     */
    public Modality getVisibilityKind() {
        return modality;
    }

    public MemberVisibility getVisibility() {
        return visibility;
    }

    public MemberName getName() {
        return name;
    }

    public int getKindOrdinal() {
        return kindOrdinal;
    }

    public TypeRef getType() {
        return type;
    }

    /**
     * A property's type is also its return type, so this and getType return the same reference,
     * which is null before setType.
     */
    public TypeRef getReturnType() {
        return type;
    }

    public List getTypeParameters() {
        return typeParameters;
    }

    public ReceiverParameter getDispatchReceiver() {
        return dispatchReceiver;
    }

    public ExtensionReceiver getExtensionReceiver() {
        return extensionReceiver;
    }

    public List getContextReceivers() {
        return contextReceivers;
    }

    public Collection getOverriddenDescriptors() {
        return overriddenDescriptors;
    }

    /**
     * Kotlin's shared read-only empty list, because this descriptor takes no value parameters.
     */
    public List getValueParameters() {
        return CollectionsKt.emptyList();
    }

    /**
     * Returns a new empty ArrayList on each call, so a caller can add to it without changing what
     * other calls get.
     */
    public ArrayList getValueParameterList() {
        return new ArrayList();
    }

    /**
     * No annotations are kept, so callers get null rather than an empty set.
     */
    public Annotations getAnnotations() {
        return null;
    }

    public boolean isExternal() {
        return false;
    }

    public boolean isOperator() {
        return false;
    }
}
