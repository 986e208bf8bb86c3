/*
 * Presents one PropertyMemberImpl, built in the constructor as an error property, through the
 * PropertyMember interface. Most queries and mutations are forwarded straight to that delegate. A
 * few members answer with fixed values whatever the delegate holds: getContextReceivers always
 * returns the empty list, isHiddenToOvercomeSignatureClash and isInfix always return false, and
 * getAccessor always returns null. Results such as getOriginal, substitute and newCopyBuilder come
 * from the delegate and are not wrapped again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PropertyDescriptorWrapper implements PropertyMember {
    /**
     * The wrapper's only state; it is set once in the constructor and never replaced.
     */
    public final PropertyMemberImpl delegate;

    @Override
    public final boolean isLateInit() {
        return this.delegate.lateInit;
    }

    @Override
    public final ReceiverParameter getDispatchReceiver() {
        return this.delegate.getDispatchReceiver();
    }

    @Override
    public final Object acceptVisitor(DescriptorVisitor visitor, Object data) {
        // getClass() throws NullPointerException if delegate is null, which makes it a null check
        // before dispatch.
        this.delegate.getClass();
        // The visitor receives the delegate itself, not this wrapper.
        return visitor.visitProperty(this.delegate, data);
    }

    @Override
    public final List getContextReceivers() {
        // Always returns the empty list, whatever the delegate reports.
        this.delegate.getContextReceivers();
        List emptyList = Collections.EMPTY_LIST;
        return emptyList;
    }

    @Override
    public final AccessorDescriptor getGetter() {
        return this.delegate.getter;
    }

    @Override
    public final boolean isActual() {
        return this.delegate.actual;
    }

    @Override
    public final AccessorDescriptor getSetter() {
        return this.delegate.setter;
    }

    @Override
    public final FieldDescriptor getSource() {
        return this.delegate.source;
    }

    @Override
    public final int getKindOrdinal() {
        int kindOrdinal = this.delegate.getKindOrdinal();
        // A zero ordinal from the delegate makes throw null raise a NullPointerException; any
        // other value is returned unchanged.
        if (kindOrdinal == 0) {
            throw null;
        }
        return kindOrdinal;
    }

    @Override
    public final CopyBuilder newCopyBuilder(OwnerDescriptor owner, Modality modality, MemberVisibility visibility) {
        // The delegate builds the copy, so the result copies the PropertyMemberImpl rather than
        // this wrapper.
        return this.delegate.buildCopy(owner, modality, visibility);
    }

    @Override
    public final FieldDescriptor getOriginalSource() {
        return this.delegate.originalSource;
    }

    @Override
    public final List getValueParameters() {
        List valueParameters = this.delegate.getValueParameters();
        return valueParameters;
    }

    @Override
    public final boolean isSuspend() {
        return this.delegate.suspend;
    }

    @Override
    public final PropertyMember getOriginal() {
        PropertyMember original = this.delegate.getOriginal();
        return original;
    }

    @Override
    public final CompanionDescriptor getCompanionDescriptor() {
        return this.delegate.companion;
    }

    @Override
    public final TypeConstructorInfo getTypeConstructor() {
        return this.delegate.typeConstructor;
    }

    @Override
    public final void setOverriddenDescriptors(Collection overriddenDescriptors) {
        // The collection is stored on the delegate; the wrapper keeps no reference of its own.
        this.delegate.overriddenDescriptors = overriddenDescriptors;
    }

    @Override
    public final PropertyMember substitute(TypeSubstitutor substitutor) {
        // The substituted member comes back from the delegate as it is, not wrapped.
        return this.delegate.substitute(substitutor);
    }

    @Override
    public final DeclarationContainer getContainingDeclaration() {
        DeclarationContainer container = this.delegate.getContainingDeclaration();
        return container;
    }

    @Override
    public final boolean isHiddenToOvercomeSignatureClash() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final Annotations getAnnotations() {
        Annotations annotations = this.delegate.getAnnotations();
        return annotations;
    }

    @Override
    public final MemberName getName() {
        MemberName name = this.delegate.getName();
        return name;
    }

    @Override
    public final TypeRef getReturnType() {
        return this.delegate.getReturnType();
    }

    @Override
    public final TypeRef getType() {
        TypeRef type = this.delegate.getType();
        return type;
    }

    @Override
    public final List getTypeParameters() {
        return this.delegate.getTypeParameters();
    }

    @Override
    public final MemberVisibility getVisibility() {
        MemberVisibility visibility = this.delegate.getVisibility();
        return visibility;
    }

    @Override
    public final ExtensionReceiver getExtensionReceiver() {
        ExtensionReceiver extensionReceiver = this.delegate.getExtensionReceiver();
        return extensionReceiver;
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        Collection overridden = this.delegate.getOverriddenDescriptors();
        return overridden;
    }

    @Override
    public final boolean isExternal() {
        return this.delegate.isExternal();
    }

    @Override
    public final ArrayList getValueParameterList() {
        return this.delegate.getValueParameterList();
    }

    @Override
    public final Object getAccessor(AccessorKey key) {
        this.delegate.getClass();
        // Returns null for every key.
        return null;
    }

    @Override
    public final Modality getVisibilityKind() {
        Modality modality = this.delegate.getVisibilityKind();
        return modality;
    }

    @Override
    public final boolean isOperator() {
        return this.delegate.isOperator();
    }

    @Override
    public final boolean isInfix() {
        this.delegate.getClass();
        return false;
    }

    @Override
    public final boolean isTailrec() {
        return this.delegate.tailrec;
    }

    /**
     * Builds the error property: it is owned by the shared error class, has OPEN modality and the
     * default visibility, is named "<Error property>" and has the default source. The true and 1
     * passed to create are kept as they stand.
     */
    public PropertyDescriptorWrapper() {
        ErrorEntities errorEntities = ErrorEntities.INSTANCE;
        ErrorClass container = ErrorEntities.errorClass;
        MemberVisibility visibility = MemberVisibilities.defaultVisibility;
        MemberName name = MemberName.of("<Error property>");
        SourceElement source = DeclarationContainer.DEFAULT_SOURCE;
        PropertyMemberImpl property = PropertyMemberImpl.create(container, Modality.OPEN, visibility, true, name, 1, source);
        List emptyList = CollectionsKt.emptyList();
        // Gives the property the shared error type, with empty lists in the list positions and
        // null for the other two arguments.
        property.setType(ErrorEntities.errorType, emptyList, null, null, emptyList);
        this.delegate = property;
    }
}
