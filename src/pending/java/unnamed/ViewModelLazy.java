package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Lazily obtains a view model from a store and factory, then caches it.
 */
public final class ViewModelLazy<VM extends ViewModelBase> implements LazyValue {
	public VM cachedValue;
	public final ClassRef<VM> viewModelClass;
	public final Producer<CloseableCache> storeProducer;
	public final Producer<ViewModelProvider.Factory> factoryProducer;

	public ViewModelLazy(TypeRef viewModelClass, Producer storeProducer, Producer factoryProducer) {
		this.viewModelClass = (ClassRef<VM>) (ClassRef) viewModelClass;
		this.storeProducer = storeProducer;
		this.factoryProducer = factoryProducer;
	}

	@Override
	public final Object getValue() {
		VM viewmodel = this.cachedValue;
		// Producers run only until a view model is cached; later calls return the cached one. With
		// no locking, concurrent first calls may each run the producers.
		if (viewmodel == null) {
			Producer<ViewModelProvider.Factory> factoryPromise = this.factoryProducer;
			ViewModelProvider.Factory value = factoryPromise.invoke();

			CloseableCache store = this.storeProducer.invoke();
			ViewModelProvider viewModelProvider = new ViewModelProvider(store, value);
			ClassRef<VM> viewModelClass = this.viewModelClass;
			viewmodel = (VM) viewModelProvider.get(((JvmClassRef) viewModelClass).getJavaClass());
			this.cachedValue = viewmodel;
		}
		return viewmodel;
	}
}
