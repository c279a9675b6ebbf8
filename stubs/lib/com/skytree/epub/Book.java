// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parsed book: its spine (one chapter per entry), table of contents and metadata. */
public class Book {
    public final ArrayList<ItemRef> spine = new ArrayList<>();
    public final NavPoints navPoints = new NavPoints();
    public String title;
    public String creator;
    public boolean isRTL;
    public boolean isFixedLayout;
    public int fixedWidth;
    public int fixedHeight;
    /** The plain text of each chapter, in spine order. */
    final List<String> texts = new ArrayList<>();

    /** The title of the table-of-contents entry that points into the chapter, or null. */
    public String getChapterTitle(int chapterIndex) {
        String found = null;
        for (int i = 0; i < navPoints.getSize(); i++) {
            NavPoint np = navPoints.getNavPoint(i);
            if (np.chapterIndex == chapterIndex) return np.text;
            if (np.chapterIndex < chapterIndex) found = np.text;
        }
        return found;
    }

    /** Reads container.xml, the package document, its spine, the table of contents and the chapter texts. */
    static Book parse(SkyProvider provider) throws Exception {
        Book book = new Book();
        String opfPath = null;
        XmlPullParser p = parser(provider.getEntry("META-INF/container.xml"));
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next())
            if (e == XmlPullParser.START_TAG && "rootfile".equals(p.getName()) && opfPath == null)
                opfPath = p.getAttributeValue(null, "full-path");
        if (opfPath == null) throw new IllegalStateException("no package document");
        String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
        Map<String, String[]> manifest = new HashMap<>();
        List<String> idrefs = new ArrayList<>();
        String tocId = null, navHref = null, viewport = null;
        p = parser(provider.getEntry(opfPath));
        String text = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                String name = p.getName();
                if ("item".equals(name)) {
                    String href = p.getAttributeValue(null, "href");
                    manifest.put(p.getAttributeValue(null, "id"), new String[] {href, p.getAttributeValue(null, "media-type")});
                    String props = p.getAttributeValue(null, "properties");
                    if (props != null && props.contains("nav")) navHref = href;
                } else if ("itemref".equals(name)) {
                    idrefs.add(p.getAttributeValue(null, "idref"));
                } else if ("spine".equals(name)) {
                    tocId = p.getAttributeValue(null, "toc");
                    book.isRTL = "rtl".equals(p.getAttributeValue(null, "page-progression-direction"));
                } else if ("meta".equals(name)) {
                    String property = p.getAttributeValue(null, "property");
                    if ("rendition:layout".equals(property)) text = "layout";
                    else if ("fixed-layout".equals(p.getAttributeValue(null, "name")))
                        book.isFixedLayout = "true".equals(p.getAttributeValue(null, "content"));
                }
                if ("title".equals(name) && book.title == null) text = "title";
                if ("creator".equals(name) && book.creator == null) text = "creator";
            } else if (e == XmlPullParser.TEXT && text != null) {
                String value = p.getText().trim();
                if (text.equals("title")) book.title = value;
                else if (text.equals("creator")) book.creator = value;
                else if (text.equals("layout")) book.isFixedLayout = "pre-paginated".equals(value);
                text = null;
            }
        }
        for (String idref : idrefs) {
            String[] item = manifest.get(idref);
            if (item == null) continue;
            ItemRef ref = new ItemRef();
            ref.idref = idref;
            ref.href = item[0];
            ref.mediaType = item[1];
            ref.fullPath = resolve(base, item[0]);
            book.spine.add(ref);
            byte[] data = provider.getEntry(ref.fullPath);
            String html = data == null ? "" : new String(data, StandardCharsets.UTF_8);
            book.texts.add(plainText(html));
            if (viewport == null) viewport = attribute(html, "name=\"viewport\"", "content");
        }
        if (viewport != null) {
            book.fixedWidth = number(viewport, "width");
            book.fixedHeight = number(viewport, "height");
        }
        if (navHref != null) readNav(book, base, resolve(base, navHref), provider);
        else if (tocId != null && manifest.get(tocId) != null) readNcx(book, resolve(base, manifest.get(tocId)[0]), provider);
        return book;
    }

    private static void readNcx(Book book, String path, SkyProvider provider) throws Exception {
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        XmlPullParser p = parser(provider.getEntry(path));
        int depth = 0;
        NavPoint current = null;
        boolean inText = false;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                if ("navPoint".equals(p.getName())) {
                    current = new NavPoint();
                    current.depth = depth++;
                    book.navPoints.addNavPoint(current);
                } else if ("text".equals(p.getName())) inText = current != null;
                else if ("content".equals(p.getName()) && current != null) {
                    current.src = resolve(dir, p.getAttributeValue(null, "src"));
                    current.chapterIndex = book.chapterOf(current.src);
                }
            } else if (e == XmlPullParser.END_TAG) {
                if ("navPoint".equals(p.getName())) depth--;
                if ("text".equals(p.getName())) inText = false;
            } else if (e == XmlPullParser.TEXT && inText && current != null) {
                current.text = p.getText().trim();
            }
        }
    }

    private static void readNav(Book book, String base, String path, SkyProvider provider) throws Exception {
        String dir = path.contains("/") ? path.substring(0, path.lastIndexOf('/') + 1) : "";
        XmlPullParser p = parser(provider.getEntry(path));
        int depth = -1;
        NavPoint current = null;
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG) {
                if ("ol".equals(p.getName())) depth++;
                else if ("a".equals(p.getName()) && depth >= 0) {
                    current = new NavPoint();
                    current.depth = depth;
                    current.src = resolve(dir, p.getAttributeValue(null, "href"));
                    current.chapterIndex = book.chapterOf(current.src);
                    current.text = "";
                    book.navPoints.addNavPoint(current);
                }
            } else if (e == XmlPullParser.END_TAG) {
                if ("ol".equals(p.getName())) depth--;
                if ("a".equals(p.getName())) current = null;
            } else if (e == XmlPullParser.TEXT && current != null) {
                current.text = (current.text + p.getText()).trim();
            }
        }
    }

    private int chapterOf(String src) {
        String path = src.contains("#") ? src.substring(0, src.indexOf('#')) : src;
        for (int i = 0; i < spine.size(); i++) if (spine.get(i).fullPath.equals(path)) return i;
        return 0;
    }

    private static XmlPullParser parser(byte[] data) throws Exception {
        if (data == null) throw new IllegalStateException("missing book entry");
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(new ByteArrayInputStream(data), null);
        return p;
    }

    static String resolve(String base, String href) {
        String path = base + href;
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.equals("..")) { if (!parts.isEmpty()) parts.remove(parts.size() - 1); }
            else if (!part.isEmpty() && !part.equals(".")) parts.add(part);
        }
        return String.join("/", parts);
    }

    private static String attribute(String html, String marker, String name) {
        int at = html.indexOf(marker);
        if (at < 0) return null;
        int tagStart = html.lastIndexOf('<', at), tagEnd = html.indexOf('>', at);
        String tag = html.substring(tagStart, tagEnd);
        int v = tag.indexOf(name + "=\"");
        return v < 0 ? null : tag.substring(v + name.length() + 2, tag.indexOf('"', v + name.length() + 2));
    }

    private static int number(String viewport, String key) {
        for (String part : viewport.split(",")) {
            String[] kv = part.split("=");
            if (kv.length == 2 && kv[0].trim().equals(key)) {
                try { return Integer.parseInt(kv[1].trim()); } catch (NumberFormatException ignored) { }
            }
        }
        return 0;
    }

    /** The readable text of an XHTML chapter: the body without markup, one paragraph a line. */
    static String plainText(String html) {
        String s = html.replaceAll("(?is)<head.*?</head>", "")
                .replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br[^>]*>", "\n")
                .replaceAll("(?i)</(p|div|h[1-6]|li|tr|blockquote|section)>", "\n")
                .replaceAll("(?s)<[^>]*>", "")
                .replaceAll("[ \\t\\r\\x0B\\f]+", " ")
                .replaceAll(" *\n *", "\n")
                .replaceAll("\n{2,}", "\n");
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int semi = c == '&' ? s.indexOf(';', i) : -1;
            if (semi > i && semi - i < 10) {
                String entity = s.substring(i + 1, semi);
                String value = entity.equals("amp") ? "&" : entity.equals("lt") ? "<" : entity.equals("gt") ? ">"
                        : entity.equals("quot") ? "\"" : entity.equals("apos") ? "'" : entity.equals("nbsp") ? " " : null;
                try {
                    if (value == null && entity.startsWith("#x")) value = String.valueOf((char) Integer.parseInt(entity.substring(2), 16));
                    else if (value == null && entity.startsWith("#")) value = String.valueOf((char) Integer.parseInt(entity.substring(1)));
                } catch (NumberFormatException ignored) { }
                if (value != null) { out.append(value); i = semi + 1; continue; }
            }
            out.append(c);
            i++;
        }
        return out.toString().trim();
    }
}
