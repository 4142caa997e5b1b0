/*
 * RecyclerView adapter listing sign-in rewards: each Reward fills a sign_reward_list_item row with
 * its days and reward text, and a divider separates rows.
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

public class SignRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SignDetailsEntity.Reward> rewards;
    private Context mContext;


    public SignRewardAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps the list reference without notifying the view; the caller refreshes.
     */
    public void setData(List<SignDetailsEntity.Reward> list){
        this.rewards = list;
    }

    public SignRewardViewHolder createRewardViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.sign_reward_list_item, parent, false);
        return new SignRewardViewHolder(itemView);
    }

    public void bindReward(SignRewardViewHolder holder, int position) {
        SignDetailsEntity.Reward reward = rewards.get(position);
        holder.daysText.setText(reward.getDays());
        holder.rewardText.setText(reward.getReward());
        // Example: with 3 rewards, position 2 hides its divider and positions 0 and 1 show it; the
        // else branch restores visibility on recycled holders.
        if(position == rewards.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return rewards != null && rewards.size() > 0 ? rewards.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds since onCreateViewHolder makes only SignRewardViewHolder.
        bindReward((SignRewardViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRewardViewHolder(parent, viewType);
    }
}
