/*
 * Fragment without any views or behavior of its own.
 */
package com.jalvanor.qgy.ui.my;

import android.support.v4.app.Fragment;

/**
 * Empty fragment.
 */
public class PlaceholderFragment extends Fragment {

    public PlaceholderFragment() {
    }

}
