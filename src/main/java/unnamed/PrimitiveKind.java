/*
 * The eight primitive kinds of the JVM.
 */
package unnamed;

public enum PrimitiveKind {
    BOOLEAN,
    CHAR,
    BYTE,
    SHORT,
    INT,
    FLOAT,
    LONG,
    DOUBLE
}
