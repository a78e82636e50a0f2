/*
 * Lazily creates a ViewModel and caches it. On the first getValue it calls the factory producer,
 * then the store producer, and asks a ViewModelProvider for the ViewModel's Java class. Later
 * calls return the cached instance without calling either producer again.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class ViewModelLazy<VM extends ViewModel> implements ValueHolder {
	public VM cachedValue;
	public final KClass<VM> viewModelClass;
	public final Function0<ViewModelStore> storeProducer;
	public final Function0<ViewModelProvider.Factory> factoryProducer;

	public ViewModelLazy(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
		// Stores the raw KClass with an unchecked cast. A class that is not a VM fails only later,
		// where the result of get is used.
		this.viewModelClass = (KClass<VM>) (KClass) viewModelClass;
		this.storeProducer = storeProducer;
		this.factoryProducer = factoryProducer;
	}

	@Override
	public final Object getValue() {
		VM viewmodel = this.cachedValue;
		// Nothing is locked here, so two threads that both see null each run the producers.
		// ViewModelProvider.get returns the instance already held in the store, so both get the
		// same one if the store is shared.
		if (viewmodel == null) {
			Function0<ViewModelProvider.Factory> factoryPromise = this.factoryProducer;
			ViewModelProvider.Factory value = factoryPromise.invoke();

			ViewModelStore store = this.storeProducer.invoke();
			ViewModelProvider viewModelProvider = new ViewModelProvider(store, value);
			KClass<VM> viewModelClass = this.viewModelClass;
			viewmodel = (VM) viewModelProvider.get(JvmClassMappingKt.getJavaClass(viewModelClass));
			this.cachedValue = viewmodel;
		}
		return viewmodel;
	}
}
