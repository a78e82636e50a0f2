/*
 * Single-method callback that receives a ListIterator over Lottie Content elements.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import java.util.ListIterator;

public interface ItemIteratorVisitor {
   void visit(ListIterator<Content> it);
}
