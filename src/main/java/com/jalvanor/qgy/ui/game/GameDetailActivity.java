/*
 * Shows one game's details and drives its download button from the shared download task list and
 * from the files in AppConfig.APK_DIR. initData requests the game by the gameId intent extra, and
 * bindGameData fills the views from it. bindGameData then rebuilds AppState.downloadTasks from
 * k.aDv() and sets the button through updateButtonState, while onResume calls refreshDownloadState
 * each time the screen returns. Both of those can hand off to updateDownloadProgress, which maps a
 * matching task's status to the progress bar or the button label. Each state change rebinds the
 * button, status icon or progress layout through bindTaskClick, so their click action follows the
 * state last shown.
 */
package com.jalvanor.qgy.ui.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.ImageUtils;
import com.jalvanor.qgy.account.ImageDisplayHelper;
import com.jalvanor.qgy.account.ShareManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.entity.ShareInfo;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.ui.adapter.SlideCycleViewPager;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.NetworkUtils;
import com.jalvanor.qgy.utils.PackageUtils;
import com.jalvanor.qgy.widget.MyWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tencent.tauth.IUiListener;
import org.garrobex.core.f_2;
import org.garrobex.core.k;
import org.c.a.g.al;
import org.c.a.h.f;

/**
 * Screen for a single game. The activity is itself the click listener for the fixed header and
 * detail views, while the download controls get separate listeners from bindTaskClick.
 */
public class GameDetailActivity extends BaseActivity implements View.OnClickListener
{
    private RelativeLayout rootLayout;

    private ImageButton backBtn;

    private ImageButton homeBtn;

    private SlideCycleViewPager bannerPager;

    private ImageView gameLogoIv;

    private TextView gameNameTv;

    private LinearLayout starLevelLayout;

    private TextView gameTypeTv;

    private TextView gameSizeTv;

    TextView downloadNumTv;

    private TextView appDescTv;

    private ImageView descArrowIv;

    private LinearLayout strategyLayout;

    private TextView strategyNumTv;

    private TextView versionCodeTv;

    private ImageView updateArrowIv;

    private TextView updateInfoTv;

    private MyWebView detailWebView;

    private GridView moreGamesGv;

    LinearLayout freeDownloadLayout;

    Button freeDownloadBtn;

    private LinearLayout collectionLayout;

    private Button collectionBtn;

    private TextView collectionTv;

    private LinearLayout shareLayout;

    LinearLayout progressbarLayout;

    private ImageView progressCloseIv;

    ImageView progressStatusIv;

    TextView progressPercentTv;

    ProgressBar progressBar;

    /**
     * Built anew on each tap of the progress close icon. It is kept in a package-visible field
     * like the other non-private views.
     */
    Dialog confirmDialog;

    // The download listeners and click handlers of this screen name the same views under these names.
    Button downloadButton, actionButton;
    LinearLayout downloadButtonLayout, downloadedLayout, downloadProgressLayout, downloadingLayout;
    ProgressBar downloadProgressBar;
    TextView downloadProgressText, progressText, downloadNumText;
    ImageView progressBackgroundView;

    /**
     * Null until a detail response is bound. refreshDownloadState and updateButtonState check it
     * for null, but updateDownloadProgress and the share tap read it without a check.
     */
    Game game;

    /**
     * Flipped by each tap on the description arrow; true means the description is cut to two lines
     * with an ending ellipsis.
     */
    private boolean descExpanded;

    /**
     * Same two-state flag as descExpanded, for the update notes and their arrow.
     */
    private boolean updateExpanded;

    /**
     * Favourite flag held only in this activity: it starts false on each new instance and is
     * flipped by taps on the collection layout.
     */
    private boolean collected;

    /**
     * Copied from the game in bindGameData and shown as text.
     */
    private int downloadNum;

    /**
     * Copied from the game in bindGameData. A tap on the strategy layout opens the list only while
     * this is above zero.
     */
    private int raidersCount;

    private IUiListener iuiListener = new ShareListener(this);

    /**
     * Passed to k.a in setListener.
     */
    private al downloadListener = new GameDownloadStatusListener(this);

    /**
     * Sent along with the detail request in initData.
     */
    private BaseRequest.ResponseListener gameDetailCallback = new GameDetailLoadCallback(this);

