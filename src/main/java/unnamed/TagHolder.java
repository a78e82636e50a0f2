/*
 * Exposes the class's simple name, "TagHolder", as the constant TAG, set in the static
 * initializer.
 */
package unnamed;

public final class TagHolder {
    public static final String TAG;

    static {
        new TagHolder();
        Class<TagHolder> cls = TagHolder.class;
        TAG = cls.getSimpleName();
    }
}
