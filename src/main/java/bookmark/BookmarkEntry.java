package bookmark;

import com.epapyrus.plugpdf.core.OutlineItem;

/**
 * A PDF bookmark as stored per content: the reader's outline entry plus its position in the
 * outline and the unique name it is stored under.
 */
public class BookmarkEntry extends OutlineItem {
    private final String uniqueName;
    private final int position;

    public BookmarkEntry(int deps, String title, int pageIdx) {
        this(deps, title, pageIdx, null, 0);
    }

    public BookmarkEntry(OutlineItem item, int position, String uniqueName) {
        this(item.getDeps(), item.getTitle(), item.getPageIdx(), uniqueName, position);
        setObjectID(item.getObjectID());
        setParentObjID(item.getParentObjID());
    }

    public BookmarkEntry(int deps, String title, int pageIdx, String uniqueName, int position) {
        super(deps, title, pageIdx);
        this.uniqueName = uniqueName;
        this.position = position;
    }

    public String getUniqueName() { return uniqueName; }

    public int getPosition() { return position; }
}
