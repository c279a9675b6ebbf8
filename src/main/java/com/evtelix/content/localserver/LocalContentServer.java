/*
 * Serves bundle content to an on-device client over local HTTP using NanoHTTPD. serve routes each
 * request: assessment URIs go to the assessment service and come back through ResponseConverter,
 * URIs containing "/tincan/" go to the TinCan handler, and GET requests are served as files under
 * homeDir. File requests pass through serveFile2, which vets the path and lets serveDirectory
 * redirect, list or defer to an index page. serveFileContent then streams full or ranged bytes
 * through the bundle's CipherStreamFactory. The static port and baseUrl are shared by every
 * instance, and the constructor rewrites baseUrl's scheme, so getServerUrl and getTinCanUrl
 * reflect the last server built.
 */
package com.evtelix.content.localserver;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import app.loader.ContentLoader;
import fi.iki.elonen.NanoHTTPD;
import services.AssessmentService;
import crypto.AesStreamFactory;
import crypto.CipherStreamFactory;
import crypto.EmptyDataSource;
import crypto.SeekableSource;
import lrs.server.LrsLog;
import lrs.server.LrsUtils;

public class LocalContentServer extends NanoHTTPD {

    /**
     * Picked once when the class loads, so every instance and the static getTinCanUrl use the same
     * port, somewhere from 1024 to 49151.
     */
    public static final int port = randomPort();
    /**
     * Scheme and host used to build URLs; the constructor overwrites it with http or https, while
     * the bound host comes from the constructor's host argument.
     */
    public static String baseUrl = "http://127.0.0.2";

    /**
     * Maps a lower-case file extension to a MIME type; it is filled once by the static block and
     * read by getMimeType.
     */
    private static final Hashtable mimeTypes = new Hashtable<String, String>();

    static {
        // The default tokenizer splits on spaces and tabs, so tokens come in extension and type
        // pairs; the repeated gif entry just puts the same value again.
        StringTokenizer st = new StringTokenizer(
                "css		text/css "
                        + "htm		text/html "
                        + "html		text/html "
                        + "xml		text/xml "
                        + "xhtml	text/html "
                        + "txt		text/plain "
                        + "asc		text/plain "
                        + "gif		image/gif "
                        + "jpg		image/jpeg "
                        + "jpeg		image/jpeg "
                        + "png		image/png "
                        + "svg		image/svg+xml "
                        + "gif		image/gif "
                        + "mp3		audio/mpeg "
                        + "m3u		audio/mpeg-url "
                        + "mp4		video/mp4 "
                        + "ogv		video/ogg "
                        + "flv		video/x-flv "
                        + "mov		video/quicktime "
                        + "swf		application/x-shockwave-flash "
                        + "js			application/javascript "
                        + "pdf		application/pdf "
                        + "doc		application/msword "
                        + "ogg		application/x-ogg "
                        + "zip		application/octet-stream "
                        + "exe		application/octet-stream "
                        + "class	application/octet-stream ");
        while (st.hasMoreTokens())
            mimeTypes.put(st.nextToken(), st.nextToken());
    }

    private final Resources resources;
    private final boolean secure;
    private File homeDir;
    private final TinCanRequestHandler tinCanHandler;

    private final String contextPath;
    private AssessmentService assessmentService;
    private final ContentLoader contentLoader;

    /**
     * Cache from bundle id to stream factory that holds at most one entry, see
     * resolveContentSource.
     */
    private Map<String, CipherStreamFactory> contentSources = new HashMap<>();

    public LocalContentServer(Resources resources, boolean secure, File homeDir, ContentLoader contentLoader, TinCanRequestHandler tinCanHandler, String contextPath, String host) {
        // Binds NanoHTTPD to the given host and the class-wide random port.
        super(host, port);

        this.resources = resources;
        this.secure = secure;
        this.homeDir = homeDir;
        this.contentLoader = contentLoader;
        this.tinCanHandler = tinCanHandler;
        this.contextPath = contextPath;

        baseUrl = (this.secure ? "https" : "http") + "://127.0.0.2";
    }

    @Override
    public void start(int timeout) throws IOException {
        super.start(timeout);
    }

    @Override
    public void stop() {
        super.stop();
    }

    public String getServerUrl() {
        return baseUrl + ":" + port;
    }

    private static int randomPort() {
        return randomInt(1024, 49151);
    }

