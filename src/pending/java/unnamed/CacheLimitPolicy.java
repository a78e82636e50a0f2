/*
 * Cache policy with two checks. exceedsLimit measures an image size against 100 per side.
 * hasCacheRoom limits how many entries the cache directory may hold, using counters in
 * CacheRoomCheck that all instances share under its lock.
 */
package unnamed;

import android.os.SystemClock;

public final class CacheLimitPolicy extends CachePolicy {
    @Override
    public final boolean exceedsLimit(DimensionPair pair) {
        Dimension dimension = pair.second;
        int i = dimension instanceof Dimension.Fixed ? ((Dimension.Fixed) dimension).value : Integer.MAX_VALUE;
        if (i <= 100) {
            return false;
        }
        Dimension dimension2 = pair.first;
        return (dimension2 instanceof Dimension.Fixed ? ((Dimension.Fixed) dimension2).value : Integer.MAX_VALUE) > 100;
    }

    @Override
    public final boolean hasCacheRoom() {
        boolean result;
        synchronized (CacheRoomCheck.lock) {
            // The count is read before the increment, so after a reset the recheck comes on the
            // call that sees 30.
            int count = CacheRoomCheck.checkCount;
            CacheRoomCheck.checkCount = count + 1;
            boolean shouldRecheck = false;
            // Recount at most every 30 calls or every 30 seconds
            if (count >= 30 || SystemClock.uptimeMillis() > CacheRoomCheck.lastCheckTime + 30000) {
                shouldRecheck = true;
            }
            if (shouldRecheck) {
                CacheRoomCheck.checkCount = 0;
                CacheRoomCheck.lastCheckTime = SystemClock.uptimeMillis();
                String[] list = CacheRoomCheck.cacheDir.list();
                // File.list returns null when the directory can't be read. That case is counted as
                // zero entries, so it reports room.
                if (list == null) {
                    list = new String[0];
                }
                // Room means fewer than 800 entries: 799 gives true and 800 gives false. The
                // cached answer is reused until the next recount.
                CacheRoomCheck.hasRoom = list.length < 800;
            }
            result = CacheRoomCheck.hasRoom;
        }
        return result;
    }
}
