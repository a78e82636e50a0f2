/*
 * RecyclerView holder that keeps any view binding and uses the binding's root as its item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<VB extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {

    public final VB binding;

    public BindingViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
