package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Three independent raw collections, created empty; nothing here keeps them in step.
 */
public final class PackageIndexTables {
   public final HashMap byName = new HashMap<>();
   public final HashMap byId = new HashMap<>();
   public final HashSet seen = new HashSet<>();
}
