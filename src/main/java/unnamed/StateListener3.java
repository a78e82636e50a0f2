/*
 * Callback contract with a dismiss notification and a readiness query.
 */
package unnamed;

public interface StateListener3 {
    void onDismiss();
    boolean isReady();
}
