package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

/**
 * A step of installing or removing a package's files; 0 on success, -1 on failure.
 */
public interface PackageOperation {
    int execute(FPackageSettings settings, InstallOption option, int userId);
}
