/*
 * Keeps a process-wide map of SharedUserSetting entries keyed by String and persists it as a
 * marshalled Parcel in shared-user.conf under AppPaths.configDir(). ConfigLoader.load reads the
 * whole file, unmarshalls it and replaces the map contents, while ConfigLoader.save writes the map
 * back through Parcel.writeMap, so the file's layout is whatever that call produces. Each entry
 * serialises only its name and appId, and CREATOR rebuilds entries during readHashMap. Load and
 * save lock the map only while touching it, so other code sees consistent contents only if it
 * locks the same object.
 */
package com.zenvolix.lib.system.server.pm

import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import unnamed.AppPaths
import unnamed.CommonUtils

class SharedUserSetting(val name: String?) : Parcelable {
    var appId: Int = 0

    object ConfigLoader {
        @JvmStatic
        fun load() {
            // The parcel is recycled in the outer finally on every path, including the early
            // return after a failure.
            val parcel = Parcel.obtain()
            try {
                try {
                    val shardUserSettingFile =
                        File(AppPaths.configDir(), "shared-user.conf")
                    val bytes = FileInputStream(shardUserSettingFile).run {
                        try {
                            val buffer = ByteArrayOutputStream()
                            val data = ByteArray(100)
                            var len = -1
                            // Reads 100-byte chunks until read returns -1 at end of file; a
                            // 250-byte file takes chunks of 100, 100 and 50.
                            while (read(data, 0, data.size).also { len = it } > 0) {
                                buffer.write(data, 0, len)
                            }
                            buffer.toByteArray()
                        } finally {
                            try {
                                // Close errors are swallowed so they cannot replace the read
                                // result or an exception already thrown.
                                close()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    bytes.run {
                        // unmarshall leaves the position at the end of the data, so
                        // setDataPosition(0) is needed before reading.
                        parcel.unmarshall(this, 0, size)
                        parcel.setDataPosition(0)
                        // The class loader lets readHashMap find SharedUserSetting.CREATOR for the
                        // values; the cast is unchecked, so wrong value types surface only when
                        // entries are used.
                        val tmp = parcel.readHashMap(
                            SharedUserSetting::class.java.classLoader
                        ) as HashMap<String, SharedUserSetting>
                        // Clear and putAll run under one lock so no reader sees a half-replaced
                        // map; if parsing failed above, the old contents stay.
                        synchronized(sharedUserSettings) {
                            sharedUserSettings.clear()
                            sharedUserSettings.putAll(tmp)
                        }
                    }
                } catch (e: Exception) {
                    // Continue without data
                    File(AppPaths.configDir(), "shared-user.conf").apply {
                        // Any failure, whether a missing file, short data or a bad cast, lands
                        // here; a directory at the config path has its children passed to
                        // deleteRecursive first, since File.delete fails on a non-empty directory.
                        if (isDirectory()) {
                            var skipFiles = false
                            try {
                                // Only the parent is canonicalised, so canonical and absolute
                                // forms differ when the entry itself is a symbolic link; then only
                                // the link is deleted, not its target's children. If
                                // canonicalisation throws, skipFiles stays false.
                                val fileToCheck: File = if (this.parent == null) {
                                    this
                                } else {
                                    File(
                                        this.parentFile.canonicalFile,
                                        this.name
                                    )
                                }
                                skipFiles =
                                    fileToCheck.canonicalFile != fileToCheck.absoluteFile
                            } catch (ignored: Exception) {
                            }
                            if (!skipFiles) {
                                list()?.forEach {
                                    CommonUtils.deleteRecursive(File(this, it))
                                }
                            }
                        }
                        delete()
                    }
                    // Returns with the map left unchanged.
                    return
                }
            } finally {
                parcel.recycle()
            }
        }

        /** Writes the map to shared-user.conf. */
        @JvmStatic
        fun save() {
            val parcel = Parcel.obtain()
            try {
                synchronized(sharedUserSettings) {
                    // writeMap writes each key and each value, the values through writeToParcel
                    // below; the lock is released before the file write.
                    parcel.writeMap(sharedUserSettings)
                }
                // writeBytes replaces the file's whole contents.
                File(AppPaths.configDir(), "shared-user.conf").writeBytes(parcel.marshall())
            } finally {
                parcel.recycle()
            }
        }
    }

    /**
     * Reads name then appId, the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        appId = parcel.readInt()
    }

    override fun toString(): String {
        // The identity hash tells apart separate instances that have equal name and appId.
        return "SharedUserSetting{" + Integer.toHexString(System.identityHashCode(this)) + " " + this.name + "/" + this.appId + "}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name);
        dest.writeInt(appId);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val sharedUserSettings = hashMapOf<String, SharedUserSetting>()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedUserSetting> {
            override fun createFromParcel(source: Parcel) = SharedUserSetting(source)

            override fun newArray(size: Int) = arrayOfNulls<SharedUserSetting>(size)
        }
    }
}
