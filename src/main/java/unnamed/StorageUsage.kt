package unnamed

/**
 * Device storage split into the bytes of other apps and files, this app's bytes and free bytes.
 */
class StorageUsage(otherBytes: Long, appBytes: Long, availableBytes: Long) {
    val storageUsed = otherBytes
    val storageUsedByThisApp = appBytes
    val storageFree = availableBytes
}
