package unnamed;

/**
 * Exposes a single ViewModelStore through getValue.
 */
public interface CloseableCacheHolder {
    androidx.lifecycle.ViewModelStore getValue();
}
