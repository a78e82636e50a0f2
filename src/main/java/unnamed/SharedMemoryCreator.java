/*
 * Takes the size before the name, the reverse of the order SharedMemory.create uses.
 */
package unnamed;

import android.os.SharedMemory;
import android.system.ErrnoException;

public final class SharedMemoryCreator {
    public static SharedMemory createSharedMemory(int i, String str) throws ErrnoException {
        return SharedMemory.create(str, i);
    }
}
