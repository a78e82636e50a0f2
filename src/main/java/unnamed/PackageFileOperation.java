/*
 * Performs one of three file steps on an installed package, chosen by the op code given at
 * construction, and returns 0 for success or -1 for failure. Op 0 passes the APK and the package
 * lib directory to SdkUtils.copyNativeLibs. When option flag 2 is set, it then moves or copies the
 * APK to the package's APK path and points baseCodePath at it. Op 1 clears and deletes the package
 * directory, then recreates the package and lib directories; any other op clears and deletes
 * without recreating.
 */
package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.io.File;
import java.io.IOException;

public final class PackageFileOperation implements PackageOperation {
   public final int op;

   @Override
   public final int execute(FPackageSettings ps, InstallOption option, int userId) {
      switch(this.op) {
      // The library step is skipped when flag 1 is set and the package reports ABI compatibility.
      // Any exception in it, path lookups included, returns -1 before the APK step runs.
      case 0: {
         copyLibs: {
            try {
               if(option.isFlag(1)) {
                  FPackage pkg = ps.pkg;
                  if(pkg.isCompatibleWithAbi()) {
                     break copyLibs;
                  }
               }

               File apk = new File(ps.pkg.baseCodePath);
               File root = AppPaths.rootDir();
               String packageName = ps.pkg.packageName;
               SdkUtils.copyNativeLibs(apk, AppPaths.getLibDir(packageName));
            } catch (Exception e) {
               e.printStackTrace();
               return -1;
            }
         }

         // Without flag 2 the APK stays at its current path and baseCodePath is left unchanged.
         if(!option.isFlag(2)) {
            option.isFlag(1);
            return 0;
         }

         File apk = new File(ps.pkg.baseCodePath);
         File root = AppPaths.rootDir();
         String packageName = ps.pkg.packageName;
         File target = AppPaths.getApkFile(packageName);

         try {
            if(option.isFlag(8)) {
               // File.renameTo returns false instead of throwing when the move fails, for example
               // across filesystems, so copying is the fallback. Without flag 8 the APK is always
               // copied.
               if(!apk.renameTo(target)) {
                  CommonUtils.copy2TargetFile(apk, target);
               }
            } else {
               CommonUtils.copy2TargetFile(apk, target);
            }

            // Reached only when neither the rename nor the copy threw, so baseCodePath changes
            // only after the transfer step completes.
            ps.pkg.baseCodePath = target.getAbsolutePath();
            return 0;
         } catch (IOException e) {
            // An IOException leaves baseCodePath on the original APK and falls through to return
            // -1.
            e.printStackTrace();
         }

         return -1;
      }
      case 1: {
         File root = AppPaths.rootDir();
         String packageName = ps.pkg.packageName;
         File dir = AppPaths.getPackageDir(packageName);
         // Clears two levels. Entries inside child directories are deleted recursively, then
         // each child is deleted. File.delete fails on a non-empty directory.
         if(dir.isDirectory()) {
            // a symlinked directory is only unlinked, never descended into
            boolean isSymlink = false;

            try {
               File resolved;
               if(dir.getParent() == null) {
                  resolved = dir;
               } else {
                  File canonicalParent = dir.getParentFile().getCanonicalFile();
                  String name = dir.getName();
                  resolved = new File(canonicalParent, name);
               }

               // Rebuilding the path from the canonical parent isolates the last element. If that
               // element is a symlink, its canonical form differs from the absolute path: a link
               // /a/x to /b/y yields /b/y versus /a/x. If the check throws, the flag stays false
               // and the directory is treated as real.
               isSymlink = !resolved.getCanonicalFile().equals(resolved.getAbsoluteFile());
            } catch (Exception ignored) {
            }

            if(!isSymlink) {
               // list() gives null on an I/O error, and then no child is touched.
               String[] names = dir.list();
               if(names != null) {
                  int length = names.length;
                  int index = 0;

                  while(index < length) {
                     String childName = names[index];
                     index++;
                     File child = new File(dir, childName);
                     // Plain files skip this block and go straight to delete. A child directory
                     // gets the same symlink test as the package directory.
                     if(child.isDirectory()) {
                        boolean childIsSymlink = false;

                        try {
                           File resolvedChild;
                           if(child.getParent() == null) {
                              resolvedChild = child;
                           } else {
                              File canonicalParent = child.getParentFile().getCanonicalFile();
                              String name = child.getName();
                              resolvedChild = new File(canonicalParent, name);
                           }

                           childIsSymlink = !resolvedChild.getCanonicalFile().equals(resolvedChild.getAbsoluteFile());
                        } catch (Exception ignored) {
                        }

                        if(!childIsSymlink) {
                           String[] childNames = child.list();
                           if(childNames != null) {
                              int childLength = childNames.length;
                              int childIndex = 0;

                              while(childIndex < childLength) {
                                 String entry = childNames[childIndex];
                                 childIndex++;
                                 CommonUtils.deleteRecursive(new File(child, entry));
                              }
                           }
                        }
                     }

                     // Removes a file, a child directory that has now been emptied, or only the
                     // link for a symlinked child. The result is ignored, so anything left over
                     // stays without any error.
                     child.delete();
                  }
               }
            }
         }

         // Returns false without error if the directory is missing or could not be emptied.
         dir.delete();
         String packageDirName = ps.pkg.packageName;
         // These two calls after the clear are the only difference between op 1 and the default
         // branch.
         CommonUtils.ensureDirectory(AppPaths.getPackageDir(packageDirName));
         String libDirName = ps.pkg.packageName;
         CommonUtils.ensureDirectory(AppPaths.getLibDir(libDirName));
         return 0;
      }
      default: {
         File root = AppPaths.rootDir();
         String packageName = ps.pkg.packageName;
         File dir = AppPaths.getPackageDir(packageName);
         // Same two-level clear and symlink handling as op 1.
         if(dir.isDirectory()) {
            // a symlinked directory is only unlinked, never descended into
            boolean isSymlink = false;

            try {
               File resolved;
               if(dir.getParent() == null) {
                  resolved = dir;
               } else {
                  File canonicalParent = dir.getParentFile().getCanonicalFile();
                  String name = dir.getName();
                  resolved = new File(canonicalParent, name);
               }

               isSymlink = !resolved.getCanonicalFile().equals(resolved.getAbsoluteFile());
            } catch (Exception ignored) {
            }

            if(!isSymlink) {
               String[] names = dir.list();
               if(names != null) {
                  int length = names.length;
                  int index = 0;

                  while(index < length) {
                     String childName = names[index];
                     index++;
                     File child = new File(dir, childName);
                     if(child.isDirectory()) {
                        boolean childIsSymlink = false;

                        try {
                           File resolvedChild;
                           if(child.getParent() == null) {
                              resolvedChild = child;
                           } else {
                              File canonicalParent = child.getParentFile().getCanonicalFile();
                              String name = child.getName();
                              resolvedChild = new File(canonicalParent, name);
                           }

                           childIsSymlink = !resolvedChild.getCanonicalFile().equals(resolvedChild.getAbsoluteFile());
                        } catch (Exception ignored) {
                        }

                        if(!childIsSymlink) {
                           String[] childNames = child.list();
                           if(childNames != null) {
                              int childLength = childNames.length;
                              int childIndex = 0;

                              while(childIndex < childLength) {
                                 String entry = childNames[childIndex];
                                 childIndex++;
                                 CommonUtils.deleteRecursive(new File(child, entry));
                              }
                           }
                        }
                     }

                     child.delete();
                  }
               }
            }
         }

         // Nothing is recreated, and 0 is returned whether or not the delete succeeded.
         dir.delete();
         return 0;
      }
      }
   }

   /**
    * Selects the execute branch: 0, 1, or any other value.
    */
   public PackageFileOperation(int op) {
      this.op = op;
   }
}
