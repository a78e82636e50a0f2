package unnamed;

/**
 * A location listener registered with LocationManagerService: the package that asked for updates.
 */
public final class ClientInfo {
    public final String packageName;

    public ClientInfo(String packageName) {
        this.packageName = packageName;
    }
}
