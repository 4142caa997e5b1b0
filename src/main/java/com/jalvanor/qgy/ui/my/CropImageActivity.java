/*
 * Lets the user crop an image inside a fixed square frame and returns the saved file's path to the
 * caller. initView reads the source URI and target size from the extras written by buildArguments.
 * initData decodes the image, scales it within 720 by 1280 and gives it to the cropper with its
 * EXIF data. Confirm shows a progress dialog and runs CropImageRunnable on a new thread, while
 * cropAndSave performs the crop, save and setResult.
 */
package com.jalvanor.qgy.ui.my;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.BitmapUtils;
import com.jalvanor.qgy.utils.CommonUtils;

import java.io.File;

public class CropImageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used for both sides, so the crop frame is 10:10, which is square.
     */
    private final static int DEFAULT_ASPECT_RATIO = 10;
    private static final String KEY_ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String KEY_ASPECT_RATIO_Y = "ASPECT_RATIO_Y";

    private static final String KEY_BITMAP_URI = "arg_bitmap_uri";
    private static final String KEY_CROP_BITMAP_WIDTH = "arg_crop_bitmap_width";
    private static final String KEY_CROP_BITMAP_HEIGHT= "arg_crop_bitmap_height";
    
    static final String TAG = CropImageActivity.class.getSimpleName();

    private CropImageView cropImageView;
    
    private Uri uri;
    
    int width;
    
    int height;
    
    float cropWidth;
    
    float cropHeight;

    // Instance variables
    private int aspectRatioX = DEFAULT_ASPECT_RATIO;
    private int aspectRatioY = DEFAULT_ASPECT_RATIO;
    
    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras() is dereferenced directly, so the starting intent must carry the bundle from
        // buildArguments.
        uri = getIntent().getExtras().getParcelable(KEY_BITMAP_URI);
        cropWidth = getIntent().getExtras().getFloat(KEY_CROP_BITMAP_WIDTH);
        cropHeight = getIntent().getExtras().getFloat(KEY_CROP_BITMAP_HEIGHT);
        setMyContentView(R.layout.activity_crop_image);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
    }

    @Override
    protected void initData() {
        setStatusBarResource(android.R.color.transparent);
        TextView cancel = ((TextView) findViewById(R.id.cancel));
        TextView confirm =((TextView) findViewById(R.id.confirm));
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO, DEFAULT_ASPECT_RATIO);
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setGuidelines(1);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        ContentResolver cr = this.getContentResolver(); 
        
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
            ExifInterface exif=new ExifInterface(uri.getPath());
            
            // bmp is recycled in finally after being passed to scaleBitmap. Any decode or EXIF
            // exception is only printed, and the cropper then gets no image.
            Bitmap bmNew = BitmapUtils.scaleBitmap(bmp, 720f, 1280f);
            
            cropImageView.setImageBitmap(bmNew, exif);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if (null != bmp) {
                bmp.recycle(); 
            }
        }
    }
    
    @Override
    protected void setListener() {
        
    }

    @Override
    protected void initBar() {
        hideMyActionBar();
    }

    private void startCropTask(){
        showProgressDialog("正在处理图片", false);
        // Cropping and saving run off the UI thread in CropImageRunnable, which receives this
        // activity.
        Runnable task = new CropImageRunnable(this);
        new Thread(task).start();
    }
    
    /**
     * Crops the current frame and saves it as a temp file bounded by cropWidth and cropHeight in
     * pixels. It then returns the path in the crop_bitmap extra with RESULT_OK and finishes. Any
     * failure is logged, toasted and rethrown wrapped. A null file therefore shows two toasts, the
     * creation one and then the sdcard one.
     */
    final void cropAndSave() throws Exception{
        Bitmap croppedImage = cropImageView.getCroppedImage();
        
        AppConfig.FileType fileType = AppConfig.FileType.FILE_TYPE_TMP;
        String fileName = CommonUtils.generateFileName(fileType);
        
        try {
            File saveFile = CommonUtils.createSdCardFile(fileName);
            if(saveFile == null){
                Toast.makeText(CropImageActivity.this, "文件创建失败", Toast.LENGTH_SHORT).show();
                throw new Exception("file cannot be created.");
            }
            // The requested size arrives as floats and is converted by scaleToPx before it limits
            // the compressed output.
            int maxWidth = AppCommonUtils.scaleToPx(cropWidth);
            int maxHeight = AppCommonUtils.scaleToPx(cropHeight);
            BitmapUtils.compressAndSaveBitmap(croppedImage, saveFile.getAbsolutePath(), maxWidth, maxHeight);
           
            final String path = saveFile.getPath();
            Intent intent = new Intent();
            intent.putExtra("crop_bitmap", path);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            Toast.makeText(CropImageActivity.this, "未检测到sdcard，请先插入sdcard", Toast.LENGTH_SHORT).show();
            throw new Exception(e);
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the aspect ratio fields across recreation; onRestoreInstanceState reads them back
        // under the same keys.
        outState.putInt(KEY_ASPECT_RATIO_X, aspectRatioX);
        outState.putInt(KEY_ASPECT_RATIO_Y, aspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        aspectRatioX = savedState.getInt(KEY_ASPECT_RATIO_X);
        aspectRatioY = savedState.getInt(KEY_ASPECT_RATIO_Y);
    }
    
    /**
     * Builds the extras this activity expects: the source image URI plus the target crop width and
     * height that cropAndSave later converts to pixels.
     */
    public static Bundle buildArguments(Uri bitmapUri, float width, float height){
        Bundle args = new Bundle();
        args.putParcelable(KEY_BITMAP_URI, bitmapUri);
        args.putFloat(KEY_CROP_BITMAP_WIDTH, width);
        args.putFloat(KEY_CROP_BITMAP_HEIGHT, height);
        return args;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel:
            finish();
            break;
        case R.id.confirm:
            startCropTask();
            break;
        default:
            break;
        }
        
    }
}
