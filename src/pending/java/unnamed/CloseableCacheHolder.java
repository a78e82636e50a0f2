package unnamed;

/**
 * Exposes a single CloseableCache through getValue.
 */
public interface CloseableCacheHolder {
    CloseableCache getValue();
}
