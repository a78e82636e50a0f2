package unnamed;

import java.util.ArrayList;

/**
 * Single-method callback taking a PermissionResult and an untyped ArrayList.
 */
public interface ResultCallback2 {
    void onResult(PermissionResult res, ArrayList grantedList);
}
