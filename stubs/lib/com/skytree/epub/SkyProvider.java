// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the entries of an EPUB archive. The archive is read through the ContentListener when one is
 * set (so an encrypted book is opened by the app's own stream), else straight from the file.
 */
public class SkyProvider {
    private ContentListener contentListener;
    private Map<String, byte[]> entries;

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    /** Loads every entry of baseDirectory/fileName into memory. */
    void open(String baseDirectory, String fileName) throws IOException {
        InputStream in = contentListener != null
                ? contentListener.getInputStream(baseDirectory, fileName)
                : new FileInputStream(new File(baseDirectory, fileName));
        if (in == null) throw new IOException("cannot open " + baseDirectory + "/" + fileName);
        Map<String, byte[]> read = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n;
                while ((n = zip.read(buffer)) > 0) out.write(buffer, 0, n);
                read.put(entry.getName(), out.toByteArray());
            }
        }
        entries = read;
    }

    /** The bytes of one archive entry, or null when the book has none under that path. */
    byte[] getEntry(String path) {
        return entries == null ? null : entries.get(path);
    }
}
