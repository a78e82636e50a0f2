package unnamed;

import java.util.ArrayList;

/**
 * One abstract method, so a lambda or method reference can implement it.
 */
public interface ResultCallback {
    /**
     * Callback receiving a flag and two lists
     *
     * @param succeeded whether the operation succeeded
     * @param given     the first list
     * @param rejected  the second list
     */
    void onResult(boolean succeeded, ArrayList given, ArrayList rejected);
}
