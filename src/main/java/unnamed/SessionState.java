/*
 * Three static fields holding process-wide session values, read and written without locking.
 */
package unnamed;

public final class SessionState {
    public static boolean stateFlag;
    public static String  stateName;
    public static String  stateLabel;
}
