/*
 * Lets a logged-in user compose a post of text plus either images or one video, with an optional
 * city and type, and hands it back to the caller as an activity result. initView binds the views,
 * and initData fills in the city and image grid and starts loading the type list. setListener and
 * initBar wire up the grids, text box, city, video area and send button. The add cell's menu sends
 * camera, album and video choices through permission checks, and they return through
 * onActivityResult under request codes 11, 13 and 14. The video path, image map and selected type
 * index are shared state that publish reads to build the result.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.DynamicTypeEntity;
import com.jalvanor.qgy.service.api.DynamicService;
import com.jalvanor.qgy.ui.adapter.PostImageAdapter;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.utils.BitmapUtils;
import com.jalvanor.qgy.utils.CommonUtils;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.PermissionUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.jalvanor.imagepicker.widget.gallery.GalleryActivity;
import com.hx.create.SweetAlert.SweetAlertDialog;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDynamicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created in initBar rather than bound from the layout; publish turns its clicks off while it
     * runs and back on at the end.
     */
    TextView sendButton;
    PostImageAdapter imageAdapter;
    DynamicTypeAdapter typeAdapter;
    @Bind(R.id.content_edit)
    EditText mContentEdit;
    @Bind(R.id.write_num_text)
    TextView mContentNum;
    @Bind(R.id.iamge_grid)
    GridView mImageGrid;
    @Bind(R.id.show_city)
    TextView mCityView;
    @Bind(R.id.type_grid)
    GridView mTypeGrid;
    @Bind(R.id.dynamic_video_layout)
    FrameLayout mVideoLayout;
    @Bind(R.id.video_one_iamge)
    ImageView mVideoImage;
    @Bind(R.id.video_del_image)
    ImageView mDelVideo;
    private DynamicService dynamicService = new DynamicService();
    /**
     * Request code passed to the login check; a result under this code either reloads the types or
     * closes the screen.
     */
    private static final int LOGIN_REQUEST_CODE = 30583;
    private DialogPlus actionDialog;
    private DialogPlus videoDialog;
    /**
     * Position of the highlighted cell in the type grid, or -1 when no type is chosen; publish
     * uses it to index typeList.
     */
    private int selectedTypeIndex = -1;
    /**
     * Name of the file the camera is told to write to, kept so handlePhotoTaken can rebuild the
     * same path after the camera returns.
     */
    private String imageFileName = "";
    List<DynamicTypeEntity.DataBean> typeList = new ArrayList<>();

    /**
     * Its values, taken in the map's iteration order, become the temporary image list of the
     * published item.
     */
    Map<String, String> imagePathMap = new HashMap<>();
    /**
     * An empty string means no video; onClick and publish both test against "".
     */
    String videoPath = "";
    private String videoThumbPath = "";
    private final int defaultFlag = 1;

    @Override
    protected void initView() {

        setMyContentView(R.layout.activity_add_dynamic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        // Starts with the stored located city; the city view's click handler toggles between this
        // and the placeholder string.
        mCityView.setText(AppPreferences.getInstance().getLocatedCity(this));
        dynamicService = new DynamicService();

        imageAdapter = new PostImageAdapter(this);

        mImageGrid.setAdapter(imageAdapter);

        loadDynamicTypes();
    }

    @Override
    protected void setListener() {

        mImageGrid.setOnItemClickListener(this);

        mImageGrid.setOnItemLongClickListener(new AddDynamicLongClickListener(this));

        mCityView.setOnClickListener(this);

        mTypeGrid.setOnItemClickListener(this);

        mContentEdit.addTextChangedListener(new ContentTextWatcher(this));

        mVideoLayout.setOnClickListener(this);
        mDelVideo.setOnClickListener(this);

    }

    @Override
    protected void initBar() {
        // The send button is a plain TextView placed in the action bar's right slot, and its click
        // handler is a separate listener that receives this activity.
        getMyActionBar().setTitleText(getString(R.string.fb_dt));
        sendButton = new TextView(this);
        sendButton.setText(R.string.fb);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setTextColor(getResources().getColor(R.color.white));
        getMyActionBar().setRightView(sendButton);
        sendButton.setOnClickListener(new AddDynamicClickListener(this));
    }

    final void showDeleteImageDialog(final int index) {

        // The dialog itself changes nothing; the confirm listener receives the index of the image
        // to remove.
        new SweetAlertDialog(this)
                .setTitleText(getString(R.string.sfyc))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.qd))
                .setConfirmClickListener(new ImageDeleteConfirmListener(this, index))
                .showCancelButton(true)
                .show();

    }

    /**
     * 确认删除视频
     */
    private void showDeleteVideoDialog() {

        // Works like the image confirmation but passes no index, since only one video path is
        // held.
        new SweetAlertDialog(this)
                .setTitleText(getString(R.string.sfscsp))
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.qd))
                .setConfirmClickListener(new VideoDeleteConfirmListener(this))
                .showCancelButton(true)
                .show();

    }

    /**
     * 加载动态类型
     */
    private void loadDynamicTypes() {
        // Types are requested only when the login check passes; the check is given
        // LOGIN_REQUEST_CODE, and onActivityResult calls this method again after a successful
        // login or finishes the activity.
        if (isLoging(LOGIN_REQUEST_CODE, this)) {
            dynamicService.queryStatusTypeList(new DynamicTypeResponseListener(this));
        }
    }

    /**
     * Shows each type name in a hot_search_item cell; highlighting of the chosen cell is done in
     * onItemClick, not here.
     */
    class DynamicTypeAdapter extends BaseListAdapter<DynamicTypeEntity.DataBean> {

        public DynamicTypeAdapter(List<DynamicTypeEntity.DataBean> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled view is given, and getView never resets
                // background or color, so a reused cell keeps whatever styling it already had.
                convertView = getLayoutInflater().inflate(R.layout.hot_search_item, parent, false);
            }

            TextView hotItemText = (TextView) findChildView(convertView, R.id.hot_item);

            DynamicTypeEntity.DataBean typeItem = getItem(position) != null ? getItem(position) : null;

            if (typeItem != null) {

                hotItemText.setText(typeItem.getStatusTypeName());
            }

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both grids share this listener, so the parent's id picks the branch.
        switch (parent.getId()) {

            case R.id.iamge_grid: {
                hideSoftKeyboard();
                // The tapped item's type decides between opening the add menu and previewing the
                // images.
                int imageType = imageAdapter.getItemAt(position).getType();

                // type 1 is the "add" cell
                if (1 == imageType) {
                    showSendDialog();
                } else {

                    // Every local path is turned into a file URI, and the whole list goes to the
                    // pager together with the tapped position.
                    ArrayList<String> urls = new ArrayList();

                    for (String path : imageAdapter.getPaths()) {
                        Uri uri = Uri.fromFile(new File(path));
                        urls.add(uri.toString());
                    }

                    startActivity(ViewPagerActivity.newLocalIntent(this, urls, position));
                }

                break;
            }
            case R.id.type_grid:

                // Tapping the highlighted type again restores its gray style and resets the index
                // to -1.
                if (selectedTypeIndex == position) {

                    TextView curText = (TextView) parent.getChildAt(selectedTypeIndex).findViewById(R.id.hot_item);
                    curText.setBackgroundResource(R.drawable.hot_search_gray_bg);
                    curText.setTextColor(getResources().getColor(R.color.clean_btn));

                    selectedTypeIndex = -1;
                } else {
                    TextView clickItem = (TextView) view.findViewById(R.id.hot_item);
                    clickItem.setBackgroundResource(R.drawable.hot_search_red_bg);
                    clickItem.setTextColor(getResources().getColor(R.color.red_color));

                    // The previous cell is found by subtracting the first visible position; for
                    // example, with index 5 and first visible 3 it is child 2, and if that child
                    // is off screen getChildAt gives null and only the new cell is restyled.
                    View oldCell = selectedTypeIndex != -1 ? parent.getChildAt(selectedTypeIndex - parent.getFirstVisiblePosition()) : null;
                    if (oldCell != null) {
                        TextView curText = (TextView) oldCell.findViewById(R.id.hot_item);
                        curText.setBackgroundResource(R.drawable.hot_search_gray_bg);
                        curText.setTextColor(getResources().getColor(R.color.clean_btn));
                    }
                    selectedTypeIndex = position;
                }

                break;
        }
    }

    /**
     * 发布动态菜单
     */
    private void showSendDialog() {

        // A new menu dialog is built on every tap; the cancel button and onActivityResult dismiss
        // the one most recently built.
        actionDialog = DialogPlus
                .newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.send_dynamic_view))
                .create();

        View view = actionDialog.getHolderView();

        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.camer_text).setOnClickListener(this);
        view.findViewById(R.id.album_text).setOnClickListener(this);
        view.findViewById(R.id.video_text).setOnClickListener(this);

        // The video choice is hidden once the image grid holds more than one item, so video is
        // offered only while the grid has at most one entry.
        if (imageAdapter.getCount() > 1) {
            view.findViewById(R.id.video_text).setVisibility(View.GONE);
        }

        actionDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The menu is closed for any returning result, including login results, before the request
        // code is examined.
        if (actionDialog != null) {
            actionDialog.dismiss();
        }

        // For the login request, any result other than RESULT_OK closes the screen; on success the
        // type list is requested again.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadDynamicTypes();
            } else {
                finish();
            }
        }

        // This switch runs independently of the login branch above; LOGIN_REQUEST_CODE matches
        // none of its cases.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 11:
                    // 拍照后处理
                    handlePhotoTaken();
                    break;
                case 13:
                    // 从相册返回后，进行图片处理
                    handleGalleryResult(data);
                    break;
                case 14:
                    if (resultCode == RESULT_OK) {

                        // The recorder returns its file under "path"; a thumbnail is taken from
                        // it, saved to a temporary file for the published item, and shown in place
                        // of the image grid.
                        videoPath = data.getStringExtra("path");
                        Bitmap thumBitmap = BitmapUtils.getVideoThumbnail(videoPath);

                        videoThumbPath = BitmapUtils.saveBitmapToTempFile(thumBitmap);
                        BitmapDrawable drawable = new BitmapDrawable(thumBitmap);

                        mImageGrid.setVisibility(View.GONE);
                        mVideoLayout.setVisibility(View.VISIBLE);

                        mVideoImage.setImageDrawable(drawable);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.dynamic_video_layout:
                // Tapping the video area plays the video only after a path has been set.
                if (!"".equals(videoPath)) {
                    playVideo(videoPath);
                }
                break;
            case R.id.video_del_image:
                showDeleteVideoDialog();
                break;
            case R.id.show_city:

                // The city text itself is the state: when it equals the placeholder string, the
                // located city is restored in red with the first icon; otherwise the placeholder
                // is shown in gray with the other icon. publish treats the placeholder as no city.
                if (getString(R.string.ssdw).equals(mCityView.getText().toString())) {

                    mCityView.setText(AppPreferences.getInstance().getLocatedCity(this));
                    mCityView.setTextColor(getResources().getColor(R.color.red_color));

                    Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_show_iocationicon1);
                    mCityView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);

                } else {
                    mCityView.setText(R.string.ssdw);
                    mCityView.setTextColor(getResources().getColor(R.color.gray_color));
                    mCityView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_show_iocationicon0), null, null, null);
                }

                break;
            case R.id.cancel_btn:
                actionDialog.dismiss();
                break;
            case R.id.camer_text:
                // The camera needs both storage-read and camera permissions; the request uses code
                // 1, which onPermissionGranted maps to takePhoto.
                checkPermissions(1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.album_text:
                // If the check returns true the gallery opens at once; a later permission result
                // under code 13 also opens it.
                if (PermissionUtil.getRead(this, 13)) {
                    openGallery();
                }
                break;

            case R.id.video_text:
                // If the check returns true the recorder starts now; a later permission result
                // under code 14 is handled in onRequestPermissionsResult.
                if (PermissionUtil.getPermissions(this, 14)) {
                    startActivityForResult(new
                            Intent(this, RecordVideoActivity.class), 14);
                }
                break;
        }

    }

    /**
     * 启动相册
     */
    private void openGallery() {

        Intent getAlbum = new Intent(this, GalleryActivity.class);

        // The limit is 9 minus the adapter count plus one; for example, a count of 3 gives 9 - 3 +
        // 1 = 7.
        getAlbum.putExtra("com.ns.mutiphotochoser.extra.PHOTO_LIMIT", (9 - imageAdapter.getCount()) + 1);

        startActivityForResult(getAlbum, 13);
    }

    private void takePhoto() {

        // Each capture gets a fresh file name, and the camera writes the full image straight to
        // that file in the cache image directory.
        imageFileName = CommonUtils.generateFileName(AppConfig.FileType.FILE_TYPE_IMAGE);
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(getImageFile(imageFileName)));
        startActivityForResult(cameraIntent, 11);
    }

    private File getImageFile(String fileName) {
        // Creates the cache image directory on demand, so takePhoto and handlePhotoTaken resolve
        // to the same file.
        File f = new File(AppConfig.CACHE_IMAGE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return new File(f, fileName);
    }

    private void handlePhotoTaken() {
        // Relies on the imageFileName set by the preceding takePhoto call, because the camera
        // result carries no path.
        String path = getImageFile(imageFileName).getPath();

        compressImage(path);
    }

    /**
     * 压缩图片
     */
    private void compressImage(final String path) {
        showProgressDialog("图片处理中");
        // The progress dialog is shown before the work starts on a new background thread; the task
        // receives this activity and the file path.
        new Thread(new ImageLoadTask(this, path)).start();
    }

    /**
     * 播放视频
     */
    private void playVideo(String path) {

        if (!TextUtils.isEmpty(path)) {
            // The dialog and its view are built once and reused; each call attaches a new
            // MediaController, sets the URI and starts playback before showing the dialog.
            if (videoDialog == null) {
                View contentView = getLayoutInflater().inflate(
                        R.layout.layout_video_play_dialog, null);
                videoDialog = DialogPlus
                        .newDialog(this)
                        .setContentHolder(new ViewHolder(contentView))
                        .setGravity(Gravity.CENTER)
                        .setCancelable(true)
                        .create();

            }

            VideoView videoView = (VideoView) videoDialog.getHolderView().findViewById(R.id.video_view);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();

            videoDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // success starts false, and the loop stops at the first denial, so it ends true only for a
        // non-empty array in which every entry is granted; for example, [granted, denied] gives
        // false, and an empty array gives false.
        boolean success = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                success = true;
            } else {
                success = false;
                break;
            }
        }
        // The failure toast is shown whatever the request code is.
        if (!success) {
            Toast.makeText(this, R.string.sqsb, Toast.LENGTH_SHORT).show();
        }

        if (requestCode == 11) {
            if (success) {
                takePhoto();
            }
        } else if (requestCode == 13) {
            if (success) {
                openGallery();
            }
        } else if (requestCode == 14) {
            // Here a granted result opens MovieRecordActivity; its result comes back under code
            // 14, like the recorder started from onClick.
            if (success) {
                startActivityForResult(new
                        Intent(this, MovieRecordActivity.class), 14);
            }
        } else {
            // All other codes, including the 1 used by the camera path, are passed to the base
            // class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Code 1 is the one given to checkPermissions for the camera.
            case 1:
                // 拍照
                takePhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 压缩多张图片
     */
    private void compressImages(List<String> paths) {
        showProgressDialog("图片处理中");
        // Works like the single-image path, except BatchImageLoadTask receives the whole list.
        new Thread(new BatchImageLoadTask(this, paths)).start();
    }

    /**
     * 发布动态
     */
    final void publish() {

        // Send is disabled while validating and building, and re-enabled at the end on every path,
        // even after finish.
        sendButton.setClickable(false);

        // Square brackets and braces are stripped before checking; for example, "hi [x]{y}"
        // becomes "hi xy", and text made only of these characters counts as empty.
        String content = mContentEdit.getText().toString().replace("[", "").replace("]", "").replace("{", "").replace("}", "");

        // Checks run in order: text, then at least one image path or a video, then the network;
        // only the first failing check shows a toast.
        if (TextUtils.isEmpty(content)) {

            showToast(R.string.error_no_text_ling, Toast.LENGTH_LONG);

        } else if (imageAdapter.getPaths().size() == 0 && videoPath.equals("")) {
            showToast(R.string.error_no_phoato_ling, Toast.LENGTH_LONG);
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(R.string.my_net_connect, Toast.LENGTH_SHORT);
        } else {
            //展示加入数据
            DynamicListEntity.DataBean.StatusListBean statusListBean = new DynamicListEntity.DataBean.StatusListBean();

            statusListBean.setStatusSmallImgs(imageAdapter.getPaths());

            List<String> newStrings = new ArrayList<>();

            // The order of this list comes from HashMap iteration, not from the order in which
            // entries were added.
            for (String key : imagePathMap.keySet()) {
                newStrings.add(imagePathMap.get(key));
            }

            statusListBean.setTmpImgs(newStrings);

            DynamicListEntity.DataBean.StatusListBean.StatusTypeBean typeBean = new DynamicListEntity.DataBean.StatusListBean.StatusTypeBean();

            // With no type chosen, the id and name are sent as empty strings.
            if (selectedTypeIndex != -1) {

                typeBean.setStatusTypeId(typeList.get(selectedTypeIndex).getStatusTypeId());
                typeBean.setStatusTypeName(typeList.get(selectedTypeIndex).getStatusTypeName());

            } else {
                typeBean.setStatusTypeId("");
                typeBean.setStatusTypeName("");
            }

            statusListBean.setStatusType(typeBean);

            String cityItem = getString(R.string.ssdw).equals(mCityView.getText().toString()) ? "" : mCityView.getText().toString();

            statusListBean.setStatusGpsCity(cityItem);

            statusListBean.setStatusDescription(content);
            // The release id is the current time in milliseconds as a string; the counts start at
            // zero, and the author fields come from stored preferences.
            statusListBean.setStatusReleaseId("" + System.currentTimeMillis());
            statusListBean.setStatusCommentNum(0);
            statusListBean.setStatusSupportNum(0);
            statusListBean.setHeadUrl(AppPreferences.getInstance().getUserHeadPortrait(this));
            statusListBean.setNickName(AppPreferences.getInstance().getUserNickname(this));
            statusListBean.setUserId(AppPreferences.getInstance().getUserId(this));

            // Release type "2" marks a video post and carries the video path and thumbnail; every
            // other post is type "1".
            if (!"".equals(videoPath)) {
                statusListBean.setStatusReleaseType("2");
                statusListBean.setStatusVideoUrl(videoPath);
                statusListBean.setStatusVideoImg(videoThumbPath);
            } else {
                statusListBean.setStatusReleaseType("1");
            }

            // The item goes back to the caller under "res_item" with RESULT_OK; this method makes
            // no service call itself.
            Intent intent = new Intent();
            intent.putExtra("res_item", statusListBean);
            setResult(RESULT_OK, intent);

            finish();
        }

        sendButton.setClickable(true);
    }

    private void handleGalleryResult(Intent data) {

        // The gallery returns its paths under this key, and compression starts only when at least
        // one path came back.
        ArrayList<String> paths = data.getStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS");

        if (paths.size() != 0) {
            compressImages(paths);
        }
    }

}
