/*
 * Backs an expandable list of voucher categories. Each group is a CategoryEntity.CategoryList
 * shown as a title row with an optional arrow, and each child is one voucher name from that
 * category's voucher list. setData only stores the list and sends no change notification, so the
 * caller has to notify the adapter. Taps on a group title go to GroupClickListener, which chooses
 * the page to open from the category type.
 */
package com.jalvanor.qgy.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CategoryEntity;

import java.util.List;

public class CouponGroupAdapter extends BaseExpandableListAdapter {
  /**
   * Left package-visible so GroupClickListener can start activities with this context.
   */
  Context mContext;
  /**
   * Null until setData is called; getGroupCount then reports zero groups, so the list asks for no
   * rows.
   */
  private List<CategoryEntity.CategoryList> voucherGroups;

  public CouponGroupAdapter(Context context) {
    super();
    mContext = context;
  }

  public void setData(List<CategoryEntity.CategoryList> voucherGroups) {
    this.voucherGroups = voucherGroups;
  }

  @Override public int getGroupCount() {
    // A null list and an empty list both give zero groups.
    return voucherGroups != null && voucherGroups.size() > 0 ? voucherGroups.size() : 0;
  }

  @Override public int getChildrenCount(int groupPosition) {
    // A null group gives zero children, but each non-null group must carry a non-null voucher list
    // because its size is read directly.
    return voucherGroups.get(groupPosition) != null
        && voucherGroups.get(groupPosition).getVoucherList().size() > 0 ? voucherGroups.get(
        groupPosition).getVoucherList().size() : 0;
  }

  @Override public Object getGroup(int groupPosition) {
    return voucherGroups.get(groupPosition);
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    return voucherGroups.get(groupPosition).getVoucherList().get(childPosition);
  }

  @Override public long getGroupId(int groupPosition) {
    // Ids are plain positions and hasStableIds is false, so an id names a position, not a
    // particular category.
    return groupPosition;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    // Child ids repeat across groups because only childPosition is used; this is allowed because
    // ids are not stable.
    return childPosition;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    final CategoryEntity.CategoryList categoryList = voucherGroups.get(groupPosition);
    GroupViewHolder groupViewHolder = null;
    // A new row is inflated and its views are looked up only once; recycled rows reuse the holder
    // kept in the tag.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(mContext).inflate(R.layout.adapter_group_red_pag, null, false);
      groupViewHolder = new GroupViewHolder();
      groupViewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_group_title);
      groupViewHolder. arrowView = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
      convertView.setTag(groupViewHolder);
    } else {
      groupViewHolder = (GroupViewHolder)convertView.getTag();
    }
    groupViewHolder.titleView.setText(categoryList.getCategoryName());
    // Category type "0" has no target page, so no arrow is shown
    if (categoryList.getCategoryType().equals("0")) {
      // Both branches set visibility, so a recycled row never keeps the arrow state of its
      // previous category.
      groupViewHolder. arrowView.setVisibility(View.GONE);
    } else {
      groupViewHolder. arrowView.setVisibility(View.VISIBLE);
    }

    // A fresh listener is set on every bind, so a recycled title row opens its current category,
    // not the one it first showed.
    groupViewHolder.titleView.setOnClickListener(new GroupClickListener(this, categoryList));

    return convertView;
  }

  @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    ChildViewHolder childViewHolder = null;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(mContext).inflate(R.layout.adapter_child_red_pag, null, false);
      childViewHolder = new ChildViewHolder();
      childViewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_info);
      convertView.setTag(childViewHolder);
    } else {
      childViewHolder = (ChildViewHolder)convertView.getTag();
    }
   // The child row shows only the voucher name from that category's list at childPosition.
   CategoryEntity.VoucherEntity goods = voucherGroups.get(groupPosition).getVoucherList().get(childPosition);
   childViewHolder.nameView.setText(goods.getVoucherName());
    return convertView;
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Child rows cannot be selected, so tapping a voucher name does nothing.
    return false;
  }

  private class GroupViewHolder {
    TextView titleView;
    ImageView  arrowView;
  }

  private class ChildViewHolder {
    TextView nameView;
  }
}
