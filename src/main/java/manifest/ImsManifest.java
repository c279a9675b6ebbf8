package manifest;

/**
 * What the app reads from a package's manifest: the page the content starts on.
 */
public class ImsManifest {

    private String startPage = "";

    /** The start page relative to the package folder, or "" when the manifest names none. */
    public String getStartPage() {
        return startPage;
    }

    void setStartPage(String startPage) {
        this.startPage = startPage == null ? "" : startPage;
    }
}
