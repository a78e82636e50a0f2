package unnamed;

import java.util.ListIterator;

public interface ItemIteratorVisitor {
   /**
    * Gets the iterator itself, so it may remove, replace or insert items while walking.
    */
   void visit(ListIterator<ListItem> it);
}
