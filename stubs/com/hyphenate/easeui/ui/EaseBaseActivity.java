// Stand-in for the EaseUI module's EaseBaseActivity (base of the chat screen), which is missing. The
// chat screen uses it as a FragmentActivity (getSupportFragmentManager).
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
