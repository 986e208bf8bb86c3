/*
 * Visits descriptors; visitProperty is called with the property and the visitor's data.
 */
package unnamed;

public interface DescriptorVisitor {
    Object visitProperty(PropertyMemberImpl property, Object data);
}
