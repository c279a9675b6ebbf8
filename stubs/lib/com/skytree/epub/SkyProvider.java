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

    /**
     * Loads every entry of baseDirectory/fileName into memory. A book that lies unzipped beside its archive (in
     * the folder named as the file less ".epub", as a download leaves it) is read entry by entry from that
     * folder through the ContentListener, so that files stored encrypted are opened by the app's own stream;
     * the archive then only lists the entries.
     */
    void open(String baseDirectory, String fileName) throws IOException {
        String folder = fileName.replaceFirst("\\.epub$", "");
        boolean unzipped = contentListener != null && !folder.equals(fileName) && contentListener.isExists(baseDirectory, folder);
        InputStream in = contentListener != null && !unzipped
                ? contentListener.getInputStream(baseDirectory, fileName)
                : new FileInputStream(new File(baseDirectory, fileName));
        if (in == null) throw new IOException("cannot open " + baseDirectory + "/" + fileName);
        Map<String, byte[]> read = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                InputStream source = unzipped ? contentListener.getInputStream(baseDirectory, folder + "/" + entry.getName()) : zip;
                if (source == null) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n;
                while ((n = source.read(buffer)) > 0) out.write(buffer, 0, n);
                if (unzipped) source.close();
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
