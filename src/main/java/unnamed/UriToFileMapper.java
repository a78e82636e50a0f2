/*
 * Acts as a Coil mapper in one of two modes chosen by type: 0 turns a local file Uri into a File,
 * and any other value parses a String into a Uri. In mode 0, returning null tells Coil that this
 * mapper does not apply.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import coil.map.Mapper;
import coil.request.Options;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public final class UriToFileMapper implements Mapper<Object, Object> {
    public final int type;

    public UriToFileMapper(int i) {
        this.type = i;
    }

    @Override // coil.map.Mapper
    public final Object map(Object data, Options callContext) {
        boolean z;
        switch (this.type) {
            case 0:
                Uri uri = (Uri) data;
                if (Intrinsics.areEqual(uri.getScheme(), "file") && Intrinsics.areEqual((String) CollectionsKt.firstOrNull(uri.getPathSegments()), "android_asset")) {
                    z = false;
                } else {
                    String scheme = uri.getScheme();
                    if (!(scheme == null || Intrinsics.areEqual(scheme, "file"))) {
                        z = false;
                    } else {
                        String path = uri.getPath();
                        if (path == null) {
                            path = "";
                        }
                        if (path.length() > 0 && CharsKt.equals(path.charAt(0), '/', false) && (String) CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                }
                File file;
                if (z) {
                    String filePath = uri.getPath();
                    Intrinsics.checkNotNull(filePath);
                    file = new File(filePath);
                } else {
                    file = null;
                }
                return file;
            default:
                Uri parsed = Uri.parse((String) data);
                Intrinsics.checkNotNullExpressionValue(parsed, "parse(this)");
                return parsed;
        }
    }
}
