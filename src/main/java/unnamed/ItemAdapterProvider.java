/*
 * Supplies a list of FastAdapter event hooks typed to the item type I.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.List;

public
interface ItemAdapterProvider<I extends IItem<? extends RecyclerView.ViewHolder>> {
   List<EventHook<I>> getAdapterList();
}
