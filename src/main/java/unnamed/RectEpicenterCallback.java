/*
 * Gives a transition a fixed epicenter, returning the same Rect passed to the constructor for
 * every transition that asks.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {

  private final Rect epicenter;

  public RectEpicenterCallback(Rect epicenter) {
    this.epicenter = epicenter;
  }

  @Override
  public Rect onGetEpicenter(Transition transition) {
    return epicenter;
  }
}
