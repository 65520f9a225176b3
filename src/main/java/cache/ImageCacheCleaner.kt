package cache

import java.io.File

/** Removes the pictures the app saved for itself (photos taken, images shared). */
object ImageCacheCleaner {

    /** Deletes everything inside [directory]; the directory itself stays. A null directory is skipped. */
    fun clean(directory: File?) {
        directory?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
