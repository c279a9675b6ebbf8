// Stand-in for the EPUB reader SDK (com.skytree.epub), which no registry serves: only the members the app calls.
package com.skytree.epub;

import java.util.ArrayList;
import java.util.List;

public class NavPoints {
    private final List<NavPoint> list = new ArrayList<>();

    public int getSize() { return list.size(); }

    public NavPoint getNavPoint(int index) { return list.get(index); }

    void addNavPoint(NavPoint navPoint) { list.add(navPoint); }
}