    BaseRequest.ResponseListener checkCallback = new GameDownloadCountCallback(this);

    BaseRequest.ResponseListener refreshCallback = new GameOperationCallback(this);

    /**
     * Shown while the detail request runs. onPause passes it to DialogUtils.dismissDialog, so
     * leaving the screen does not leave the dialog up.
     */
    Dialog mLoadingDialog;

    /**
     * Taken from the gameId intent extra and null if that extra is absent. It is used for the
     * detail request and passed on to the strategy list.
     */
    String gameId;

    /**
     * Set only in updateDownloadProgress from the matching task's aEj(). The local variables of
     * the same name in refreshDownloadState and updateButtonState shadow this field.
     */
    String filePath;

    /**
     * Set from the game's download link in bindGameData.
     */
    String url;

    /**
     * Binds every view, then points the alias fields at the same views. For example,
     * downloadButton and actionButton both become freeDownloadBtn, so a change made through either
     * name shows on that one button. The banner is a fragment, so it is looked up through the
     * support fragment manager rather than findViewById.
     */
    @Override
    public void initView()
    {
        setMyContentView(R.layout.activity_game_detail);
        rootLayout = (RelativeLayout)findViewById(R.id.game_detail_layout);
        backBtn = (ImageButton)findViewById(R.id.back_btn);
        homeBtn = (ImageButton)findViewById(R.id.home_btn);
        bannerPager = (SlideCycleViewPager)getSupportFragmentManager().findFragmentById(R.id.slide_cycle_viewpager_content_fragment);

        gameLogoIv = (ImageView)findViewById(R.id.game_logo_iv);

        gameNameTv = (TextView)findViewById(R.id.ganme_name_tv);
        starLevelLayout = (LinearLayout)findViewById(R.id.game_star_level_layout);
        gameTypeTv = (TextView)findViewById(R.id.game_type_tv);
        gameSizeTv = (TextView)findViewById(R.id.game_size_tv);
        downloadNumTv = (TextView)findViewById(R.id.game_download_num_tv);
        appDescTv = (TextView)findViewById(R.id.app_desc_tv);
        descArrowIv = (ImageView)findViewById(R.id.app_desc_arrow_iv);

        strategyLayout = (LinearLayout)findViewById(R.id.game_strategy_layout);
        strategyNumTv = (TextView)findViewById(R.id.game_strategy_num_tv);
        versionCodeTv = (TextView)findViewById(R.id.game_vision_code_tv);
        updateArrowIv = (ImageView)findViewById(R.id.update_info_arrow_iv);
        updateInfoTv = (TextView)findViewById(R.id.update_info_tv);
        detailWebView = (MyWebView)findViewById(R.id.detail_info_wv);
        moreGamesGv = (GridView)findViewById(R.id.more_high_quality_game_gv);

        freeDownloadLayout = (LinearLayout)findViewById(R.id.free_download_layout);
        collectionLayout = (LinearLayout)findViewById(R.id.collection_layout);
        collectionBtn = (Button)findViewById(R.id.collection_btn);
        collectionTv = (TextView)findViewById(R.id.collection_tv);
        shareLayout = (LinearLayout)findViewById(R.id.share_layout);
        freeDownloadBtn = (Button)findViewById(R.id.free_download_btn);

        progressbarLayout = (LinearLayout)findViewById(R.id.progressbar_layout);
        progressStatusIv = (ImageView)findViewById(R.id.progressbar_status_iv);
        progressCloseIv = (ImageView)findViewById(R.id.progressbar_close_iv);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        progressPercentTv = (TextView)findViewById(R.id.progressbar_percent_tv);
        downloadButton = actionButton = freeDownloadBtn;
        downloadButtonLayout = downloadedLayout = freeDownloadLayout;
        downloadProgressLayout = downloadingLayout = progressbarLayout;
        downloadProgressBar = progressBar;
        downloadProgressText = progressText = progressPercentTv;
        downloadNumText = downloadNumTv;
        progressBackgroundView = progressStatusIv;

        // Gives the back button focus when the screen opens.
        backBtn.setFocusable(true);
        backBtn.setFocusableInTouchMode(true);
        backBtn.requestFocus();
    }

