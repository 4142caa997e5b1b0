/*
 * Tab title fragment that shows one string, read from its "title" argument, in a cached view.
 * newInstance is how the argument is supplied. The view is inflated once and reused on later
 * onCreateView calls.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvanor.qgy.R;

public class TitleFragment extends Fragment {
    public static final String TITLE = "title";
    private TextView titleView;
    /**
     * Shown only when the fragment has no arguments; a bundle without "title" sets null instead.
     */
    private String titleText = "titlevalue";
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleText = bundle.getString("title");
        }
        if (this.mView == null) {
            this.mView = inflater.inflate(R.layout.tab, container, false);
            this.titleView = (TextView) this.mView.findViewById(R.id.tab_tv);
            this.titleView.setText(this.titleText);
            return this.mView;
        }
        // A reused view must be detached from its old parent, since Android refuses to add a view
        // that already has one. The text is not set again on reuse.
        ViewGroup parent = (ViewGroup) this.mView.getParent();
        if (parent != null) {
            parent.removeView(this.mView);
        }
        return this.mView;
    }

    public static TitleFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", text);
        TitleFragment titleFragment = new TitleFragment();
        titleFragment.setArguments(bundle);
        return titleFragment;
    }
}
