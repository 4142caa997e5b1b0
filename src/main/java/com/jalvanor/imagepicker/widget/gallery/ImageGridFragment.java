/*
 * Shows one folder's images in a grid and redraws a row's check mark and background when an
 * allowed image is tapped. onCreateView builds the grid adapter from the options given to
 * newInstance, the current selectFilter, and the paths in imagePaths with dirPath. updateData
 * replaces those paths and, once the adapter exists, pushes them to it. The filter reaches the
 * adapter only in onCreateView, so setSelectFilter must be called before the view is created for
 * the adapter to receive it.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

  /** Decides whether an image in the list may be selected */
  public interface ImageSelectFilter extends OnImageSelectListener {
    
    /** 图片是否可选 */
    public boolean isSelectable(int index);
  }

  private HeaderGridView gridView = null;
  private ImageGridAdapter adapter = null;
  private DisplayImageOptions options = null;
  /**
   * File names relative to dirPath. updateData copies them in, so later changes to the caller's
   * list do not reach the grid.
   */
  private List<String> imagePaths = new ArrayList<String>();
  private ImageSelectFilter selectFilter = null;
  private String dirPath = null;

  /**
   * Create new fragment instance
   * @param options DisplayImageOptions for displaying image in Adapter
   */
  public static ImageGridFragment newInstance(DisplayImageOptions options) {
    ImageGridFragment f = new ImageGridFragment();
    f.setOptions(options);
    
    return f;
  }

  private void setOptions(DisplayImageOptions options) {
    this.options = options;
  }

  public void updateData(List<String> imagePaths2, String dirAbsolute) {
    if(imagePaths.size() != 0){
      imagePaths.clear();
    }
    imagePaths.addAll(imagePaths2);
    dirPath = dirAbsolute;
    if(adapter != null){
      adapter.setData(imagePaths, dirPath);
    }
    
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ok_fragment_image_grid_layout, null);
    
    gridView = (HeaderGridView) view.findViewById(R.id.gridGallery);
    
    /** 根据列数 动态设置 */
    int screenWidth =  getResources().getDisplayMetrics().widthPixels;
    // Column count is the screen width less a 6-unit margin, divided by a 116-unit cell and
    // truncated. For example, if these scale to 18 and 348 px on a 1080 px screen, (1080 - 18) /
    // 348 = 3.
    int numColumns = (screenWidth - AppCommonUtils.scaleToPx(6.0F)) / AppCommonUtils.scaleToPx(116.0F);
    gridView.setNumColumns(numColumns);
    gridView.setVerticalScrollBarEnabled(false);
    
    // empty footer leaves space below the last row
    View v1 = new View(this.getActivity());
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppCommonUtils.scaleToPx(82.0F));
    v1.setLayoutParams(params);
    // The footer is added as not selectable, so it gets no click callbacks.
    gridView.addFooterView(v1, null, false);
    
    adapter = new ImageGridAdapter(getActivity(), options);
    adapter.setSelectListener(selectFilter);
    adapter.setData(imagePaths, dirPath);
    // Image loading pauses both while the grid scrolls and while it flings.
    PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
    gridView.setOnScrollListener(listener);
    gridView.setOnItemClickListener(this);
    gridView.setAdapter(adapter);
    
    return view;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    if (selectFilter != null) {
      if (selectFilter.isSelectable(position)) {
          ImageView cb_select_tag = (ImageView) view.findViewById(R.id.cb_select_tag);
          View v = null;
          if(cb_select_tag.getParent() instanceof ViewGroup){
              v = (View) cb_select_tag.getParent();
          }
          
          // This only redraws the row from whether its full path is in
          // ImageGridAdapter.selectedPaths; nothing here adds or removes the path. Without a
          // filter, or when the filter refuses the position, a tap changes nothing.
          String str = dirPath +"/"+imagePaths.get(position);
          if(ImageGridAdapter.selectedPaths.contains(str)){
            cb_select_tag.setImageResource(R.drawable.ok_image_check_on);
            if(v != null){
              v.setBackgroundResource(R.color.image_selected_color);
            }
          } else {
            cb_select_tag.setImageResource(R.drawable.ok_image_check_off);
            if(v != null){
              v.setBackgroundResource(R.color.transparent);
            }
          }
      }
    }
  }

  /**
   * Sets the filter that decides whether an image may be selected.
   * 图片是否可选
   * @param selectFilter Callback for image selecting
   */
  public void setSelectFilter(ImageSelectFilter selectFilter) {
    this.selectFilter = selectFilter;
  }
}
