/*
 * Maps each document id to a file named id plus ".html" and the stylesheet to "styles.css", all
 * inside the application's private files directory read once at construction.
 */
package pl.branerix.aktyprawne.storage;

import android.app.Application;

import java.io.File;

public class StorageManagerImpl implements StorageManager {

    private final File filesDir;

    @Override
    public File documentFile(String id) {
        File file = new File(filesDir.getAbsolutePath() + File.separator + id + ".html");
        return file;
    }

    @Override
    public boolean isFileOlder(String id, long lastModified) {
        File file = documentFile(id);
        // A missing file counts as not older; the argument must be epoch milliseconds to match
        // File.lastModified.
        return file.exists() && file.lastModified() < lastModified;
    }

    @Override
    public File cssFile() {
        return new File(filesDir.getAbsoluteFile() + File.separator + "styles.css");
    }

    public StorageManagerImpl(Application application) {
        filesDir = application.getFilesDir();
    }
}
