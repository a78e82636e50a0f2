package unnamed;

/**
 * Registers and unregisters listeners for context availability.
 */
public interface ContextListenerRegistry {
    void addOnContextAvailableListener(ContextAvailableListener listener);

    void removeOnContextAvailableListener(ContextAvailableListener listener);
}
