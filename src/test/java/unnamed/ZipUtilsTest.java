/*
 * Checks ZipUtils export and import: compressZip packs each source folder under a name prefix, and
 * decompressZip maps each prefix back to a target folder. The round trip covers nested files, an
 * empty folder and a target given with a trailing separator. The second test makes sure an archive
 * with an entry whose path climbs out of its target through ".." is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Makes missing parent folders first, since the test paths are nested.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filesAndFoldersSurviveARoundTrip() throws Exception {
        File data = tmp.newFolder("data");
        write(new File(data, "shared_prefs/a.xml"), "<map/>");
        write(new File(data, "files/deep/b.bin"), "bytes");
        new File(data, "cache").mkdirs();
        File ext = tmp.newFolder("ext");
        write(new File(ext, "c.txt"), "external");

        ArrayList<ZipUtils.ZipItem> items = new ArrayList<>();
        items.add(new ZipUtils.ZipItem(data.getPath(), "private"));
        items.add(new ZipUtils.ZipItem(ext.getPath(), "external"));
        // The out folder doesn't exist yet, so the assert also needs compressZip to create the
        // zip's parent folder.
        File zip = new File(tmp.getRoot(), "out/export.zip");
        assertTrue(ZipUtils.compressZip(zip.getPath(), items));

        File privateOut = new File(tmp.getRoot(), "restored/private");
        File externalOut = new File(tmp.getRoot(), "restored/external/");
        ArrayList<ZipUtils.ZipItem> targets = new ArrayList<>();
        // For import the ZipItem arguments come the other way round: zip prefix first, target
        // folder second.
        targets.add(new ZipUtils.ZipItem("private/", privateOut.getPath()));
        // The external target carries a trailing separator and the private one doesn't; both must
        // restore into the right folder.
        targets.add(new ZipUtils.ZipItem("external/", externalOut.getPath() + File.separator));
        assertTrue(ZipUtils.decompressZip(zip.getPath(), targets));

        assertEquals("<map/>", read(new File(privateOut, "shared_prefs/a.xml")));
        assertEquals("bytes", read(new File(privateOut, "files/deep/b.bin")));
        assertTrue(new File(privateOut, "cache").isDirectory());
        assertEquals("external", read(new File(externalOut, "c.txt")));
    }

    @Test
    public void entryPointingOutsideTheTargetIsRefused() throws Exception {
        File zip = tmp.newFile("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits under the private prefix, but taken from a/target the path
            // ../../escaped.txt resolves two levels up, to escaped.txt in the temporary root.
            out.putNextEntry(new ZipEntry("private/../../escaped.txt"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File target = new File(tmp.getRoot(), "a/target");
        ArrayList<ZipUtils.ZipItem> targets = new ArrayList<>();
        targets.add(new ZipUtils.ZipItem("private/", target.getPath()));

        // The whole import reports failure, and nothing is written at the escaped path.
        assertFalse(ZipUtils.decompressZip(zip.getPath(), targets));
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }
}
