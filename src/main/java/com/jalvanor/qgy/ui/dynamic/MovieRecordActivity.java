/*
 * Hosts a video recording screen: the layout supplies a recorder widget and a shoot button whose
 * touches go to a RecordTouchListener built with this activity. A Handler bound to this activity
 * treats message code 1 as the signal to stop recording and close the screen, passing back the
 * recorded file's path. The resultAllowed flag is cleared when state is saved and restored on
 * resume.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.views.MovieRecorderWidget;

public class MovieRecordActivity extends BaseActivity implements Handler.Callback {
    MovieRecorderWidget recorderWidget;
    /**
     * While false, finishing sets no result, so the caller receives the default cancelled result.
     */
    private boolean resultAllowed = true;
    private Button shootButton;
    /**
     * Built during construction, so it runs handleMessage on the looper of the thread that creates
     * the activity.
     */
    Handler handler = new Handler(this);

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_movie_record);
        shootButton = (Button) findViewById(R.id.shoot_button);
        recorderWidget = (MovieRecorderWidget) findViewById(R.id.movieRecorderView);
        shootButton.setOnTouchListener(new RecordTouchListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(R.string.spps);
    }


    @Override
    public void onResume() {
        super.onResume();
        resultAllowed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stops recording once the screen's state is saved, and blocks any result from a message
        // that arrives afterwards.
        resultAllowed = false;
        recorderWidget.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Stops the recorder before reading its file, then returns that file's absolute path under the
     * "path" extra; finish runs either way.
     */
    private void finishWithResult() {
        if (resultAllowed) {
            recorderWidget.stop();
            Intent intent = new Intent();
            intent.putExtra("path", recorderWidget.getRecordFile().getAbsolutePath());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reports true only for code 1, telling the Handler the message was handled.
        boolean result = true;
        switch (msg.what) {
            case 1:
                finishWithResult();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }


}
