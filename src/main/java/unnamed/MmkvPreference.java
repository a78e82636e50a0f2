/*
 * Backs a Kotlin delegated property with an MMKV key: getValue reads the key and falls back to the
 * default, and setValue writes or removes it. On read the stored type comes from the default, and
 * on write it comes from the value, so a value reads back correctly only when its type matches the
 * default's. Only Integer, Long, Float, String and Boolean are handled; any other type throws
 * IllegalArgumentException.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.mmkv.MMKV;

public class MmkvPreference {
    /**
     * These fields are typed Object; getValue and setValue cast key to String and mmkv to MMKV.
     */
    public final Object key;
    public final Object defaultValue;
    public final Object mmkv;

    public MmkvPreference(String str, Object obj, MMKV mmkv) {
        this.key = str;
        this.defaultValue = obj;
        this.mmkv = mmkv;
    }

    public Object getValue(Object obj, KProperty<?> kProperty) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        String str = (String) this.key;
        MMKV mmkv = (MMKV) this.mmkv;
        Object obj2 = this.defaultValue;
        Object value;
        // For example, a default of 0 reads with decodeInt(key, 0), which returns 0 when the key
        // is absent.
        if (obj2 instanceof Integer) {
            value = mmkv.decodeInt(str, ((Number) obj2).intValue());
        } else if (obj2 instanceof Long) {
            value = mmkv.decodeLong(str, ((Number) obj2).longValue());
        } else if (obj2 instanceof Float) {
            value = mmkv.decodeFloat(str, ((Number) obj2).floatValue());
        } else if (obj2 instanceof String) {
            value = mmkv.decodeString(str, (String) obj2);
        } else {
            if (!(obj2 instanceof Boolean)) {
                throw new IllegalArgumentException("This type " + obj2 + " can not be saved into mmkv");
            }
            value = mmkv.decodeBool(str, ((Boolean) obj2).booleanValue());
        }
        // getValue never returns null, because a null default fails every instanceof test and
        // throws above.
        return value == null ? obj2 : value;
    }

    public void setValue(Object obj, KProperty<?> kProperty, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        String str = (String) this.key;
        MMKV mmkv = (MMKV) this.mmkv;
        // Writing null deletes the key, so the next read gives the default.
        if (obj2 == null) {
            mmkv.removeValueForKey(str);
            return;
        }
        if (obj2 instanceof Integer) {
            mmkv.encode(str, ((Number) obj2).intValue());
            return;
        }
        if (obj2 instanceof Long) {
            mmkv.encode(str, ((Number) obj2).longValue());
            return;
        }
        if (obj2 instanceof Float) {
            mmkv.encode(str, ((Number) obj2).floatValue());
            return;
        }
        if (obj2 instanceof String) {
            mmkv.encode(str, (String) obj2);
        } else if (obj2 instanceof Boolean) {
            mmkv.encode(str, ((Boolean) obj2).booleanValue());
        } else {
            throw new IllegalArgumentException("This type " + this.defaultValue + " can not be saved into Preferences");
        }
    }

    public MmkvPreference(ViewPager2 viewPager2, Object helper, RecyclerView recyclerView) {
        this.key = viewPager2;
        this.defaultValue = helper;
        this.mmkv = recyclerView;
    }
}
