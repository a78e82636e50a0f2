/*
 * Declares a CommonUtils subclass that adds no members of its own.
 */
package unnamed;

public class DefaultTimeline extends CommonUtils {

}
