/*
 * Lets the user pick up to a limit of device images while browsing them folder by folder. onCreate
 * reads the limit, empties the shared selection, wires the bottom bar and starts loader 0.
 * onLoadFinished then groups the loaded paths into folders, builds the folder popup and shows the
 * all-images entry. A grid tap comes back through isSelectable, which turns the cell index into a
 * full path using currentDir and currentImages. It then adds the path to
 * ImageGridAdapter.selectedPaths or removes it, and updateCount refreshes both labels. The folder
 * title only gets its click listener once loading ends, so the popup cannot be opened before it
 * exists.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanor.qgy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The multi-photo picker. Started for a result with the most images that may still be picked in
 * the extra PHOTO_LIMIT; the device's images are read through ImageListLoader, shown by folder
 * (first "all images", then each folder, from DirPopupWindow), and picked by tapping them in the
 * ImageGridFragment grid. The done button (SubmitClickListener) returns the picked full paths in
 * the extra PHOTO_PATHS with RESULT_OK. The picked paths live in ImageGridAdapter.selectedPaths,
 * which is emptied when the picker opens.
 */
public class GalleryActivity extends FragmentActivity implements ImageGridFragment.ImageSelectFilter,
		DirPopupWindow.DirSelectListener, LoaderManager.LoaderCallbacks<ArrayList<ImageBean>> {

	/**
	 * Key of the int extra; when it is absent, onCreate falls back to 9.
	 */
	public static final String EXTRA_PHOTO_LIMIT = "com.ns.mutiphotochoser.extra.PHOTO_LIMIT";

	/**
	 * Copy of the selection size taken at the last updateCount call.
	 */
	int selectedCount = 0;
	/**
	 * Null until the first load has finished.
	 */
	DirPopupWindow popupWindow;
	View anchorView;

	private int limit;
	private ImageGridFragment gridFragment;
	private TextView dirText;
	private TextView countText;
	private TextView submitButton;
	/** The folder shown: image i of the grid is currentDir + "/" + currentImages.get(i). */
	private String currentDir = "";
	/**
	 * Replaced, never changed in place, by showFloder; isSelectable indexes into it.
	 */
	private List<String> currentImages = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ok_activity_gallery);
		limit = getIntent().getIntExtra(EXTRA_PHOTO_LIMIT, 9);
		// selectedPaths is static, so without this, paths picked on an earlier opening of the
		// picker would still count toward the limit.
		ImageGridAdapter.selectedPaths.clear();

		anchorView = findViewById(R.id.gallery_bottom_bar);
		dirText = (TextView) findViewById(R.id.gallery_dir_text);
		countText = (TextView) findViewById(R.id.gallery_count_text);
		submitButton = (TextView) findViewById(R.id.gallery_submit);
		countText.setOnClickListener(new CountClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.gallery_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Shows 0 of limit before any image has loaded.
		updateCount();

		// Grid thumbnails are kept in the image loader's memory cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		gridFragment = ImageGridFragment.newInstance(options);
		gridFragment.setSelectFilter(this);
		getSupportFragmentManager().beginTransaction().add(R.id.gallery_grid_container, gridFragment).commit();

		// Loader id 0 with no arguments; results arrive in onLoadFinished, and initLoader
		// reconnects to an existing loader instead of starting a new one.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader<ArrayList<ImageBean>> onCreateLoader(int id, Bundle args) {
		return new ImageListLoader(this);
	}

	/**
	 * Groups the images by folder. The first entry holds every image: its dir path is "" and its
	 * names are the full paths without their leading "/", so dir + "/" + name is the full path.
	 */
	@Override
	public void onLoadFinished(Loader<ArrayList<ImageBean>> loader, ArrayList<ImageBean> data) {
		// Example: /sdcard/DCIM/a.jpg becomes the cover if it comes first, and is stored as
		// sdcard/DCIM/a.jpg.
		ImageFloder all = new ImageFloder();
		// A LinkedHashMap keeps the folders in the order their first image appears in the loaded
		// list.
		Map<String, ImageFloder> byDir = new LinkedHashMap<String, ImageFloder>();
		for (ImageBean bean : data) {
			String path = bean.getPath();
			File file = new File(path);
			// Skips paths with no parent, such as a bare file name.
			if (path == null || file.getParent() == null) {
				continue;
			}
			if (all.getCoverPath() == null) {
				all.setCoverPath(path);
			}
			all.getImages().add(path.startsWith("/") ? path.substring(1) : path);
			// Folders are keyed by parent path; the first image seen becomes the cover, and each
			// folder stores bare file names.
			ImageFloder floder = byDir.get(file.getParent());
			if (floder == null) {
				floder = new ImageFloder();
				floder.setDirPath(file.getParent());
				floder.setCoverPath(path);
				byDir.put(file.getParent(), floder);
			}
			floder.getImages().add(file.getName());
		}
		List<ImageFloder> floders = new ArrayList<ImageFloder>();
		floders.add(all);
		floders.addAll(byDir.values());
		// Counts are set only after every image has been added.
		for (ImageFloder floder : floders) {
			floder.setCount(floder.getImages().size());
		}

		View content = LayoutInflater.from(this).inflate(R.layout.ok_popup_dir, null);
		// Full width and 70% of the screen height, e.g. 1920 px gives 1344 px.
		popupWindow = new DirPopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
				getResources().getDisplayMetrics().heightPixels * 7 / 10, floders, content);
		popupWindow.setDirSelectListener(this);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		dirText.setOnClickListener(new ShowPopupClickListener(this));
		showFloder(all, getString(R.string.sytp));
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<ImageBean>> loader) {
	}

	@Override
	public void onDirSelected(ImageFloder floder) {
		// Only the all-images entry has an empty dir path, so it gets the same title as at load;
		// real folders show getName.
		showFloder(floder, floder.getDirPath().length() == 0 ? getString(R.string.sytp) : floder.getName());
		popupWindow.dismiss();
	}

	private void showFloder(ImageFloder floder, String title) {
		currentDir = floder.getDirPath();
		// The copy keeps indices stable even if the folder's own list changes later.
		currentImages = new ArrayList<String>(floder.getImages());
		gridFragment.updateData(currentImages, currentDir);
		dirText.setText(title);
	}

	/** A tap on a grid cell picks the image, or unpicks it; false when nothing changed. */
	@Override
	public boolean isSelectable(int index) {
		// Indices outside the current folder change nothing.
		if (index < 0 || index >= currentImages.size()) {
			return false;
		}
		// Dir /sdcard/DCIM with name a.jpg gives /sdcard/DCIM/a.jpg. In the all view, "" + "/" +
		// "sdcard/DCIM/a.jpg" gives the same string, so a pick counts as one path across views.
		String path = currentDir + "/" + currentImages.get(index);
		return ImageGridAdapter.selectedPaths.contains(path) ? onDeselect(path) : onSelect(path);
	}

	@Override
	public boolean onSelect(String path) {
		// With limit 9 and 9 already picked, the tenth tap is refused with a toast and returns
		// false.
		if (ImageGridAdapter.selectedPaths.size() >= limit) {
			Toast.makeText(this, getString(R.string.gallery_limit, limit), Toast.LENGTH_SHORT).show();
			return false;
		}
		// The contains check keeps duplicates out of the selection.
		if (!ImageGridAdapter.selectedPaths.contains(path)) {
			ImageGridAdapter.selectedPaths.add(path);
		}
		updateCount();
		return true;
	}

	@Override
	public boolean onDeselect(String path) {
		// Returns true even when the path was not in the selection.
		ImageGridAdapter.selectedPaths.remove(path);
		updateCount();
		return true;
	}

	private void updateCount() {
		selectedCount = ImageGridAdapter.selectedPaths.size();
		countText.setText(getString(R.string.gallery_count, selectedCount));
		// The submit label shows the count against the limit.
		submitButton.setText(getString(R.string.gallery_submit, selectedCount, limit));
	}

	/** Dims the screen behind the folder list (0.4) and restores it (1.0) when the list closes. */
	void setAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
}