    private CipherStreamFactory resolveContentSource(String path) {
        // The bundle id is the path segment right after the first occurrence of contextPath; for
        // example, with contextPath "content" and path "/data/content/abc/page.html" this gives
        // "abc/page.html" and then "abc".
        String pathWithoutContext = path.substring(path.indexOf(contextPath) + contextPath.length() + 1);
        String bundleId = pathWithoutContext.substring(0, pathWithoutContext.indexOf("/"));

        if (contentSources.containsKey(bundleId)) {
            return contentSources.get(bundleId);
        }
        // On a miss the loader supplies the factory that decides how the bundle's bytes are read.
        CipherStreamFactory source = this.contentLoader.getSourceFactory(bundleId);

        // Only the most recently used bundle is kept in the cache
        contentSources.clear();
        contentSources.put(bundleId, source);

        return source;
    }

    /**
     * Returns a redirect, a listing or a 403 page, or null when the directory holds an index page
     * so the caller serves that file instead; here homeDir is the requested directory and dir the
     * server root, as serveFile2 passes them.
     */
    private NanoHTTPD.Response serveDirectory(File homeDir, File dir, boolean allowDirectoryListing, String uri) {
        NanoHTTPD.Response res = null;

        // Directories are only served with a trailing slash
        if (!uri.endsWith("/")) {
            // Redirecting to the slashed form makes relative links resolve inside the directory;
            // for example "/abc" is answered with Location "/abc/".
            uri += "/";
            byte[] redirectBody = ("<html><body>Redirected: <a href=\"" + uri + "\">"
                    + uri + "</a></body></html>").getBytes();
            res = newFixedLengthResponse(NanoHTTPD.Response.Status.REDIRECT, "text/html",
                    new ByteArrayInputStream(redirectBody), redirectBody.length);
            res.addHeader("Location", uri);
        }

        if (res == null) {
            // First try index.html and index.htm
            if (new File(homeDir, "index.html").exists())
                homeDir = new File(dir, uri + "/index.html");
            else if (new File(homeDir, "index.htm").exists())
                homeDir = new File(dir, uri + "/index.htm");
                // No index file, list the directory if it is readable
            else {
                if (allowDirectoryListing && homeDir.canRead()) {
                    String[] files = homeDir.list();
                    String msg = "<html><body><h1>" + "Directory " + uri + "</h1><br/>";

                    // Adds a parent link: for uri "/a/b/", u is "/a/b", the last slash is at 2 and
                    // the link is "/a/"; the root "/" gets none.
                    if (uri.length() > 1) {
                        String u = uri.substring(0, uri.length() - 1);
                        int slash = u.lastIndexOf('/');
                        if (slash >= 0 && slash < u.length())
                            msg += "<b><a href=\"" + uri.substring(0, slash + 1) + "\">..</a></b><br/>";
                    }

                    if (files != null) {
                        for (int i = 0; i < files.length; ++i) {
                            File curFile = new File(homeDir, files[i]);
                            boolean dir2 = curFile.isDirectory();
                            // Subdirectories are shown in bold with a trailing slash, which also
                            // lands in their link so following it needs no redirect.
                            if (dir2) {
                                msg += "<b>";
                                files[i] += "/";
                            }

                            msg += "<a href=\"" + encodeUrlPath(uri + files[i]) + "\">" + files[i] + "</a>";

                            // Show file size
                            if (curFile.isFile()) {
                                long len = curFile.length();
                                msg += " &nbsp;<font size=2>(";
                                // For example, 1536 bytes gives 1 and 512*10/1024 = 5, shown as
                                // "1.5 KB".
                                if (len < 1024)
                                    msg += len + " bytes";
                                else if (len < 1024 * 1024)
                                    msg += len / 1024 + "." + (len % 1024 * 10 / 1024) + " KB";
                                else
                                    msg += len / (1024 * 1024) + "." + len % (1024 * 1024) * 10 / (1024 * 1024) + " MB";

                                msg += ")</font>";
                            }
                            msg += "<br/>";
                            if (dir2) msg += "</b>";
                        }
                    }
                    msg += "</body></html>";
                    res = newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/html", new ByteArrayInputStream(msg.getBytes()), msg.getBytes().length);
                } else {
                    // Sent both when listing is turned off and when the directory can't be read.
                    res = newFixedLengthResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain",
                            new ByteArrayInputStream("FORBIDDEN: No directory listing.".getBytes()), 32);
                }
            }
        }
        return res;
    }

    // Get MIME type from file name extension, if possible
    private String getMimeType(File f) throws IOException {
        String mime = null;
        // The extension is taken after the last dot of the whole canonical path, so an
        // extensionless file in a dotted directory, as in "/x.d/file", looks up "d/file" and falls
        // back to application/octet-stream.
        int dot = f.getCanonicalPath().lastIndexOf('.');
        if (dot >= 0)
            mime = (String) mimeTypes.get(f.getCanonicalPath().substring(dot + 1).toLowerCase(Locale.ROOT));
        if (mime == null)
            mime = "application/octet-stream";
        return mime;
    }

    public static String getTinCanUrl() {
        return (baseUrl + ":" + port + "/tincan/");
    }

    private static int randomInt(int from, int to) {
        // nextInt's bound is exclusive, so adding one makes both ends reachable: for 1024 and
        // 49151 this yields 1024 to 49151.
        return (new Random()).nextInt((to - from) + 1) + from;
    }

    /**
     * Sends the whole file or one byte range through the bundle's stream factory, with an ETag
     * built from path, modification time and size; header is read with lower-case keys such as
     * "range" and "if-none-match".
     */
    private NanoHTTPD.Response serveFileContent(File file, Map<String, String> header) throws IOException {
        NanoHTTPD.Response res;

        String mime = getMimeType(file);
        String etag = Integer.toHexString((file.getAbsolutePath() + file.lastModified() + "" + file.length()).hashCode());
        String range = header.get(("range"));

        long startFrom = 0;
        long endAt = -1;

        if (range != null) {
            if (range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                // Only the "start-end" form is parsed: "bytes=100-199" sets 100 and 199; in
                // "bytes=100-" the end fails to parse after the start is set, so endAt stays -1
                // and the range runs to the end; in "bytes=-500" minus is 0, so the whole file
                // goes out as partial content.
                int minus = range.indexOf('-');
                try {
                    if (minus > 0) {
                        startFrom = Long.parseLong(range.substring(0, minus));
                        endAt = Long.parseLong(range.substring(minus + 1));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }

        CipherStreamFactory source = resolveContentSource(file.getPath());
        final SeekableSource src = source.openSource(file);
        // Range checks and Content-Range use the length the source reports, not file.length().
        long fileLen = src.length();

        if (range != null && startFrom >= 0) {
            // A start at or past the end yields 416 with "bytes 0-0/length".
            if (startFrom >= fileLen) {
                res = textResponse(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
                res.addHeader("Content-Range", "bytes 0-0/" + fileLen);
                res.addHeader(("ETag"), etag);
            } else {
                // An open or oversized end is clamped: with fileLen 1000 and "bytes=900-2000",
                // endAt becomes 999, dataLen 100 and Content-Range "bytes 900-999/1000".
                if (endAt < 0 || endAt >= fileLen) {
                    endAt = fileLen - 1;
                }
                long newLen = endAt - startFrom + 1;
                if (newLen < 0) newLen = 0;

                final long dataLen = newLen;
                // available is overridden to report dataLen, because streamResponse takes the
                // response length from available().
                FileInputStream fis = new FileInputStream(file) {
                    @Override
                    public int available() throws IOException {
                        return (int) dataLen;
                    }
                };
                fis.skip(startFrom);

                // For an EmptyDataSource the raw file is streamed from the skipped offset;
                // otherwise the file stream is closed unused and the range is read through the
                // source, whose end argument is one past the last byte, as the full read with (0,
                // fileLen) also shows.
                if (source instanceof EmptyDataSource) {
                    res = streamResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mime, fis);
                } else {
                    fis.close();
                    res = streamResponse(NanoHTTPD.Response.Status.PARTIAL_CONTENT, mime, src.openRange(startFrom, endAt + 1));
                }
                res.addHeader(("Content-Length"), "" + dataLen);
                res.addHeader(("Content-Range"), "bytes " + startFrom + "-" + endAt + "/" + fileLen);
                res.addHeader(("ETag"), etag);
            }
        } else {
            // If-None-Match is honoured only without a Range header; a match gives 304 with no
            // body.
            if (etag.equals(header.get("if-none-match")))
                res = textResponse(NanoHTTPD.Response.Status.NOT_MODIFIED, "application/octet-stream", "");
            else {
                res = streamResponse(NanoHTTPD.Response.Status.OK, mime, src.openRange(0, fileLen));
                res.addHeader(("Content-Length"), "" + fileLen);
                res.addHeader("ETag", etag);
            }
        }

        // Responses read through AesStreamFactory are marked not to be cached.
        if (source instanceof AesStreamFactory) {
            res.addHeader(("Cache-Control"), "no-cache");
            res.addHeader(("Pragma"), "no-cache");
        }
        return res;
    }

    /**
     * Each check that sets res makes the later steps skip, so the order is root check, query
     * stripping and ".." check, then directory, then file, with 404 for whatever is left.
     */
    private NanoHTTPD.Response serveFile2(String uri, Map<String, String> session, File homeDir, boolean allowDirectoryListing) {
        NanoHTTPD.Response res = null;

        // Make sure we won't die of an exception later
        if (!homeDir.isDirectory())
            res = newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/html",
                    new ByteArrayInputStream("INTERNAL ERRROR: serveFile(): given homeDir is not a directory.".getBytes()), 63);

        if (res == null) {
            // Remove URL arguments
            uri = uri.trim().replace(File.separatorChar, '/');
            if (uri.indexOf('?') >= 0)
                uri = uri.substring(0, uri.indexOf('?'));

            // Prohibit getting out of current directory
            if (uri.startsWith("..") || uri.endsWith("..") || uri.contains("../"))
                res = newFixedLengthResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain",
                        new ByteArrayInputStream("FORBIDDEN: Won't serve ../ for security reasons.".getBytes()), 48);
        }

        File file = new File(homeDir, uri);
        if (res == null && file.isDirectory()) {
            // The requested directory goes in as serveDirectory's homeDir and the root as its dir.
            res = serveDirectory(file, homeDir, allowDirectoryListing, uri);
            // No response means the directory has an index page, which is served as the file.
            if (res == null) file = new File(file, new File(file, "index.html").exists() ? "index.html" : "index.htm");
        }
        // Any IOException from serveFileContent is answered as 403 instead of escaping serve.
        try {
            if (res == null && file.exists()) {
                res = serveFileContent(file, session);
            }
        } catch (IOException ioe) {
            res = textResponse(NanoHTTPD.Response.Status.FORBIDDEN, "text/plain", "Forbidden: Reading file failed");
        }

        if (res == null) {
            res = textResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Error 404: File not found");
        }

        return res;
    }

    /**
     * The declared length is whatever available() reports, which the ranged file stream overrides;
     * if that call fails the result is null.
     */
    private NanoHTTPD.Response streamResponse(NanoHTTPD.Response.Status status, String mimeType, InputStream inputStream) {
        NanoHTTPD.Response res = null;
        try {
            res = newFixedLengthResponse(status, mimeType, inputStream, inputStream.available());
            res.addHeader("Accept-Ranges", "bytes"); // Announce that the file server accepts partial content requestes
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    private NanoHTTPD.Response textResponse(NanoHTTPD.Response.Status status, String mimeType, String message) {
        NanoHTTPD.Response res = newFixedLengthResponse(status, mimeType, new ByteArrayInputStream(message.getBytes()), message.length());
        res.addHeader("Accept-Ranges", "bytes"); // Announce that the file server accepts partial content requestes
        return res;
    }

    /**
     * URL-encodes everything between "/"-characters. Encodes spaces as '%20' instead of '+'.
     */
    private String encodeUrlPath(String uri) {
        StringBuilder newUri = new StringBuilder();
        // Slashes and spaces come back as tokens of their own, so each name piece is encoded
        // alone: "my dir/a+b" becomes "my%20dir/a%2Bb".
        StringTokenizer st = new StringTokenizer(uri, "/ ", true);
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            switch (tok) {
                case "/":
                    newUri.append("/");
                    break;
                case " ":
                    newUri.append("%20");
                    break;
                default:
                    try {
                        newUri.append(URLEncoder.encode(tok, "UTF-8"));
                    } catch (UnsupportedEncodingException uee) {
                    }
                    break;
            }
        }
        return newUri.toString();
    }

    @Override
    public Response serve(IHTTPSession session) {
        Response result = null;
        final String uri = session.getUri();
        final Method method = session.getMethod();

        // Checked first, so assessment URIs win even when they contain "/tincan/" or are GETs;
        // when the service is null this branch is skipped.
        if (assessmentService != null && assessmentService.canHandle(uri)) {

            retrofit2.Response<InputStream> response = assessmentService.proxyAssessmentData(uri, LrsUtils.getRequestBody(session), session.getHeaders(), method.name());
            try {
                // If conversion fails, the error is only logged and result stays null.
                result = ResponseConverter.toNanoResponse(response);
            } catch (IOException e) {
                LrsLog.debug("LocalServer", " iAssessmentService.proxyAssessmentData: ", e);
            }
        } else if (uri.contains("/tincan/")) {
            LrsLog.info("TINCAN_LOGS", "serve, method: + TINCAN_PATH + " + method);
            LrsLog.info("TINCAN_LOGS", "serve, url: + TINCAN_PATH + " + uri);
            result = tinCanHandler.handle(session);
        } else if (Method.GET.equals(method)) {
            // Every GET outside the assessment and TinCan paths is served from homeDir with
            // directory listing allowed.
            result = serveFile2(uri, session.getHeaders(), homeDir, true);
        } else if (Method.OPTIONS.equals(method)) {
            // OPTIONS requests are left without a response
        }

        // Methods other than GET and OPTIONS outside the routed paths also get null.
        return result;
    }

}
