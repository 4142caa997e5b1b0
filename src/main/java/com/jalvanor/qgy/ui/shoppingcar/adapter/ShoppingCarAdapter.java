/*
 * Shows cart entries as RecyclerView rows with image, name, count, style and point price, and lets
 * the user tick or delete each row. Ticking sets the entry's select flag and posts a RefreshEvent
 * tagged "CheckBox". Deleting goes through a confirm dialog and then a server call. Only when the
 * reply code is "1" is the row removed locally and an "EmptyCart" event posted. Until setData is
 * called, getItemCount reports zero, so nothing is bound.
 */
package com.jalvanor.qgy.ui.shoppingcar.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.entity.RefreshEvent;
import com.jalvanor.qgy.entity.ShoppingCarEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiRequests;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, not copied, so removeItem also shrinks the list the caller
     * passed in.
     */
    private List<ShoppingCarEntity.Data> dataList;

    public ShoppingCarAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ShoppingCarEntity.Data> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ShoppingCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the adapter still decides when the row is attached.
        return new ShoppingCarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_car,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ShoppingCarViewHolder shoppingCarViewHolder, final int i) {
        final ShoppingCarEntity.Data data = dataList.get(i);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous row's listener, which would flip the wrong entry's flag and post a
        // spurious event.
        shoppingCarViewHolder.checkBox.setOnCheckedChangeListener(null);
        if (data.isSelect()) {
            shoppingCarViewHolder.checkBox.setChecked(true);
        } else {
            shoppingCarViewHolder.checkBox.setChecked(false);
        }
        // 设置listener,监听勾选状态变化
        shoppingCarViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setSelect(true);
                } else {
                    data.setSelect(false);
                }
                // Posted on every tick change so that a subscriber can recount the selected
                // entries; the tag string tells this case apart from the "EmptyCart" one.
                EventBus.getDefault().post(new RefreshEvent("CheckBox"));
            }
        });
        ImageLoader.getInstance().displayImage(data.getGoodsImg(),shoppingCarViewHolder.shopImage);
        shoppingCarViewHolder.shopName.setText(data.getGoodsName());
        shoppingCarViewHolder.shopNumber.setText("x" + data.getExCartNum());
        shoppingCarViewHolder.shopStyle.setText(data.getStandardDetail());
        if (StringUtils.isNotEmpty(data.getDiscountDisplay())) {
            // When discount display text is present, the discounted point price is shown, and the
            // total is count times that price: 3 items at "20" show 60. Integer.valueOf throws
            // NumberFormatException if the price is not a whole number.
            shoppingCarViewHolder.qdNumber.setText(data.getDiscountIntegral());
            shoppingCarViewHolder.allQdTotal.setText( "" +(data.getExCartNum() * Integer.valueOf(data.getDiscountIntegral())));
        } else {
            // Without a discount, the regular point price is shown and multiplied by the count in
            // the same way.
            shoppingCarViewHolder.qdNumber.setText(data.getIntegral());
            shoppingCarViewHolder.allQdTotal.setText("" + (data.getExCartNum() * Integer.valueOf(data.getIntegral())));
        }
        shoppingCarViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured when this row was bound; it travels with the entry
                // through the dialog to removeItem.
                showDeleteDialog(data,i);
            }
        });
    }

    /**
     * Shows a loading dialog and asks the server to delete the cart entry by its uuid. Any reply
     * dismisses the dialog and is parsed as a BaseEntity. A code other than "1" leaves the list
     * untouched.
     */
    private void deleteGoods(ShoppingCarEntity.Data data, final int position) {
        final Dialog progressDialog = DialogUtils.showLoadingDialogWithContext(mContext);
        progressDialog.show();
        ApiRequests.deleteGoodsCart(data.getUuid(), new ApiCallback() {
            @Override
            public void onResponse(Object response) {
                progressDialog.dismiss();
                Type type = new TypeToken<BaseEntity>(){}.getType();
                BaseEntity entity = new Gson().fromJson(response.toString(),type);
                if (entity.getCode().equals("1")) {
                    removeItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0.
        return dataList != null && dataList.size() >0 ? dataList.size() : 0;
    }

    /**
     * After the removal is reported, notifyDataSetChanged rebinds every row so that the positions
     * captured in click listeners match again. For example, removing position 1 of 3 moves the
     * last entry to position 1, and rebinding gives its delete button 1 instead of 2.
     */
    public void removeItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshEvent("EmptyCart"));
    }

    /**
     * The dialog is shown before its window gets content and size. The width is 80% of
     * AppState.screenWidth, so 1000 gives 800, and the height wraps the content.
     */
    private void showDeleteDialog(final ShoppingCarEntity.Data data, final int position) {

        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete_goods);

        int width = (int) (AppState.screenWidth * 0.8);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);

        TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView ok = (TextView) window.findViewById(R.id.tv_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog closes at once, while the row only disappears later when the server's reply
        // arrives.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteGoods(data,position);
                dialog.dismiss();
            }
        });
    }
}
