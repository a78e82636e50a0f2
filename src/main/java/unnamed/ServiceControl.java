/*
 * Service contract: query availability, shut down, and listen for availability changes.
 */
package unnamed;

public interface ServiceControl {

    boolean isAvailable();

    void shutdown();

    interface StateListener {
        void onChanged(boolean available);
    }
}
