package unnamed;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter whose rows are view bindings. Every holder it receives must be a BindingViewHolder, or
 * the casts below throw ClassCastException.
 */
public abstract class BindingAdapter<Binding extends ViewBinding>
extends AdapterBase
implements ViewHolderProvider<BindingViewHolder<Binding>> {
    
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    /**
     * Inflates the row through the subclass and wraps it in a BindingViewHolder. A null binding
     * fails the check before any holder is built.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");

        ViewBinding binding = inflateBinding(inflater, parent);
        Intrinsics.checkNotNullParameter(binding, "viewBinding");

        return new BindingViewHolder<>(binding);
    }
    
    /**
     * The base bind runs first and the subclass hook second, so bindBinding sees whatever the base
     * class has already applied.
     */
    @Override
    public final void bindWithPayloads(RecyclerView.ViewHolder h, List payloads) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindWithPayloads(vh, payloads);
        bindBinding(vh.binding, payloads);
    }
    
    @Override
    public abstract int getType();
    
    /**
     * Subclasses must return a non-null binding for this parent. Its views become the holder's
     * row.
     */
    public abstract ViewBinding inflateBinding(LayoutInflater inflater, RecyclerView parent);
    
    /**
     * By default this only checks for nulls. Subclasses override it to fill the views, and
     * payloads may be empty.
     */
    public void bindBinding(Binding binding, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
