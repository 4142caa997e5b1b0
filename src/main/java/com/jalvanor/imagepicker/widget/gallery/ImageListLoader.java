/*
 * Loads the paths of all images in the device's external media store on a worker thread and keeps
 * the last result as a cache. onStartLoading hands back a non-empty cache at once and starts a
 * fresh query when content has changed or nothing is cached. The query result goes through
 * deliverResult to setResult, which stores and publishes it. Each replaced, cancelled or reset
 * list is cleared in place, so anyone still holding it sees it emptied.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 加载图片接口
 */
public class ImageListLoader extends AsyncTaskLoader<ArrayList<ImageBean>> {

  /**
   * 构造参数
   * 
   * @param context
   */
  public ImageListLoader(Context context) {
    super(context);
  }

  /*
   * 在工作线程加载数据
   * 
   */
  @Override
  public ArrayList<ImageBean> loadInBackground() {
    return queryImages();
  }

  /*
   * call when loader task is canceled, releases the loaded list
   */
  @Override
  public void onCanceled(ArrayList<ImageBean> data) {
    releaseImages(data);
  }

  @Override
  public void deliverResult(ArrayList<ImageBean> data) {
    setResult(data);
  }

  /*
   * override method --- start loader
   */
  @Override
  protected void onStartLoading() {
    if (cachedImages != null && (cachedImages.size() > 0)) {
      setResult(cachedImages);
    }
    // Loader 数据发生变化
    if (takeContentChanged() || cachedImages == null) {
      forceLoad();
    }
  }

  /*
   * override -- stop loading data
   */
  @Override
  protected void onStopLoading() {
    // Attempt to cancel the current load task if possible.
    cancelLoad();
  }

  /*
   * release list<imageBean> . --- clear
   */
  public void releaseImages(ArrayList<ImageBean> data) {
    if (data != null) {
      data.clear();
    }
  }

  @Override
  protected void onReset() {
    super.onReset();
    // ensures that the loader has been stopped
    onStopLoading();
    if (cachedImages != null) {
      cachedImages.clear();
      cachedImages = null;
    }
  }

  private ArrayList<ImageBean> cachedImages = null;

  /**
   * 查询存在文件系统的图片 ，并将数据保存到list<imageBean>
   * 
   * @return ArrayList<ImageBean>
   */
  public ArrayList<ImageBean> queryImages() {
    ArrayList<ImageBean> lists = new ArrayList<ImageBean>();
    // 扫描图片
    Cursor mCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, null, null,
        MediaStore.Images.Media._ID);
    if(mCursor != null){
        if (mCursor.getCount() > 0) {
        while (mCursor.moveToNext()) {
          String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
          ImageBean bean = new ImageBean(path, false);
          lists.add(bean);
        }
      }
        mCursor.close();
    }
    
    // The query sorts by _ID ascending, so reversing puts the image with the highest _ID first.
    // With no cursor or no rows, the empty list is returned.
    Collections.reverse(lists);
    return lists;
  }

  /**
   * 设置读取图片的结果
   * 
   * @param lst
   */
  public void setResult(ArrayList<ImageBean> lst) {
    // A list arriving after reset is cleared and dropped rather than cached.
    if (isReset()) {
      if (lst != null) {
        lst.clear();
      }
      return;
    }

    ArrayList<ImageBean> oldcache = this.cachedImages;
    this.cachedImages = lst;

    if (isStarted()) {
      super.deliverResult(lst);
    }

    // The previous list is cleared only after the new one is delivered, and not when the same list
    // is set again.
    if (oldcache != null && oldcache != this.cachedImages) {
      oldcache.clear();
    }
  }

}
