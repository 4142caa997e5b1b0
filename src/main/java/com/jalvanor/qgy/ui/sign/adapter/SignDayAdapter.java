/*
 * RecyclerView adapter for the sign-in calendar row: each SignDisplayInfo becomes one item_sign
 * cell showing a date label and an icon for its state. Data is set by reference through setData
 * and read on every bind.
 */
package com.jalvanor.qgy.ui.sign.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.SignDetailsEntity;

import java.util.List;

public class SignDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SignDetailsEntity.SignDisplayInfo> signDays;
    private Context mContext;


    public SignDayAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Only stores the list reference; it does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setData(List<SignDetailsEntity.SignDisplayInfo> signDetailsEntity){
        this.signDays = signDetailsEntity;
    }

    public SignDayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_sign, parent, false);
         return new SignDayViewHolder(itemView);
    }

    public void bindDay(SignDayViewHolder holder, int position) {
        SignDetailsEntity.SignDisplayInfo info = signDays.get(position);
        // Today is labelled "今日" in red; every other day shows its date in black, and both
        // branches set the color because holders are reused.
        if(info.isToday()) {
            holder.signDate.setText("今日");
            holder.signDate.setTextColor(this.mContext.getResources().getColor(R.color.red_color));
        } else {
            holder.signDate.setText(info.getDate());
            holder.signDate.setTextColor(this.mContext.getResources().getColor(R.color.black));
        }

        // Signed takes priority over reward: a day that is both signed and a reward day shows the
        // today icon, not the gift icon.
        if(info.isSigned()) {
            holder.signIcon.setImageResource(R.drawable.today);
        } else if(info.isReward()) {
            holder.signIcon.setImageResource(R.drawable.sign_gift);
        } else {
            holder.signIcon.setImageResource(R.drawable.tomorrow);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so no bind is attempted before setData.
        return signDays != null && signDays.size() > 0 ? signDays.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only SignDayViewHolder.
        bindDay((SignDayViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDayViewHolder(parent, viewType);
    }
}
