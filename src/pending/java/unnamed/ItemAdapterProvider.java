package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Supplies the attach targets for items of type I.
 */
public
interface ItemAdapterProvider<I extends Item<? extends RecyclerView.ViewHolder>> {
   List<AttachTarget<I>> getAdapterList();
}
