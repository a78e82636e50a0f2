/*
 * An Editable.Factory that creates editables through emoji2's SpannableBuilder, passing it the
 * platform's DynamicLayout$ChangeWatcher class when that class can be loaded. If the class cannot
 * be loaded, it falls back to the default factory.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class WatcherEditableFactory extends Editable.Factory {
    public static volatile WatcherEditableFactory instance;
    public static final Object LOCK = new Object();
    public static Class<?> changeWatcherClass;

    @SuppressLint({"PrivateApi"})
    public WatcherEditableFactory() {
        try {
            // Loaded reflectively without running its static initializer. Any failure is swallowed
            // and leaves the field null, which selects the fallback path. Each construction
            // repeats this assignment of the static field.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
        } catch (Throwable th) {
        }
    }

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence source) {
        // Reads the static field once into a local, so the null check and the use see the same
        // value.
        Class watcherClass = changeWatcherClass;
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
