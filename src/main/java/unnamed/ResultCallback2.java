/*
 * Callback taking a ForwardScope and a list through onResult.
 */
package unnamed;

import com.permissionx.guolindev.request.ForwardScope;
import java.util.ArrayList;

public interface ResultCallback2 {
    void onResult(ForwardScope res, ArrayList grantedList);
}
