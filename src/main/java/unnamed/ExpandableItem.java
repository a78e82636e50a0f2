/*
 * Contract for a FastAdapter item that has an identifier, a type and an expanded state that can be
 * set or toggled.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableItem<VH extends RecyclerView.ViewHolder> extends com.mikepenz.fastadapter.IIdentifyable, com.mikepenz.fastadapter.IItem<VH> {
   @Override
   long getIdentifier();

   @Override
   int getType();

   boolean isExpanded();

   void setExpanded(boolean expanded);

   void toggle();
}
