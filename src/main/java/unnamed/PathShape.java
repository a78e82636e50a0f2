package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathShape extends Content {
   /**
    * A Content that can produce an android.graphics.Path on request.
    */
   Path createPath();
}
