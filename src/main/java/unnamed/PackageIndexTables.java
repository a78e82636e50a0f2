/*
 * Holds two string-keyed maps of notification channels and channel groups plus a set of integers,
 * all starting empty, with no logic of its own.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class PackageIndexTables {
   public final HashMap<String, NotificationChannel> byName = new HashMap<>();
   public final HashMap<String, NotificationChannelGroup> byId = new HashMap<>();
   public final HashSet<Integer> seen = new HashSet<>();
}
