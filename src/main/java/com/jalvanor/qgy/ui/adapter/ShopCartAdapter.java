/*
 * Backs a two-level cart list in which each group is a store and each child is one of its
 * packages. Selection is kept as a list of selected package ids and edit mode as a list of edited
 * package ids. Per-store integer states sit in two static maps keyed by store id. Child and group
 * checkbox clicks update the id lists and the store state, then call notifyDataSetChanged and the
 * PreviewListener so the host can refresh. Totals, bulk selection and bulk removal go through
 * ShopCartManager. Deletes are sent through ShoppingCartApi, and the local lists change only after
 * the server answers with code "1".
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.ShopCartManager;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.interfaces.camera.PreviewListener;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.ShoppingCartApi;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.JsonArrayBuilder;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartAdapter extends BaseExpandableListAdapter {

    /**
     * 商家套餐选择状态
     * 2、没有全选
     * 1、全选
     */
    private static Map<String, Integer> groupCheckStates = new HashMap<>();//套餐选择
    /**
     * Edit state per store id: 1 means the store is in edit mode and its label reads done, 2 means
     * not editing, 3 blanks the label. Like the check map it is static, so every adapter instance
     * reads and overwrites the same entries.
     */
    private static Map<String, Integer> groupEditStates = new HashMap<>();//套餐编辑

    private LayoutInflater mInflater;
    Activity mActivity;
    /**
     * Other adds check contains first, because remove drops only one occurrence of an id.
     */
    List<String> selectedPackageIds = new ArrayList<>();//选择的套餐的 packagesId

    /**
     * Holds the latest delete confirmation so DeleteCancelListener can dismiss it; each delete
     * request replaces it.
     */
    Dialog deleteDialog;

    private ShopCartManager cartManager;

    List<StoreList> storeLists;
    /**
     * Optional; every state change below calls its onChanged only when it is set.
     */
    PreviewListener listener;

    /**
     * Package ids whose rows show the edit layout (plus, minus and delete instead of count and
     * price); getChildView picks the layout by membership here.
     */
    private List<String> editSelectedIds = new ArrayList<>();

    /**
     * Starts every store that has packages fully selected and out of edit mode. A store with a
     * null or empty package list gets check state 2, because there is nothing to select. An
     * exception while reading one store skips just that store.
     */
    public ShopCartAdapter(Activity activity, List<StoreList> storeLists) {
        this.mActivity = activity;
        this.storeLists = storeLists;
        mInflater = LayoutInflater.from(this.mActivity);

        // The field has no initializer, so a new manager is created on every construction.
        if (cartManager == null) {
            cartManager = new ShopCartManager();
        }

        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            try {
                StoreList storeList = storeLists.get(i);
                List<Packages> packages = storeLists.get(i).getPackages();
                if(storeList != null && packages != null && !packages.isEmpty()) {
                    groupCheckStates.put(storeList.getStoreId(), 1);//默认为全选
                    groupEditStates.put(storeList.getStoreId(), 2);//默认不是编辑状态

                    for(Packages packagesX : packages) {
                        selectedPackageIds.add(packagesX.getPackagesId());//添加全选套餐
                    }
                } else {
                    groupCheckStates.put(storeList.getStoreId(), 2);//没有套餐列表--“没有全选”，且不能操作
                    groupEditStates.put(storeList.getStoreId(), 2);
                }

            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * Returns package j of store i, or null when the store has no packages.
     */
    public Object getChild(int i, int j) {
        StoreList storeList = storeLists.get(i);
        List<Packages> packages = storeList.getPackages();

        if(storeList == null || packages == null || packages.isEmpty()){
            return null;
        }

        return ((List) packages).get(j);
    }


    public long getChildId(int i, int j) {
        return j;
    }


    /**
     * Reuses the holder of a recycled row and binds the package data. Then it applies checkbox
     * state and layout from selectedPackageIds and editSelectedIds.
     */
    public View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        ChildViewHolder holder;

        Packages packages = (Packages) getChild(i, j);

        // convertView getTag
        if (view == null) {
            view = mInflater.inflate(R.layout.shop_cart_list_child_item, null, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        holder.bind(i, j, packages);

        //设置每个子项的checkbox监听----选择checkbox，选择一个就往list里面添加一个package id

        String packagesId = packages.getPackagesId();
        // The listener is replaced before setChecked below. If that call flips a recycled
        // checkbox, the callback sees this row's id, whose membership already matches the new
        // state, and the previous row's id is left untouched.
        holder.selectCheckBox.setOnCheckedChangeListener(new ChildCheckChangeListener(this, packagesId, i));

        if(selectedPackageIds.contains(packagesId)) {
            holder.selectCheckBox.setChecked(true);
        } else {
            holder.selectCheckBox.setChecked(false);
        }

        //设置编辑状态下的显示
        if(editSelectedIds.contains(packagesId)) {
            holder.countLayout.setVisibility(View.GONE);//编辑状态下隐藏数量textview
            holder.editLayout.setVisibility(View.VISIBLE);//编辑状态下显示加减号
            holder.priceText.setVisibility(View.GONE);//编辑状态下隐藏价格textview
            holder.deleteText.setVisibility(View.VISIBLE);//编辑状态下显示删除textview

            holder.numText.setText(String.valueOf(packages.getShopCartSamePackagesCount()));
        } else {
            holder.countLayout.setVisibility(View.VISIBLE);//非编辑状态显示数量textview
            holder.editLayout.setVisibility(View.GONE);//非编辑状态不显示加减号
            holder.priceText.setVisibility(View.VISIBLE);//非编辑状态显示价格textview
            holder.deleteText.setVisibility(View.GONE);//非编辑状态不显示删除textview

            holder.countText.setText("X " + packages.getShopCartSamePackagesCount());
        }

        return view;
    }

    /**
     * A store without packages reports 0, so its group renders with no children.
     */
    public int getChildrenCount(int i) {
        StoreList store = this.storeLists.get(i);
        List<Packages> packages = store.getPackages();
        if(store == null || packages == null || packages.isEmpty()){
            return 0;
        }
        return packages.size();
    }

    public Object getGroup(int i) {
        // A null store list yields null instead of throwing.
        return this.storeLists == null ? null : this.storeLists.get(i);
    }

    public int getGroupCount() {
        return this.storeLists == null ? 0 : this.storeLists.size();
    }

    public long getGroupId(int i) {
        return i;
    }

    /**
     * Binds the store name, then sets the edit label and the group checkbox from the static state
     * maps. A store id missing from either map makes the unboxing in the switch throw. The catch
     * prints the error and returns the row as bound so far.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        try {
            StoreList storeList = storeLists.get(groupPosition);
            if(convertView != null) {
                holder = (GroupViewHolder)convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.shop_cart_list_group_item, null);
                holder = new GroupViewHolder(convertView);
                convertView.setTag(holder);
            }
            convertView.setClickable(true);
            holder.bind(storeList);

            holder.editText.setOnClickListener(new GroupEditClickListener(storeList));
            switch (groupEditStates.get(storeList.getStoreId())) {
                case 1:
                    holder.editText.setText(AppCommonUtils.getResString(R.string.wc));//替换为文字“完成”显示
                    break;
                case 2:
                    holder.editText.setText(AppCommonUtils.getResString(R.string.bj));//替换为文字“编辑”显示
                    break;
                case 3:
                    holder.editText.setText("");//清空文字
                    break;
            }

            // A click listener rather than a checked-change listener, so the setChecked calls just
            // below do not trigger the group toggle.
            holder.groupCheckBox.setOnClickListener(new GroupSelectClickListener(storeList));
            // Only states 1 and 2 are handled; any other value leaves the recycled checkbox as it
            // was.
            switch (groupCheckStates.get(storeList.getStoreId())) {
                case 1:
                    holder.groupCheckBox.setChecked(true);
                    break;
                case 2:
                    holder.groupCheckBox.setChecked(false);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are not selectable through the list itself; taps go to the listeners set on the
     * row's own views.
     */
    public boolean isChildSelectable(int i, int j) {
        return false;
    }

    /**
     * Holds one child row's views plus its last bound positions and package. Its onClick handles
     * plus, minus and delete, and the delete dialog listeners read groupPosition and childPosition
     * from it, so it acts on whatever row was bound last.
     */
    final class ChildViewHolder implements View.OnClickListener {
        int groupPosition;// 父项下标
        int childPosition;// 子项下标

        LinearLayout subLayout;
        CheckBox selectCheckBox;
        ImageView storeImage;
        TextView nameText;
        TextView descText;
        TextView countText;//非编辑状态数量显示

        TextView subButton;//减按钮
        TextView numText;
        TextView addButton;//加
        LinearLayout countLayout;//非编辑状态数量显示layout
        LinearLayout editLayout; //编辑状态数量显示layout

        TextView priceText;
        TextView deleteText;

        ImageView dividerImage;
        ImageView dividerLineImage;

        ShopCartAdapter adapter;
        Packages packages;

        public ChildViewHolder(View convertView) {
            adapter = ShopCartAdapter.this;
            subLayout = (LinearLayout)convertView.findViewById(R.id.child_sub_layout);
            selectCheckBox = (CheckBox)convertView.findViewById(R.id.child_select_cb);
            storeImage = (ImageView) convertView.findViewById(R.id.store_tc_iv);
            nameText = (TextView) convertView.findViewById(R.id.store_tc_name_tv);
            descText = (TextView) convertView.findViewById(R.id.store_tc_bz_tv);
            countText = (TextView) convertView.findViewById(R.id.store_tc_sl_tv);

            subButton = (TextView) convertView.findViewById(R.id.sub_tv);
            numText = (TextView) convertView.findViewById(R.id.num_tv);
            addButton = (TextView) convertView.findViewById(R.id.add_tv);

            countLayout  = (LinearLayout) convertView.findViewById(R.id.store_tc_sl_layout);
            editLayout = (LinearLayout) convertView.findViewById(R.id.bj_layout);

            priceText = (TextView) convertView.findViewById(R.id.store_tcj_tv);
            deleteText = (TextView) convertView.findViewById(R.id.delete_tv);

            dividerImage = (ImageView) convertView.findViewById(R.id.divider_iv);
            dividerLineImage = (ImageView) convertView.findViewById(R.id.divider_line_iv);

            subButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            deleteText.setOnClickListener(this);
        }

        /**
         * The last child of the last store, or of the only store, gets the line divider. The last
         * child of any other store gets no divider, and every other child gets the white spacer.
         * With 2 stores of 3 packages, child 2 of group 0 shows neither divider and child 2 of
         * group 1 shows the line.
         */
        public void bind(int groupPosition, int childPosition, Packages item) {

            //显示隐藏分割线
            if (childPosition == getChildrenCount(groupPosition) - 1) {// 该组的最后一个子项
                if (getGroupCount() == 1
                        || (getGroupCount() > 1
                        && groupPosition == getGroupCount() - 1)) {// 如果只有一组或者是最后一组
                    // 隐藏个性分割线iv
                    dividerImage.setVisibility(View.GONE);
                    // 显示线状分割线
                    dividerLineImage.setVisibility(View.VISIBLE);
                    dividerLineImage.setBackgroundResource(R.drawable.line);
                } else {
                    dividerImage.setVisibility(View.GONE);
                    dividerLineImage.setVisibility(View.GONE);
                }
            } else {// 不是最后一个子项
                // 显示个性分割线
                dividerImage.setVisibility(View.VISIBLE);
                // 隐藏线状分割线
                dividerLineImage.setVisibility(View.GONE);
                dividerImage.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            }

            // 记录下
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.packages = item;

            //套餐图片
            storeImage.setTag(item.getPackagesSmallUrl());
            ImageLoader.getInstance().displayImage(item.getPackagesSmallUrl(), storeImage);

            //套餐名称
            nameText.setText(item.getPackagesName() == null ? "" : item.getPackagesName());

            //套餐描述
            descText.setText(item.getPackagesDesc() == null ? "" : item.getPackagesDesc());

            //套餐金额
            priceText.setText(item.getPackagesNewPrice() == null ? "" : "￥"+ AppState.priceFormat.format(item.getPackagesNewPrice()));

            //跳转到套餐详情界面
            StoreList store = storeLists.get(groupPosition);
            String packagesId = item.getPackagesId();
            subLayout.setOnClickListener(new CartPackageClickListener(this, store, packagesId));
        }

        /**
         * Plus and minus change only numText and the in-memory package count, and then notify the
         * listener. Nothing is sent here; counts reach the server when the store's edit toggle
         * collects them on leaving edit mode.
         */
        public void onClick(View view) {
            int num = 1;
            switch (view.getId()) {
                case R.id.sub_tv:
                    num = Integer.parseInt(this.numText.getText().toString()) - 1;
                    // Minus never goes below 1: at "1" it computes 0 and is clamped back to 1.
                    if (num < 1) {
                        num = 1;
                    }
                    this.numText.setText(String.valueOf(num));
                    this.packages.setShopCartSamePackagesCount(num);
                    if (listener != null) {
                        listener.onChanged();
                    }
                    break;
                case R.id.add_tv:
                    // Plus has no upper bound.
                    num = Integer.parseInt(this.numText.getText().toString()) + 1;
                    this.numText.setText(String.valueOf(num));
                    this.packages.setShopCartSamePackagesCount(num);
                    if (listener != null) {
                        listener.onChanged();
                    }
                    break;
                case R.id.delete_tv:
                    String packagesId = this.packages.getPackagesId();
                    // Deletion is offered only for a selected package; for any other package a
                    // toast is shown instead.
                    if(!selectedPackageIds.contains(packagesId)) {
                        AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.hmy_xzbb));
                    } else {
                        // The positive button carries the cancel label and only dismisses. The
                        // negative button carries the OK label and calls deletePackage with this
                        // holder's positions.
                        deleteDialog = new AlertDialog.Builder(mActivity)
                                .setTitle("")
                                .setMessage(AppCommonUtils.getResString(R.string.qr_ysc_zgbbm))
                                .setPositiveButton(AppCommonUtils.getResString(R.string.cancel), new DeleteCancelListener(this))
                                .setNegativeButton(AppCommonUtils.getResString(R.string.ok), new DeleteConfirmListener(this))
                                .create();
                        deleteDialog.show();
                    }
                    break;
            }
        }
    }

    private final class GroupViewHolder {

        CheckBox groupCheckBox;// 组单选按钮
        TextView storeNameText;// 商家名称
        TextView editText;// 编辑

        public GroupViewHolder(View view) {
            groupCheckBox = (CheckBox) view.findViewById(R.id.group_select_cb);
            storeNameText = (TextView) view.findViewById(R.id.store_name_tv);
            editText = (TextView) view.findViewById(R.id.edit_tv);
        }

        public void bind(StoreList store) {
            storeNameText.setText(store.getStoreFullName() == null ? "" : store.getStoreFullName());
        }
    }

    /**
     * Recomputes a store's check state from selectedPackageIds: 1 only when every package id is
     * selected, otherwise 2. For example, 3 packages with 2 selected give 2, and checking the
     * third gives 1. An empty store always gets 2.
     */
    final void updateGroupCheck(StoreList store) {
        List<Packages> packages = store.getPackages();
        if(packages == null || packages.isEmpty()) {
            groupCheckStates.put(store.getStoreId(), 2);
            return;
        }

        int i = 0;
        for(Packages item : packages) {
            String packagesId = item.getPackagesId();
            if(selectedPackageIds.contains(packagesId)) {
                i++;
            }
        }

        int totalNum = packages.size();

        int groupCheckState = 2;
        if(i == totalNum) {
            groupCheckState = 1;
        }

        groupCheckStates.put(store.getStoreId(), groupCheckState);
    }

    /**
     * 设置商品的编辑状态
     */
    public void setEditMode(boolean isEdit) {
        // Passes the edit flag, the stores, the edit-state map and editSelectedIds to
        // ShopCartManager.submitEditedPackages with an EditResponse callback, then redraws at once
        // without waiting for the reply.
        cartManager.submitEditedPackages(isEdit, storeLists, groupEditStates, editSelectedIds, new EditResponse());
        //通知数据改变
        notifyDataSetChanged();
        if(listener != null) {
            listener.onChanged();
        }
    }

    public void setAllSelected(boolean isSelected) {
        // The manager receives the check map and the selection list, so both must be updated there
        // for the checkboxes to follow after the redraw.
        cartManager.setAllChecked(isSelected, storeLists, groupCheckStates, selectedPackageIds);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChanged();
        }
    }

    public int getSelectedCount() {
        // The summary methods from here to isAllSelected all compute through ShopCartManager over
        // storeLists and selectedPackageIds without changing the adapter.
        return cartManager.getCheckedCount(storeLists, selectedPackageIds);
    }

    public Float getSelectedPrice() {
        return cartManager.getCheckedTotalPrice(storeLists, selectedPackageIds);
    }

    public List<StoreList> getSelectedStores() {
        return cartManager.getCheckedStoreLists(storeLists, selectedPackageIds);
    }

    public boolean isAllSelected() {
        return cartManager.isAllChecked(storeLists, groupCheckStates, selectedPackageIds);
    }

    /**
     * Sends a delete for one package's cart entry id; the local lists change only in
     * DeletePackageResponse on success.
     */
    public void deletePackage(View view, int groupPosition, int childPosition) {
        List<Packages> packages = storeLists.get(groupPosition).getPackages();
        Packages item = packages.get(childPosition);

        String userId = AppPreferences.getInstance().getToken(MyApplication.instance);
        // With no stored token no request is sent and nothing changes locally.
        if(!TextUtils.isEmpty(userId)) {
            ShoppingCartApi.deleteFromCart(userId, item.getShopCartSamePackagesId(), new DeletePackageResponse(groupPosition, childPosition, packages));
        }
    }

    public void deleteInvalidPackages() {
        String userId = AppPreferences.getInstance().getToken(MyApplication.instance);
        if(!TextUtils.isEmpty(userId)) {
            // Sends the ids that getCheckedShopCartIds returns for the current selection in one
            // request; ClearInvalidResponse removes them locally once the server reports success.
            ShoppingCartApi.deleteFromCart(userId, cartManager.getCheckedShopCartIds(storeLists, selectedPackageIds), new ClearInvalidResponse());
        }
    }

    /**
     * 编辑状态选择的店家
     */
    public class GroupEditClickListener implements View.OnClickListener {
        private StoreList storeList;

        public GroupEditClickListener(StoreList storeList) {
            this.storeList = storeList;
        }

        /**
         * If every package of the store is in edit mode, the click leaves edit mode. Each
         * package's count and cart id are appended to a JSON builder, its id leaves
         * editSelectedIds, and the builder is sent with editCart. Otherwise the click enters edit
         * mode by adding any missing ids. For example, with 1 of 2 packages editing, both become
         * editing and the state becomes 1.
         */
        @Override
        public void onClick(View v) {
            List<Packages> packages = storeList.getPackages();
            if(packages == null || packages.isEmpty()) {
                // An empty store is just reset to state 2, without a redraw or a listener call.
                groupEditStates.put(storeList.getStoreId(), 2);
            } else {
                int editNum = 0;

                //获取编辑的数量
                for (Packages item : packages) {
                    String packagesId = item.getPackagesId();
                    if(editSelectedIds.contains(packagesId)) {
                        editNum++;
                    }
                }

                boolean hasEdited = false;
                //判断当前状态然后设置相反的状态
                if(editNum == packages.size()) {
                    groupEditStates.put(storeList.getStoreId(), 2);
                    hasEdited = false;
                } else {
                    groupEditStates.put(storeList.getStoreId(), 1);
                    hasEdited = true;
                }
                JsonArrayBuilder builder = new JsonArrayBuilder();

                boolean isSubmitted = false;
                for (Packages item : packages) {
                    String packagesId = item.getPackagesId();
                    if (hasEdited) {//从非编辑状态执行编辑状态
                        if (!editSelectedIds.contains(packagesId)) {
                            editSelectedIds.add(packagesId);
                        }
                    } else {//从编辑状态执行完成状态
                        builder.append("{\"count\":" + item.getShopCartSamePackagesCount());
                        builder.append("\"shoppingCartId\":\"" + item.getShopCartSamePackagesId() + "\"}");
                        isSubmitted = true;
                        editSelectedIds.remove(packagesId);
                    }
                }

                // isSubmitted can be true only on the leaving branch, because the package list is
                // non-empty here. Without a stored token the request is skipped, but the local
                // edit state has already changed.
                if (isSubmitted) {
                    String userId = AppPreferences.getInstance().getToken(MyApplication.instance);
                    if(!TextUtils.isEmpty(userId)) {
                        ShoppingCartApi.editCart(userId, builder.getJson(), new EditResponse());
                    }
                }

                LogUtil.debug("group edit data:" + builder.getJson());
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }

    }

    public class GroupSelectClickListener implements View.OnClickListener {
        private StoreList storeList;

        public GroupSelectClickListener(StoreList storeList) {
            this.storeList = storeList;
        }

        /**
         * Toggles a whole store. When all its packages are selected they are all removed and the
         * state becomes 2. Otherwise the missing ids are added and the state becomes 1, so with 2
         * of 3 selected the click selects the third rather than clearing.
         */
        @Override
        public void onClick(View v) {
            List<Packages> packages = storeList.getPackages();

            if(packages == null || packages.isEmpty()) {
                // An empty store is only reset to state 2, without a redraw or a listener call.
                groupCheckStates.put(storeList.getStoreId(), 2);
            } else {
                int selectNum = 0;

                for(Packages item : packages) {
                    String packagesId = item.getPackagesId();
                    if(selectedPackageIds.contains(packagesId)) {
                        selectNum++;
                    }
                }

                boolean hasChecked = false;

                //判断当前状态然后设置相反的状态
                if(selectNum == packages.size()) {
                    groupCheckStates.put(storeList.getStoreId(), 2);
                    hasChecked = false;
                } else {
                    groupCheckStates.put(storeList.getStoreId(), 1);
                    hasChecked = true;
                }

                for(Packages item : packages) {
                    String packagesId = item.getPackagesId();
                    if(hasChecked) {
                        if(!selectedPackageIds.contains(packagesId)) {
                            selectedPackageIds.add(packagesId);
                        }
                    } else {
                        selectedPackageIds.remove(packagesId);
                    }
                }

                notifyDataSetChanged();
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }
    }

    /**
     * Keeps the positions and the package list that getPackages returned when the delete was
     * requested; on success it removes from that list by child index.
     */
    public class DeletePackageResponse implements ResponseCallback<JSONObject> {
        int groupPosition;
        int childPosition;
        List<Packages> packagesList;

        public DeletePackageResponse(int groupPosition, int childPosition, List<Packages> packagesList) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.packagesList = packagesList;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {

        }

        /**
         * Success is a code equal to the string "1". The package then leaves the selection and its
         * package list, and a store left with no packages is removed as a whole group. Code "-1"
         * shows the server message. A missing message field throws JSONException, and nothing
         * changes.
         */
        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.debug("result:" + jsonObject.toString());
            try {
                String message = jsonObject.getString("message");
                if ("1".equals(jsonObject.get("code"))) {
                    AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.sc_gwc_dqbb_cg));
                    Packages packages = packagesList.get(childPosition);
                    selectedPackageIds.remove(packages.getPackagesId());
                    packagesList.remove(childPosition);

                    if (packagesList.size() == 0) {
                        storeLists.remove(groupPosition);
                    }

                    notifyDataSetChanged();
                    if(listener != null) {
                        listener.onChanged();
                    }
                } else if ("-1".equals(jsonObject.get("code"))) {
                    AppCommonUtils.showToast(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class ClearInvalidResponse implements ResponseCallback<JSONObject> {

        @Override
        public void onErrorResponse(VolleyError volleyError) {

        }

        /**
         * On code "1" ShopCartManager.removeCheckedPackages drops the selected packages locally
         * before the redraw; "-1" shows the server message.
         */
        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.debug("result:" + jsonObject.toString());
            try {
                String message = jsonObject.getString("message");
                if ("1".equals(jsonObject.get("code"))) {
                    cartManager.removeCheckedPackages(storeLists, selectedPackageIds);
                    notifyDataSetChanged();
                    if(listener != null) {
                        listener.onChanged();
                    }
                } else if ("-1".equals(jsonObject.get("code"))) {
                    AppCommonUtils.showToast(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class EditResponse implements ResponseCallback<JSONObject> {
        @Override
        public void onErrorResponse(VolleyError volleyError) {

        }

        /**
         * Only redraws and notifies on success. Counts were already written to the packages before
         * the request, so a "-1" reply shows the message and leaves them as edited.
         */
        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.debug("result：" + jsonObject.toString());
            try {
                String message = jsonObject.getString("message");
                if ("1".equals(jsonObject.get("code"))) {
                    //通知数据改变
                    notifyDataSetChanged();
                    if(listener != null) {
                        listener.onChanged();
                    }
                } else if ("-1".equals(jsonObject.get("code"))) {
                    AppCommonUtils.showToast(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * listener.onChanged is called after each cart change made through this adapter.
     */
    public void setCallback(PreviewListener listener) {
        // Every notification site checks for null, so passing null stops notifications.
        this.listener = listener;
    }

}
