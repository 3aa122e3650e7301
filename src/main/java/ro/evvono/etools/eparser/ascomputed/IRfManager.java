/*
 * One-method interface whose getRfProject returns another IRfManager.
 */
package ro.evvono.etools.eparser.ascomputed;

public interface IRfManager {
    IRfManager getRfProject();
}
