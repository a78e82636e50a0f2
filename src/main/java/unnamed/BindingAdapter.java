/*
 * Base class for FastAdapter list items that draw their rows through a ViewBinding and also act as
 * their own view-holder factory. getViewHolder inflates a binding through the subclass's
 * inflateBinding and wraps it in a BindingViewHolder. bindView first runs AbstractItem's default
 * binding, then passes the holder's binding and payloads to bindBinding. Subclasses must supply
 * getType and inflateBinding and may override bindBinding. The window and unbind hooks are final
 * and only check that the holder's binding is non-null.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItemVHFactory;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public abstract class BindingAdapter<Binding extends ViewBinding>
extends AbstractItem<BindingViewHolder<Binding>>
implements IItemVHFactory<BindingViewHolder<Binding>> {
    
    @Override
    public final void attachToWindow(BindingViewHolder<Binding> h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    @Override
    public final void detachFromWindow(BindingViewHolder<Binding> h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    @Override
    public final void unbindView(BindingViewHolder<Binding> h) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(vh.binding, "binding");
    }
    
    @Override
    public final BindingViewHolder getViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");

        // The parent is passed through to the subclass. A null binding fails the check below with
        // an exception instead of producing a holder with no view.
        ViewBinding binding = inflateBinding(inflater, parent);
        Intrinsics.checkNotNullParameter(binding, "viewBinding");

        return new BindingViewHolder<>(binding);
    }
    
    @Override
    public final void bindView(BindingViewHolder<Binding> h, List<? extends Object> payloads) {
        BindingViewHolder<Binding> vh = (BindingViewHolder<Binding>) h;
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The superclass runs first, so AbstractItem's own bind step is done before the subclass
        // fills in the views.
        super.bindView(vh, payloads);
        bindBinding(vh.binding, payloads);
    }
    
    @Override
    public abstract int getType();
    
    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent);
    
    /**
     * By default this only checks for nulls and draws nothing. An empty payloads list passes the
     * check.
     */
    public void bindBinding(Binding binding, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
