package com.cydarel.englishwriting;

/**
 * One navigation drawer row: the icon's drawable id and the name shown beside it.
 */
public class DataModel {

    /**
     * Drawable resource id shown as the row's icon.
     */
    public int icon;
    /**
     * Also set as the activity title when this row is chosen.
     */
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
