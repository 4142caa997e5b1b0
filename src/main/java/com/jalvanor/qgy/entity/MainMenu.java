/*
 * Holds a menu entry built in code: an int icon resource id and a title. Both are set through
 * setters, since no constructor takes them.
 */
package com.jalvanor.qgy.entity;

/**
 * A menu entry built locally: icon resource and title.
 */
public class MainMenu {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
