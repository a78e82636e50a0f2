/*
 * Holds an image URI with its width, height, rotation and enabled flag; the constructor throws
 * NullPointerException through getClass when uri is null.
 */
package unnamed;

import android.net.Uri;

public final class ImageSpec {
    public final boolean enabled;
    public final int height;
    public final int rotation;
    public final Uri uri;
    public final int width;

    @Deprecated
    public ImageSpec(Uri uri, int width, int height, boolean enabled, int rotation) {
        uri.getClass();
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.rotation = rotation;
    }
}
