/*
 * Locates local files for documents by id and a single shared stylesheet file.
 */
package pl.branerix.aktyprawne.storage;

import java.io.File;

public interface StorageManager {


    File documentFile(String id);

    boolean isFileOlder(String id, long lastModified);

    File cssFile();
}
