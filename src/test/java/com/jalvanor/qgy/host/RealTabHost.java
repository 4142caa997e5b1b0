package com.jalvanor.qgy.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code. Robolectric's default TabHost shadow keeps the tabs in a list and never puts their
 * indicators into the TabWidget, which the app's main screen lays out and reads. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for the tab specs, whose indicator the real TabHost builds. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
