/*
 * Records video through MovieRecorderView. initView sizes the preview and bottom bar from the
 * screen width and wires the shoot button's touch listener and the recording progress listener;
 * initBar adds a camera-switch button. Each onResume checks camera and microphone permissions,
 * then either resets the recorder onto the camera chosen by the static useBackCamera flag or
 * finishes. finishWithResult returns the recorded file's path to the caller only while
 * isRecordDone is true.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.views.MovieRecorderView;

import java.io.File;
import java.io.IOException;

public class RecordVideoActivity extends BaseActivity  {
    private static final String LOG_TAG = "RecordVideoActivity";
    private static final int REQUEST_CAMERA_PERMISSION = 110;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 111;
    private static final int REQUEST_CODE_OTHER = 100;
    private static final int REQUEST_CODE_OTHER_ALT = 101;
    /**
     * 录制视频的前后摄像头镜头标识
     */
    public static boolean useBackCamera = true;
    MovieRecorderView recordView;
    Button shootButton;
    private RelativeLayout bottomLayout;
    ProgressBar loadingBar;
    TextView countDownText;
    TextView upToCancelText;
    TextView releaseToCancelText;
    float progressRatio;
    /**
     * Starts true and is set true again by resetRecorder and onSaveInstanceState; finishWithResult
     * returns a path only while it is true.
     */
    boolean isRecordDone = true;
    boolean isRecording = false;
    int recordedSeconds = 0;
    Handler handler = new RecordVideoHandler(this);

    @Override
    public void initView() {
        setMyContentView(R.layout.activity_record_video);
        recordView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        shootButton = (Button) findViewById(R.id.button_shoot);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_root);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar_loading);

        countDownText = (TextView) findViewById(R.id.textView_count_down);
        countDownText.setText("00:00");//初始化

        upToCancelText = (TextView) findViewById(R.id.textView_up_to_cancel);
        releaseToCancelText = (TextView) findViewById(R.id.textView_release_to_cancel);


        // The preview height is 4/3 of the screen width, e.g. 1080 px wide gives 1080*4/3 = 1440
        // px, a 3:4 portrait frame.
        int w = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) recordView.getLayoutParams();
        layoutParam.height = w * 4 / 3;
        recordView.setLayoutParams(layoutParam);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Divides before multiplying, so the remainder is dropped first: 1080 gives 360*2 = 720,
        // and 1000 gives 333*2 = 666.
        params2.height = w / 3 * 2;
        bottomLayout.setLayoutParams(params2);

        shootButton.setOnTouchListener(new RecordVideoTouchListener(this));
        // The progress bar runs from 0 to 10; resetRecorder sets it back to 0.
        loadingBar.setMax(10);
        recordView.setOnRecordProgressListener(new RecordProgressListener(this));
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
        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.ic_show_see_link);
        rightView.setOnClickListener(new CameraSwitchClickListener(this));
        getMyActionBar().addRightView(rightView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation. A permission revoked while paused closes
        // the screen on return, and with both granted the camera is re-initialised each time.
        checkRecordPermissions();

    }

    private void checkRecordPermissions() {
        //需要相机和录音权限
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            resetRecorder();
        } else {
            // No permission request is made here; with either permission missing the user only
            // sees a toast and the activity closes.
            Toast.makeText(this, R.string.msyq, Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    final void resetRecorder() {
        // The previous take's file is deleted before the recorder is stopped and reset, so each
        // reset starts with no recorded file left behind.
        if (null != recordView.getRecordFile()) {
            recordView.getRecordFile().delete();
        }
        recordView.stop();
        isRecordDone = true;
        recordedSeconds = 0;
        loadingBar.setProgress(0);
        countDownText.setText("00:00");
        shootButton.setEnabled(true);
        upToCancelText.setVisibility(View.GONE);
        releaseToCancelText.setVisibility(View.GONE);
        try {
            // useBackCamera true selects camera 0 and false selects camera 1; an IOException from
            // initCamera is only printed.
            if (useBackCamera) {
                recordView.initCamera(0);
            } else {
                recordView.initCamera(1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state stops any capture in progress and marks the recording done, so a later
        // finishWithResult would still return the file path.
        isRecordDone = true;
        recordView.stop();
    }


    /**
     * 递归删除文件或目录
     *
     * @param dir 要删除的文件或目录
     * @return 是否成功
     */
    private boolean deleteRecursively(File dir) {
        // Depth-first: children are deleted before their directory, and the first child that fails
        // to delete aborts with false, leaving later children in place.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    @Override
    public void onDestroy() {
        //一次录制结束清理摄像头标识为后置
        useBackCamera = true;
        super.onDestroy();
    }

    final void finishWithResult() {
        // When isRecordDone is false the activity finishes without calling setResult, so the
        // caller gets RESULT_CANCELED and no path.
        if (isRecordDone) {
            recordView.stop();
            Intent data = new Intent();
            // The caller reads the absolute file path from the "path" extra.
            data.putExtra("path", recordView.getRecordFile().getAbsolutePath());
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
