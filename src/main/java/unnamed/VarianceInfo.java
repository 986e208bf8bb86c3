/*
 * Marker for the variance a type constructor reports.
 */
package unnamed;

public interface VarianceInfo {
}
