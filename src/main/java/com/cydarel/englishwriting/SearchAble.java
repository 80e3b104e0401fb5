/*
 * Rebuilds a screen's list for a search string, or unfiltered for null.
 */
package com.cydarel.englishwriting;

public interface SearchAble {

    public void loadData(String searchItem);
}
