/*
 * Splits device storage into this app's share, other used space and free space, and formats byte
 * counts for display. getStorageStatsUsage asks StorageStatsManager about the default volume and
 * this package, while getInternalStorageUsage uses StatFs on the data partition and sums the files
 * under the app's data directory. Both return a StorageUsage whose other part is used space minus
 * the app's share, so the two results can differ for the same device. formatBytes is independent
 * of both and turns a count into a grouped number with an optional KB or MB suffix.
 */
package unnamed

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import java.io.File

class StorageSizeCalculator {
    /**
     * Throws when either system service is missing; queryStatsForPackage can also throw, for
     * example IOException, and that propagates to the caller.
     */
    @Throws(Exception::class)
    fun getStorageStatsUsage(context: Context): StorageUsage {
        val storageStatsManager = ContextCompat.getSystemService(context, StorageStatsManager::class.java)
        val storageManager = ContextCompat.getSystemService(context, StorageManager::class.java)

        if (storageManager == null || storageStatsManager == null) {
            throw Exception("Storage information not available!")
        }

        // UUID_DEFAULT selects the primary shared storage volume.
        val storageUuid = StorageManager.UUID_DEFAULT
        val availableBytes = storageStatsManager.getFreeBytes(storageUuid)
        val totalBytes = storageStatsManager.getTotalBytes(storageUuid)
        val usedBytes = totalBytes - availableBytes
        val user = Process.myUserHandle()
        val storageStats =
            storageStatsManager.queryStatsForPackage(storageUuid, context.packageName, user)
        // The app's share is its code size plus its data size as reported by the system.
        val appBytes = storageStats.appBytes + storageStats.dataBytes
        // For example, 64,000 MB total and 24,000 MB free give 40,000 MB used; with an app share
        // of 2,000 MB, other is 38,000 MB.
        val otherUsedBytes = usedBytes - appBytes

        return StorageUsage(
            otherBytes = otherUsedBytes,
            appBytes = appBytes,
            availableBytes = availableBytes,
        )
    }

    /**
     * The app's share here is only the files found under its data directory, counted by walking
     * the tree.
     */
    fun getInternalStorageUsage(context: Context): StorageUsage {
        // Calculate the available and total space of the internal storage in bytes
        val availableBytes = StatFs(Environment.getDataDirectory().path).availableBytes
        val totalBytes = StatFs(Environment.getDataDirectory().path).totalBytes

        // Calculate the used space in bytes
        val usedBytes = totalBytes - availableBytes

        // Get the app's data directory path
        val packageManager = context.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val appPath = packageInfo.applicationInfo.dataDir

        // Calculate the size of the app's data directory
        val appDataDirectory = File(appPath)
        val appDataBytes = calculateDirectorySize(appDataDirectory)

        // Calculate the size of the rest of the used space (excluding app data)
        val otherUsedBytes = usedBytes - appDataBytes

        return StorageUsage(
            otherBytes = otherUsedBytes,
            appBytes = appDataBytes,
            availableBytes = availableBytes,
        )
    }

    /**
     * Sums file lengths recursively; directories add only what they contain, and a path that does
     * not exist counts as 0.
     */
    private fun calculateDirectorySize(directory: File): Long {
        var size: Long = 0
        if (directory.exists()) {
            val fileList = directory.listFiles()
            for (file in fileList) {
                size += if (file.isDirectory) {
                    calculateDirectorySize(file)
                } else {
                    file.length()
                }
            }
        }
        return size
    }

    /**
     * Divides by 1024 at most twice with integer truncation, so sizes above a gigabyte stay in MB.
     * For example, 3,000,000,000 becomes 2,929,687 KB, then 2,861 MB, and returns "2,861 MB"; 512
     * returns "512".
     */
    fun formatBytes(bytes: Long): String {
        var result = bytes
        var suffix: String? = null
        if (result >= 1024) {
            suffix = "KB"
            result /= 1024
            if (result >= 1024) {
                suffix = "MB"
                result /= 1024
            }
        }
        val resultBuffer = StringBuilder(java.lang.Long.toString(result))
        // Commas are inserted from the right, so earlier insertions do not shift later offsets;
        // "2861" gets a comma at offset 1 and the loop stops at -2.
        var commaOffset = resultBuffer.length - 3
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',')
            commaOffset -= 3
        }
        if (suffix != null) resultBuffer.append(" ").append(suffix)
        return resultBuffer.toString()
    }
}
