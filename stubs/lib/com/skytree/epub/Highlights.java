// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class Highlights {
    private final List<Highlight> list = new ArrayList<>();

    public int getSize() { return list.size(); }

    public Highlight getHighlight(int index) { return list.get(index); }

    public void addHighlight(Highlight highlight) { list.add(highlight); }

    public void removeHighlight(int index) { list.remove(index); }
}
