package unnamed;

import android.graphics.Path;

public interface PathShape extends ListItem {
   /**
    * A ListItem that can produce an android.graphics.Path on request.
    */
   Path createPath();
}
