package com.jalvanor.imagepicker.widget.gallery;

/**
 * ImageGridAdapter passes paths as folder path, a slash, then file name.
 */
public interface OnImageSelectListener {

	/**
	 * 资源被选择
	 *
	 * @param path 资源完成路径
	 * @return true 允许界面操作（如选择状态改变），false 不允许界面操作
	 */
	boolean onSelect(String path);

	/**
	 * 资源被取消
	 *
	 * @param path 资源完成路径
	 * @return true 允许界面操作（如选择状态改变），false 不允许界面操作
	 */
	boolean onDeselect(String path);
}
