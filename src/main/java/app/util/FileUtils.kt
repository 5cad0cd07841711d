package app.util

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// The input stream is left open; only the file stream is closed.
fun File.writeStreamToFile(inputStream: InputStream) {
    // Any existing file content is overwritten, not appended.
    FileOutputStream(this).use { output ->
        inputStream.copyTo(output)
    }
}

/**
 * Clears first, so passing this same map as newMap leaves it empty.
 */
fun <K, V> HashMap<K, V>.replaceMapContents(newMap: HashMap<K, V>) {
    this.clear()
    this.putAll(newMap)
}
