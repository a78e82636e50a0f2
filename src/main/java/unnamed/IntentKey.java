/*
 * Key whose equality and hash use only code and action. Flags and intents are ignored, so two keys
 * that differ only in their intents find the same map entry.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import java.util.Objects;

public final class IntentKey {
    
    public int code;
    public String action;
    public int flags;
    public Intent[] intents;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IntentKey)) {
            return false;
        }
        IntentKey other = (IntentKey) obj;
        return (this.code == other.code) && (Intrinsics.areEqual(this.action, other.action));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.code, this.action);
    }
}
