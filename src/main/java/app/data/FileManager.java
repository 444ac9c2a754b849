/*
 * Saves and loads whole strings as UTF-8 files in the app's private files directory, each file
 * named by the caller. read loads a whole file into memory, write replaces any existing content,
 * and delete removes one file; JsonCacheManager keeps its cache on top of these three calls.
 */
package app.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes named text files in the app's private files directory.
 */
public class FileManager {
    private final File directory;

    public FileManager(Context context) {
        this.directory = context.getFilesDir();
    }

    /**
     * The file's text, or null when there is no file of that name.
     */
    public String read(String fileName) throws IOException {
        File file = new File(directory, fileName);
        // A missing file is not an error: null lets callers treat it as nothing saved.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public void write(String fileName, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(directory, fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public void delete(String fileName) {
        // The boolean that File.delete returns is ignored, so deleting an absent file neither
        // fails nor reports anything.
        new File(directory, fileName).delete();
    }
}
