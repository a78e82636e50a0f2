/*
 * Packs files and directory trees into a zip and unpacks selected entries into target directories.
 * compressZip turns each ZipItem into one entry; for a directory it writes one entry per file or
 * empty folder found by listRelativePaths. decompressZip maps entry-name prefixes to output
 * directories and checks each resolved path with isWithinDir before writing. Both copy through a
 * 2048-byte buffer and turn I/O failures while copying into a logged false result.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * For compressZip, path is the source file or directory and entryName the name inside the
     * archive; for decompressZip, path is an entry-name prefix and entryName the output directory.
     */
    public static final class ZipItem {
        public final String path;
        public String entryName;

        public ZipItem(String path, String entryName) {
            this.path = path;
            this.entryName = entryName;
        }

        /**
         * Leaves entryName null, so compressZip names the entry after the source file.
         */
        public ZipItem(String path) {
            this.path = path;
        }
    }

    @SuppressWarnings({"StringConcatenationMissingWhitespace", "ConstantConditions"})
    public static boolean compressZip(String zipPath, ArrayList<ZipItem> zipItems) throws IOException {
        File zipFile = new File(zipPath);
        // Creating a missing archive and its parent directories happens outside the try, so those
        // failures throw IOException rather than returning false.
        if (!zipFile.exists()) {
            File parent = zipFile.getParentFile();
            if (parent == null) {
                throw new IOException("The ParentFile of " + zipFile + " is null.");
            }

            if (!parent.exists() && !parent.mkdirs()) {
                throw new IOException("Zip folder " + parent.getAbsolutePath() + " can't be created.");
            }

            if (!zipFile.createNewFile()) {
                throw new IOException(StringHelper.concat("Zip file ", zipPath, " can't be created."));
            }
        }

        byte[] buffer = new byte[2048];
        ZipOutputStream zipOut = null;
        FileOutputStream zipFileOut = null;
        FileInputStream entryFileIn = null;

        try {
            // Opening the stream truncates any existing archive, so items replace its old
            // contents.
            zipFileOut = new FileOutputStream(zipFile);
            zipOut = new ZipOutputStream(zipFileOut);

            for (ZipItem zipItem : zipItems) {
                String path = zipItem.path;
                String entryName = zipItem.entryName;
                File itemFile = new File(path);
                if (TextUtils.isEmpty(entryName)) {
                    entryName = itemFile.getName();
                }

                int length;
                // A plain file becomes one entry; anything else is walked as a directory.
                if (itemFile.isFile()) {
                    ZipEntry zipEntry = new ZipEntry(entryName);
                    zipOut.putNextEntry(zipEntry);
                    entryFileIn = new FileInputStream(itemFile.getAbsolutePath());

                    while ((length = entryFileIn.read(buffer)) > 0) {
                        zipOut.write(buffer, 0, length);
                    }
                    // Each input stream is closed once its file is copied; the finally block
                    // closes whatever is still open.
                    Logger3.closeQuietly(entryFileIn);
                } else {
                    for (String relativePath : listRelativePaths(itemFile)) {
                        String separator = File.separator;
                        // E.g. item directory a with entryName a and relative path b/c.txt becomes
                        // entry a/b/c.txt; relative paths ending in the separator are empty
                        // folders and get an entry with no data.
                        String childEntryName = entryName + separator + relativePath;
                        zipOut.putNextEntry(new ZipEntry(childEntryName));
                        if (!relativePath.endsWith(separator)) {
                            entryFileIn = new FileInputStream(itemFile.getAbsolutePath() + separator + relativePath);

                            while ((length = entryFileIn.read(buffer)) > 0) {
                                zipOut.write(buffer, 0, length);
                            }
                            Logger3.closeQuietly(entryFileIn);
                        }
                    }
                }
            }

            Logger3.closeQuietly(entryFileIn);
            zipOut.closeEntry();
            return true;
        } catch (IOException e) {
            Logger3.logError("FDataHelper", "Compress zip fail !!!", e);
            e.printStackTrace();
            return false;
        } finally {
            Logger3.closeQuietly(entryFileIn, zipOut, zipFileOut);
        }
    }

    @SuppressWarnings({"StringConcatenationMissingWhitespace", "ResultOfMethodCallIgnored"})
    public static boolean decompressZip(String zipPath, ArrayList<ZipItem> zipItems) {
        byte[] buffer = new byte[2048];

        boolean isSuccess;
        ZipFile zipFile = null;
        try {
            Map<String, String> entryPathMap = new HashMap<>();

            for (ZipItem zipItem : zipItems) {
                String entryName = zipItem.entryName;
                // A trailing separator on the output directory is dropped, so joining with a
                // separator below adds exactly one.
                if(entryName.endsWith(File.separator))
                    entryName = entryName.substring(0, entryName.length() - 1);
                entryPathMap.put(zipItem.path, entryName);
            }

            zipFile = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                File outFile = null;
                // The first matching prefix in HashMap iteration order wins, so with overlapping
                // prefixes the chosen directory is not fixed.
                for (String entryPath : entryPathMap.keySet()) {
                    if (zipEntry.getName().startsWith(entryPath)) {
                        String decompressPath = entryPathMap.get(entryPath);
                        // The part after the prefix, e.g. prefix data/ and entry data/x/y.txt give
                        // x/y.txt under the mapped directory.
                        String relativePath = zipEntry.getName().substring(entryPath.length());
                        File baseDir = new File(decompressPath + File.separator);
                        outFile = new File(decompressPath + File.separator + relativePath);
                        // An entry whose name resolves outside the directory, such as one
                        // containing ../, aborts the whole extraction; files already written stay.
                        if (!isWithinDir(baseDir, outFile)) {
                            throw new IOException("Zip entry " + zipEntry.getName() + " is outside of " + decompressPath);
                        }

                        // Create the directory itself, or the parent of a file, if missing.
                        if (zipEntry.isDirectory()) {
                            CommonUtils.ensureDirectory(outFile);
                        } else {
                            File parentFile = outFile.getParentFile();
                            if (parentFile != null && !parentFile.exists()) {
                                CommonUtils.ensureDirectory(parentFile);
                            }
                        }
                        break;
                    }
                }

                // Entries matching no prefix leave outFile null and are skipped, as are
                // directories.
                if (outFile != null && !outFile.isDirectory()) { // skip dir
                    FileOutputStream outStream = new FileOutputStream(outFile);
                    InputStream zipIn = zipFile.getInputStream(zipEntry);
                    try {
                        int length;
                        while ((length = zipIn.read(buffer)) != -1) {
                            outStream.write(buffer, 0, length);
                        }
                    } finally {
                        Logger3.closeQuietly(outStream, zipIn);
                    }
                }
            }

            isSuccess = true;
        } catch (Throwable e) {
            // Any throwable, including the path check's IOException, ends extraction with false.
            isSuccess = false;
            Logger3.logError("FDataHelper", "Decompression zip fail !!!", e);
            e.printStackTrace();
        } finally {
            Logger3.closeQuietly(zipFile);
        }

        return isSuccess;
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(dirPath)) {
            return true;
        }
        // Appending the separator stops a sibling such as /data/out2 from matching /data/out.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    // Lists the files under dir relative to it; empty directories end with File.separator.
    public static ArrayList<String> listRelativePaths(File dir) {
        // Walks the tree depth-first with an explicit stack instead of recursion; the output
        // follows stack pop order, not sorted names.
        ArrayList<String> relativePaths = new ArrayList<>();
        // A plain file yields just its own name, and a path that is neither a file nor a directory
        // yields an empty list.
        if (dir.isFile()) {
            relativePaths.add(dir.getName());
        } else {
            Stack<File> pending = new Stack<>();
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        pending.push(child);
                    }
                }

                while (!pending.isEmpty()) {
                    File current = pending.pop();
                    if (current.isFile()) {
                        String dirPath = dir.getAbsolutePath();
                        // Cuts the directory path and one separator, e.g. dir /x and file
                        // /x/y/z.txt give y/z.txt.
                        String relativePath = current.getAbsolutePath().substring(dirPath.length() + 1);
                        relativePaths.add(relativePath);
                    } else if (current.isDirectory()) {
                        File[] subFiles = current.listFiles();
                        // A directory that is empty or cannot be listed is recorded with a
                        // trailing separator, so compressZip still writes an entry for it.
                        if (subFiles != null && subFiles.length != 0) {
                            for (File subFile : subFiles) {
                                pending.push(subFile);
                            }
                        } else {
                            String dirPath = dir.getAbsolutePath();
                            String relativePath = current.getAbsolutePath().substring(dirPath.length() + 1);
                            relativePaths.add(relativePath + File.separator);
                        }
                    }
                }
            }
        }

        return relativePaths;
    }
}
