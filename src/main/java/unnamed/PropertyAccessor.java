/*
 * Reads and writes a record's properties by the index its descriptor gives them, instead of by
 * reflection.
 */
package unnamed;

public interface PropertyAccessor {

    Object __pika$PropertyGet(Object owner, int index);

    void __pika$PropertySet(Object owner, int index, Object value);
}