    /**
     * Starts the only detail request. With no network it shows a toast and leaves game null, so
     * the download views keep their layout defaults. With no intent it does nothing at all.
     */
    @Override
    public void initData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            gameId = intent.getStringExtra("gameId");
            if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
            {
                // The loading dialog is shown before the request so it covers the whole wait for
                // gameDetailCallback.
                mLoadingDialog = DialogUtils.showLoadingDialog(this);
                mLoadingDialog.show();
                GameApi.getGameDetail(gameId, gameDetailCallback);
            }
            else
            {
                AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
            }
        }
    }

    /**
     * Runs on first start as well as on each return. While game is still null,
     * refreshDownloadState skips all its work, so on first start the real button state comes from
     * bindGameData.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        detailWebView.onResume();
        refreshDownloadState();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Dismisses the loading dialog, then reloads and pauses the web view, all before the
     * superclass call.
     */
    @Override
    protected void onPause()
    {
        DialogUtils.dismissDialog(mLoadingDialog);
        detailWebView.reload();
        detailWebView.onPause();
        super.onPause();
    }

    /**
     * An empty or null image list leaves the banner untouched. One image gives a single view with
     * looping and autoplay off. With n images it builds n + 2 views: the last image, all n in
     * order, then the first. For three URLs u0, u1, u2 that gives u2, u0, u1, u2, u0, so each end
     * is flanked by its neighbour in the cycle, while setData still receives the unpadded URL
     * list.
     */
    private void initBanner()
    {
        List<String> bigImgUrl = game.getBigImgUrl();
        int imgCount = bigImgUrl == null ? 0 : bigImgUrl.size();
        if (imgCount != 0)
        {
            List<ImageView> views = new ArrayList<ImageView>();
            if (imgCount == 1)
            {
                views.add(ImageUtils.createImageView(GameDetailActivity.this, bigImgUrl.get(imgCount - 1)));
                bannerPager.setLoop(false);
                bannerPager.setData(views, bigImgUrl, null);
                bannerPager.setAutoPlay(false);
            }
            else
            {
                views.add(ImageUtils.createImageView(GameDetailActivity.this, bigImgUrl.get(imgCount - 1)));
                for (int i = 0; i < imgCount; i++)
                {
                    views.add(ImageUtils.createImageView(GameDetailActivity.this, bigImgUrl.get(i)));
                }
                views.add(ImageUtils.createImageView(GameDetailActivity.this, bigImgUrl.get(0)));
                bannerPager.setLoop(true);
                bannerPager.setData(views, bigImgUrl, null);
                bannerPager.setAutoPlay(true);
                bannerPager.setInterval(3000);
                bannerPager.setIndicatorBottomCenter();
            }
        }
    }

    /**
     * Fills every view from game, which must already be set. Null text fields become empty
     * strings. The order at the end matters: refreshDownloadList replaces AppState.downloadTasks
     * from k.aDv() before updateButtonState reads that list.
     */
    final void bindGameData()
    {
        initBanner();
        if (!TextUtils.isEmpty(game.getSmallImgUrl()))
        {
            gameLogoIv.setTag(game.getSmallImgUrl());
            gameLogoIv.setBackgroundResource(R.drawable.default_load_pic);
            ImageDisplayHelper.getInstance().display(game.getSmallImgUrl(), gameLogoIv);
        }

        gameNameTv.setText(game.getGameName() == null ? "" : game.getGameName());
        gameTypeTv.setText(game.getGameKind() == null ? "" : game.getGameKind());
        // A size string of "12" is shown as "12M", and "0" as "0M".
        gameSizeTv.setText("0".equals(game.getGameSize()) ? "0M" : game.getGameSize() + "M");
        downloadNum = game.getDownloadNum();
        downloadNumTv.setText(downloadNum == 0 ? "0" : downloadNum + "");
        // The web view is loaded from getGameDetail, but only when getGameDesc is non-empty. An
        // empty description leaves the web view blank even if a detail exists.
        if (!TextUtils.isEmpty(game.getGameDesc()))
        {
            detailWebView.loadContent(game.getGameDetail());
        }
        appDescTv.setText(game.getGameDesc() == null ? "" : game.getGameDesc());
        raidersCount = game.getGameRaidersCount();
        strategyNumTv.setText(raidersCount == 0 ? "0" : raidersCount + "");
        versionCodeTv.setText(game.getGameVersion() == null ? "" : game.getGameVersion());
        updateInfoTv.setText(game.getGameUpdateDesc() == null ? "" : game.getGameUpdateDesc());

        // Kept in the url field; the download-state methods below read the link from game
        // directly.
        url = game.getDownloadLink();

        showStars();
        refreshDownloadList();
        updateButtonState();
    }

    /**
     * Draws the rating on a half-star scale of 0 to 10 as five icons. An even value gives value/2
     * full stars and the rest grey: 4 gives 2 full and 3 grey. An odd value gives value/2 full
     * stars, one half star and 4 - value/2 grey: 7 gives 3 full, 1 half and 1 grey. A negative odd
     * value has remainder -1 in Java and falls to the five-grey branch. Icons are appended, so
     * each call adds to whatever the layout already holds.
     */
    private void showStars()
    {
        int star = game.getGameStar();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 5;
        params.rightMargin = 5;
        // 先算整星
        if (star % 2 == 0)
        {
            int count = star / 2;
            for (int i = 0; i < count; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.game_stars_hig);
                starLevelLayout.addView(imageView, params);
            }
            for (int i = 0; i < 5 - count; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.game_stars_grey);
                starLevelLayout.addView(imageView, params);
            }
        }
        // 算半星
        else if (star % 2 == 1)
        {
            int count = star / 2;
            for (int i = 0; i < count; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.game_stars_hig);
                starLevelLayout.addView(imageView, params);
            }
            ImageView haltStar = new ImageView(this);
            haltStar.setBackgroundResource(R.drawable.game_stars_half);
            starLevelLayout.addView(haltStar, params);
            for (int i = 0; i < 4 - count; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.game_stars_grey);
                starLevelLayout.addView(imageView, params);
            }
        }
        else
        {
            // 5颗灰星
            for (int i = 0; i < 5; i++)
            {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.game_stars_grey);
                starLevelLayout.addView(imageView, params);
            }
        }
    }

    /**
     * Rebuilds the button from the task list and the files on disk. The target name is the part of
     * the download link after its last slash, so a link ending in /abc.apk maps to
     * APK_DIR/abc.apk, with APK_DIR/abc.apk.temp as the partial file. When the list is non-empty,
     * only tasks whose URL equals the link are acted on, and if none matches nothing on screen
     * changes.
     */
    final void refreshDownloadState()
    {
        if (game != null)
        {
            // 如果外部缓存目录不存在要先创建
            File file = new File(AppConfig.APK_DIR);
            // mkdir creates only the final directory, not missing parents.
            if (!file.exists())
            {
                file.mkdir();
            }
            // 目标文件路径。
            String filePath = AppConfig.APK_DIR + "/"
                    + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1);
            String tempFilePath = AppConfig.APK_DIR + "/"
                    + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1) + ".temp";
            File tempFile = new File(tempFilePath);
            File targetFile = new File(filePath);
            if (!AppState.downloadTasks.isEmpty())
            {
                Iterator<f_2> downloadTasks = AppState.downloadTasks.iterator();
                while (downloadTasks.hasNext())
                {
                    f_2 download = downloadTasks.next();
                    String url = download.getUrl();
                    if (!TextUtils.isEmpty(url) && url.equals(game.getDownloadLink()))
                    {
                        // A matching task with both its files gone is treated as stale. The view
                        // is reset to free download, the link is passed to k.delete, and the
                        // button is bound with no task.
                        if (tempFile.isFile() && tempFile.exists() || targetFile.isFile() && targetFile.exists())
                        {
                            updateDownloadProgress();
                        }
                        else
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.free_download));
                            progressbarLayout.setVisibility(View.GONE);
                            freeDownloadBtn.setVisibility(View.VISIBLE);
                            freeDownloadLayout.setVisibility(View.VISIBLE);
                            k.delete(url, true, new DetailDownloadListener(this));
                            bindTaskClick(freeDownloadBtn, null);
                        }
                    }
                }
            }
            else
            {
                // With no tasks listed, a temp file shows the progress layout only when f.oJ of
                // its path returns "temp"; otherwise the view is left as it was.
                if (tempFile.isFile() && tempFile.exists())
                {
                    String fileType2 = f.oJ(tempFilePath);
                    if ("temp".equalsIgnoreCase(fileType2))
                    {
                        progressbarLayout.setVisibility(View.VISIBLE);
                        freeDownloadLayout.setVisibility(View.GONE);
                        bindTaskClick(progressbarLayout, null);
                    }
                }
                else if (targetFile.isFile() && targetFile.exists())
                {
                    progressbarLayout.setVisibility(View.GONE);
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    String fileType = f.oJ(filePath);
                    // Only a file whose f.oJ result is "apk" is checked against installed
                    // packages, using the package name read from the archive. Any other file type
                    // is labelled completed.
                    if ("apk".equalsIgnoreCase(fileType))
                    {
                        // 如果已安装，则显示“打开”。否则显示“安装”。
                        // 通过包名访问应用是否已经安装。
                        String packageName = PackageUtils.getArchivePackageName(this, filePath);
                        boolean isPackageInstalled = PackageUtils.isPackageInstalled(this, packageName);
                        if (isPackageInstalled)
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.open));
                        }
                        else
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.install));
                        }
                    }
                    else
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.state_completed));
                    }
                    bindTaskClick(freeDownloadBtn, null);
                }
                else
                {
                    progressbarLayout.setVisibility(View.GONE);
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    // 如果已安装，则显示“打开”。否则显示“免费下载”。
                    // 通过包名访问应用是否已经安装。
                    String packageName = game.getGamePackageName();
                    boolean isPackageInstalled = PackageUtils.isPackageInstalled(this, packageName);
                    if (isPackageInstalled)
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.open));
                    }
                    else
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.free_download));
                        k.delete(game.getDownloadLink(), true, new DetailDownloadListenerB(this));
                    }
                    bindTaskClick(freeDownloadBtn, null);
                }
            }
        }
    }

    final void refreshDownloadList()
    {
        AppState.downloadTasks = k.aDv();
    }

    /**
     * Like refreshDownloadState, but it is run from bindGameData and also compares versions. When
     * the installed package's version code is below getGameVersionCode, the label is update
     * instead of open. For example, installed 3 against "5" gives update, and against "3" gives
     * open. An empty version code gives open for an installed package; otherwise the code must
     * parse as a decimal int, because Integer.parseInt is applied to it.
     */
    private void updateButtonState()
    {
        if (game != null)
        {
            // 如果外部缓存目录不存在要先创建
            File file = new File(AppConfig.APK_DIR);
            if (!file.exists())
            {
                file.mkdir();
            }
            // Unlike refreshDownloadState, any task in the list sends the state to
            // updateDownloadProgress, even a task for another game.
            if (!AppState.downloadTasks.isEmpty())
            {
                updateDownloadProgress();
            }
            else
            {
                // 目标文件路径
                String filePath = AppConfig.APK_DIR + "/"
                        + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1);
                String tempFilePath = AppConfig.APK_DIR + "/"
                        + game.getDownloadLink().substring(game.getDownloadLink().lastIndexOf("/") + 1) + ".temp";
                File tempFile = new File(tempFilePath);
                File targetFile = new File(filePath);
                if (tempFile.isFile() && tempFile.exists())
                {
                    String fileType2 = f.oJ(tempFilePath);
                    if ("temp".equalsIgnoreCase(fileType2))
                    {
                        // 显示进度条断点
                        progressbarLayout.setVisibility(View.VISIBLE);
                        freeDownloadLayout.setVisibility(View.GONE);
                        bindTaskClick(progressbarLayout, null);
                    }
                }
                else if (targetFile.isFile() && targetFile.exists())
                {
                    // 显示完成和安装
                    progressbarLayout.setVisibility(View.GONE);
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    String fileType = f.oJ(filePath);
                    if ("apk".equalsIgnoreCase(fileType))
                    {
                        // 如果已安装，则显示“打开”。否则显示“安装”。
                        String packageName = PackageUtils.getArchivePackageName(this, filePath);
                        int versionCode = PackageUtils.getVersionCode(this, packageName);
                        boolean isPackageInstalled = PackageUtils.isPackageInstalled(this, packageName);
                        if (isPackageInstalled)
                        {
                            if (!TextUtils.isEmpty(game.getGameVersionCode())
                                    && versionCode < Integer.parseInt(game.getGameVersionCode()))
                            {
                                freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.update));
                            }
                            else
                            {
                                freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.open));
                            }
                        }
                        else
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.install));
                        }
                        // In the finished-file branch only the apk case rebinds the button. The
                        // completed label keeps whatever listener the button already had.
                        bindTaskClick(freeDownloadBtn, null);
                    }
                    else
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.state_completed));
                    }
                }
                else
                {
                    // 显示免费下载和打开
                    progressbarLayout.setVisibility(View.GONE);
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    String packageName = game.getGamePackageName();
                    int versionCode = PackageUtils.getVersionCode(this, packageName);
                    boolean isPackageInstalled = PackageUtils.isPackageInstalled(this, packageName);
                    if (isPackageInstalled)
                    {
                        if (!TextUtils.isEmpty(game.getGameVersionCode())
                                && versionCode < Integer.parseInt(game.getGameVersionCode()))
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.update));
                        }
                        else
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.open));
                        }
                    }
                    else
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.free_download));
                        k.delete(game.getDownloadLink(), true, new DetailDownloadListenerC(this));
                    }
                    bindTaskClick(freeDownloadBtn, null);
                }
            }
        }
    }

    /**
     * Renders the task whose URL equals the game's link. Status 8 resets the view to free download
     * and sends the link to k.delete. Status 5 shows open, install, update or completed, status 6
     * shows the suspend icon, and statuses 0 to 4 and 7 show the start icon. Each branch binds the
     * task itself to the click so its handler can act on it. A status outside 0 to 8 only updates
     * the bar and the percentage.
     */
    private void updateDownloadProgress()
    {
        // Computed before the loop so that tasks for other games never reset the view. Without it,
        // a foreign task listed after this game's task would overwrite the progress just shown
        // with free download.
        boolean hasOwnTask = hasTaskFor(game.getDownloadLink());
        Iterator<f_2> taksIt = AppState.downloadTasks.iterator();
        while (taksIt.hasNext())
        {
            f_2 downloadTask = taksIt.next();
            if (game.getDownloadLink().equals(downloadTask.getUrl()))
            {
                filePath = downloadTask.aEj();
                // Sizes are cast to int because ProgressBar max and progress take int values.
                int size = (int)downloadTask.aEf();
                int downloadSize = (int)downloadTask.aDE();
                double size2 = size / (double)Integer.MAX_VALUE;
                if (size2 > 1)
                {
                    size = Integer.MAX_VALUE;
                    downloadSize = (int)(downloadSize / size2);
                }
                progressBar.setMax(size);
                progressBar.setProgress(downloadSize);
                // Both sizes are divided by 1024 twice before the division, which cancels out, so
                // 3 MB of 12 MB gives 25.0. Math.round(percent * 100) / 100f keeps two decimals,
                // so 33.3333 shows as "33.33%". A total of 0 with nothing downloaded gives NaN,
                // which Math.round turns into 0, so the text reads "0.0%".
                double percent = (double)(downloadTask.aDE() / 1024f / 1024f) / (downloadTask.aEf() / 1024f / 1024f)
                        * 100;
                progressPercentTv.setText(Math.round(percent * 100) / 100f + "%");
                // 状态 5 为下载完成，6 为暂停
                switch (downloadTask.getStatus())
                {
                case 0:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 1:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 2:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 3:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 4:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 5:
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    progressbarLayout.setVisibility(View.GONE);
                    // The file type here comes from getFileName, while the package name is read
                    // from the aEj() path.
                    String fileType = f.oJ(downloadTask.getFileName());
                    if ("apk".equalsIgnoreCase(fileType))
                    {
                        String packageName = PackageUtils.getArchivePackageName(this, downloadTask.aEj());
                        int versionCode = PackageUtils.getVersionCode(this, packageName);
                        boolean isPackageInstalled = PackageUtils.isPackageInstalled(this, packageName);
                        if (isPackageInstalled)
                        {
                            if (!TextUtils.isEmpty(game.getGameVersionCode())
                                    && versionCode < Integer.parseInt(game.getGameVersionCode()))
                            {
                                freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.update));
                            }
                            else
                            {
                                freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.open));
                            }
                        }
                        else
                        {
                            freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.install));
                        }
                        bindTaskClick(freeDownloadBtn, downloadTask);
                    }
                    else
                    {
                        freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.state_completed));
                    }
                    break;
                case 6:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_suspend);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 7:
                    freeDownloadLayout.setVisibility(View.GONE);
                    progressbarLayout.setVisibility(View.VISIBLE);
                    progressStatusIv.setBackgroundResource(R.drawable.progress_bar_start);
                    bindTaskClick(progressStatusIv, downloadTask);
                    break;
                case 8:
                    progressbarLayout.setVisibility(View.GONE);
                    freeDownloadLayout.setVisibility(View.VISIBLE);
                    freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.free_download));
                    k.delete(game.getDownloadLink(), true, new DetailDownloadListenerD(this));
                    bindTaskClick(freeDownloadBtn, downloadTask);
                    break;
                }
            }
            else if (!hasOwnTask)
            {
                // With no task for this game in the list, the screen is reset to free download and
                // the button gets no task.
                progressbarLayout.setVisibility(View.GONE);
                freeDownloadLayout.setVisibility(View.VISIBLE);
                freeDownloadBtn.setText(AppCommonUtils.getResString(R.string.free_download));
                bindTaskClick(freeDownloadBtn, null);
            }
        }
    }

    /**
     * Linear scan that skips null entries. link must be non-null because equals is called on it.
     */
    private boolean hasTaskFor(String link)
    {
        Iterator<f_2> it = AppState.downloadTasks.iterator();
        while (it.hasNext())
        {
            f_2 task = it.next();
            if (task != null && link.equals(task.getUrl()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the fixed controls get this activity as their listener. freeDownloadBtn,
     * progressStatusIv and progressbarLayout are wired by bindTaskClick as the download state
     * changes, and each such call replaces any earlier listener on them.
     */
    @Override
    public void setListener()
    {
        backBtn.setOnClickListener(this);
        progressCloseIv.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        descArrowIv.setOnClickListener(this);
        updateArrowIv.setOnClickListener(this);
        strategyLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // 注册下载监听。
        k.a(downloadListener);
    }

    @Override
    protected void initBar()
    {
        hideMyActionBar();
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.back_btn:
                finish();
                break;
            case R.id.home_btn:
                // The detail screen is finished before MainActivity starts, so pressing back from
                // the main screen does not return here.
                finish();
                AppCommonUtils.startActivityWithBundle(GameDetailActivity.this, null,
                        MainActivity.class);
                break;
            case R.id.app_desc_arrow_iv:
                // When the flag is false, the tap cuts the text to two lines with an end ellipsis
                // and sets the flag. The next tap clears the ellipsis and calls
                // setSingleLine(false), which also lifts the line limit so the full text shows
                // again.
                if (descExpanded)
                {
                    descExpanded = false;
                    appDescTv.setEllipsize(null);
                    appDescTv.setSingleLine(descExpanded);
                    descArrowIv.setBackgroundResource(R.drawable.buy_arrow_down);
                }
                else
                {
                    descExpanded = true;
                    appDescTv.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    appDescTv.setMaxLines(2);
                    descArrowIv.setBackgroundResource(R.drawable.buy_arrow_up);
                }
                break;
            case R.id.game_strategy_layout:
                // With no strategies the tap does nothing; otherwise the gameId extra is passed
                // on.
                if (raidersCount > 0)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    AppCommonUtils.startActivityWithBundle(GameDetailActivity.this, bundle,
                            GameStrategyListActivity.class);
                }
                break;
            case R.id.update_info_arrow_iv:
                // Same two-state toggle as the description, applied to the update notes and their
                // arrow.
                if (updateExpanded)
                {
                    updateExpanded = false;
                    updateInfoTv.setEllipsize(null);
                    updateInfoTv.setSingleLine(updateExpanded);
                    updateArrowIv.setBackgroundResource(R.drawable.buy_arrow_down);
                }
                else
                {
                    updateExpanded = true;
                    updateInfoTv.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    updateInfoTv.setMaxLines(2);
                    updateArrowIv.setBackgroundResource(R.drawable.buy_arrow_up);
                }
                break;
            case R.id.progressbar_close_iv:
                // The cancel label sits on the positive button with DismissDialogClickListener,
                // and the OK label sits on the negative button with ClearTempFileClickListener.
                // The confirming tap is therefore the negative button.
                confirmDialog = new AlertDialog.Builder(GameDetailActivity.this)
                        .setMessage(AppCommonUtils.getResString(R.string.qr_ysc_yxzwj))
                        .setPositiveButton(AppCommonUtils.getResString(R.string.cancel),
                                new DismissDialogClickListener(GameDetailActivity.this))
                        .setNegativeButton(AppCommonUtils.getResString(R.string.ok),
                                new ClearTempFileClickListener(GameDetailActivity.this)).create();
                confirmDialog.show();
                break;
            case R.id.collection_layout:
                // Only local state and views change here and no request is made, so the flag is
                // false again on a new instance of the screen.
                if (collected == true)
                {
                    collected = false;
                    AppCommonUtils.showToast(getString(R.string.qx_sc_cg));
                    collectionBtn.setBackgroundResource(R.drawable.buy_collection_icon);
                    collectionTv.setTextColor(Color.parseColor("#8b8b8b"));
                }
                else
                {
                    collected = true;
                    AppCommonUtils.showToast(getString(R.string.tj_sc_cg));
                    collectionBtn.setBackgroundResource(R.drawable.buy_collectionhig_icon);
                    collectionTv.setTextColor(Color.parseColor("#fd295c"));
                }
                break;
            case R.id.share_layout:
                // imgUrl must be non-null for the substring call. The title is the game
                // description, the content is the detail, and the share URL falls back to the
                // image URL when the download link is empty.
                String imgUrl = game.getSmallImgUrl();
                LogUtil.debug("imgUrl:" + imgUrl);
                String substring = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                String imgPath = AppConfig.IMAGE_DIR + substring;
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(game.getGameDesc());
                shareInfo.setContent(game.getGameDetail());
                shareInfo.setImgUrl(imgUrl);
                shareInfo.setUrl(TextUtils.isEmpty(game.getDownloadLink()) ? imgUrl : game.getDownloadLink());
                ShareManager.getInstance().showSharePopupWithHandler(GameDetailActivity.this, shareInfo,
                        iuiListener, rootLayout, null);
                break;
            default:
                break;
        }
    }

    /** 绑定动作按钮的操作。 */
    final void bindTaskClick(final View contentView, final f_2 download)
    {
        // A null view is ignored. A null task is passed through when no download exists yet, and
        // each call replaces the view's earlier listener.
        if (contentView != null)
        {
            contentView.setOnClickListener(new GameActionClickListener(GameDetailActivity.this, download));
        }
    }

    /**
     * Skips a null task, the same object, and any task whose URL matches one already listed, so
     * this method never adds a second task for a listed URL. After appending, refreshDownloadList
     * reassigns AppState.downloadTasks from k.aDv(), so later readers see that result rather than
     * the list just appended to.
     */
    public void addDownloadTask(f_2 download)
    {
        if (download == null)
            return;
        if (AppState.downloadTasks.contains(download))
        {
            return;
        }
        boolean existed = false;
        Iterator<f_2> iterator = AppState.downloadTasks.iterator();
        while (iterator.hasNext())
        {
            f_2 task = iterator.next();
            if (task != null)
            {
                if (task.getUrl().equals(download.getUrl()))
                {
                    existed = true;
                    break;
                }
            }
        }
        if (existed)
        {
            return;
        }
        AppState.downloadTasks.add(download);
        refreshDownloadList();
    }

    @Override
    protected void onDestroy()
    {
        // History and cache are cleared and loading is stopped before destroy(), because the
        // WebView must not be used after it is destroyed.
        if (detailWebView != null)
        {
            detailWebView.clearHistory();
            detailWebView.clearCache(true);
            detailWebView.stopLoading();
            detailWebView.destroy();
        }
        super.onDestroy();
    }
}
