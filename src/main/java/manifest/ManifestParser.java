/*
 * Finds where a web package starts by streaming its manifest through a SAX handler. The handler
 * records only what the choice needs: the first launch text, the default organization, each
 * organization's first item reference and every resource's full href. After parsing, startPage
 * picks the launch text if it is non-empty, then the default organization's first item, then the
 * first item anywhere, then the first resource with an href. A parse error leaves the start page
 * at "".
 */
package manifest;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the start page of a web package from its manifest: the launch of a tincan.xml, or in an
 * imsmanifest.xml the resource that the first item of the default organization refers to (with
 * the xml:base of the manifest, the resources and the resource), else the first resource with an
 * href.
 */
public class ManifestParser {

    private final ImsManifest imsManifest = new ImsManifest();

    public ImsManifest getImsManifest() {
        return imsManifest;
    }

    public void parse(InputStream input) throws SAXException, IOException {
        Handler handler = new Handler();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            // External entities and DTDs are turned off so the parser does not fetch files or URLs
            // that a manifest points to.
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            factory.newSAXParser().parse(input, handler);
        } catch (ParserConfigurationException e) {
            // Configuration failures reach the caller as a SAXException, so callers handle them
            // the same way as a malformed manifest.
            throw new SAXException(e);
        }
        imsManifest.setStartPage(handler.startPage());
    }

    private static void disableFeature(SAXParserFactory factory, String feature) throws ParserConfigurationException {
        // If the parser does not recognise or support a feature, it keeps its default setting and
        // the parse goes ahead.
        try {
            factory.setFeature(feature, false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            // this parser does not offer the feature
        }
    }

    private static String localName(String qName) {
        // Namespace awareness is off, so names arrive with their prefix; "imscp:item" becomes
        // "item".
        int colon = qName.indexOf(':');
        return colon < 0 ? qName : qName.substring(colon + 1);
    }

    private static String base(String value) {
        return value == null ? "" : value;
    }

    private static class Handler extends DefaultHandler {
        private final StringBuilder text = new StringBuilder();
        private String launch;
        private boolean inLaunch;
        private String manifestBase = "";
        private String resourcesBase = "";
        private String defaultOrganization;
        private String currentOrganization;
        private String firstItemRef;
        private final Map<String, String> organizationItemRefs = new HashMap<>();
        private final Map<String, String> resourceHrefs = new HashMap<>();
        private String firstResourceHref;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            switch (localName(qName)) {
                case "launch":
                    // Only the first launch element is captured. A later one leaves inLaunch
                    // false, so its text is ignored.
                    inLaunch = launch == null;
                    text.setLength(0);
                    break;
                case "manifest":
                    manifestBase = base(attributes.getValue("xml:base"));
                    break;
                case "organizations":
                    defaultOrganization = attributes.getValue("default");
                    break;
                case "organization":
                    currentOrganization = attributes.getValue("identifier");
                    break;
                case "item": {
                    String ref = attributes.getValue("identifierref");
                    if (ref != null) {
                        if (firstItemRef == null) firstItemRef = ref;
                        // Each organization keeps the first item that has a reference, in document
                        // order and including nested items; later items do not replace it.
                        if (currentOrganization != null && !organizationItemRefs.containsKey(currentOrganization))
                            organizationItemRefs.put(currentOrganization, ref);
                    }
                    break;
                }
                case "resources":
                    resourcesBase = base(attributes.getValue("xml:base"));
                    break;
                case "resource": {
                    String href = attributes.getValue("href");
                    if (href != null) {
                        // Bases are joined as plain strings, so manifest "a/", resources "b/",
                        // resource "c/" and href "index.html" give "a/b/c/index.html". A later
                        // resource with the same identifier overwrites the earlier entry.
                        String full = manifestBase + resourcesBase + base(attributes.getValue("xml:base")) + href;
                        resourceHrefs.put(attributes.getValue("identifier"), full);
                        if (firstResourceHref == null) firstResourceHref = full;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // The parser may deliver the text in several chunks, so chunks are appended until the
            // launch element ends.
            if (inLaunch) text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if (inLaunch && "launch".equals(localName(qName))) {
                launch = text.toString().trim();
                inLaunch = false;
            }
        }

        String startPage() {
            // For example, a launch of "start.html" wins. With an empty launch, a default "ORG1"
            // whose first item refers to "RES1" gives RES1's href. A reference with no matching
            // resource falls through to the first resource href, and a null result becomes "" in
            // ImsManifest.
            if (launch != null && !launch.isEmpty()) return launch;
            String ref = defaultOrganization != null ? organizationItemRefs.get(defaultOrganization) : null;
            if (ref == null) ref = firstItemRef;
            String href = ref != null ? resourceHrefs.get(ref) : null;
            return href != null ? href : firstResourceHref;
        }
    }
}
