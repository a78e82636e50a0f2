package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * type 0 maps a Uri to a File or null; any other type parses a String into a Uri.
 */
public final class UriToFileMapper implements Mapper {
    public final int type;

    public UriToFileMapper(int i) {
        this.type = i;
    }

    @Override // unnamed.Mapper
    public final Object map(Object data, CallContext callContext) {
        boolean z;
        switch (this.type) {
            case 0:
                Uri uri = (Uri) data;
                Bitmap.Config[] configArr = BitmapConfigs.VALUES;
                if (Intrinsics.areEqual(uri.getScheme(), "file") && Intrinsics.areEqual((String) UnsignedUtils.firstOrNull(uri.getPathSegments()), "android_asset")) {
                    z = false;
                } else {
                    String scheme = uri.getScheme();
                    // Only a missing scheme or "file" can map to a File.
                    if (!(scheme == null || Intrinsics.areEqual(scheme, "file"))) {
                        z = false;
                    } else {
                        String path = uri.getPath();
                        if (path == null) {
                            path = "";
                        }
                        // The path must be absolute and have at least one segment; "/" alone or
                        // "rel/x" give null.
                        if (path.length() > 0 && StringsKt.charsEqual(path.charAt(0), '/', false) && (String) UnsignedUtils.firstOrNull(uri.getPathSegments()) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                }
                File file;
                if (z) {
                    String filePath = uri.getPath();
                    // Non-null here, since the path passed the checks above.
                    Intrinsics.checkNotNull(filePath);
                    file = new File(filePath);
                } else {
                    file = null;
                }
                return file;
            default:
                // Uri.parse does not validate, so any string yields a Uri.
                Uri parsed = Uri.parse((String) data);
                Intrinsics.checkNotNullExpressionValue(parsed, "parse(this)");
                return parsed;
        }
    }
}
