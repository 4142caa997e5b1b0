/*
 * Handles taps on a recommended item. It reads the GuessYouLike entity stored on the tapped view
 * under the guess_you_like tag key. It then opens a detail screen chosen by the item's type code,
 * passing the item's uuid under the key that screen reads. After launching, it finishes the
 * current activity. A view without that tag, or a type code other than "0" to "3", does nothing.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.GuessYouLike;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.game.GameStrategyDetailActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.ui.store.PackageDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class GuessYouLikeClickListener implements View.OnClickListener{

    final GuessYouLikeAdapter.ViewHolder viewHolder;

    GuessYouLikeClickListener(GuessYouLikeAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag(R.id.guess_you_like);
        // instanceof also rejects a null tag, so an untagged view is ignored without a cast
        // failure.
        if (object instanceof GuessYouLike) {
            GuessYouLike like = (GuessYouLike) object;
            // The screen that shows the tapped row, which its adapter was made with.
            Activity activity = (Activity) v.getContext();
            LogUtil.debug("guess_you_like:" + like.getUuid());
            //套餐详情
            if ("0".equals(like.getType())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("store", like.getStore());
                bundle.putString("packages_id", like.getUuid());
                AppCommonUtils.startActivityWithBundle(activity, bundle, PackageDetailActivity.class);
                // Finishing right after the start leaves the detail screen in place of the current
                // one, so pressing back from it does not return here; each branch repeats this.
                activity.finish();
            } else  if ("1".equals(like.getType())){
                //活动详情
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", like.getUuid());
                AppCommonUtils.startActivityWithBundle(activity, bundle, ActivitiesDetailActivity.class);
                activity.finish();
            } else if ("2".equals(like.getType())) {
                //新闻详情
                Bundle bundle = new Bundle();
                bundle.putString("news_id", like.getUuid());
                AppCommonUtils.startActivityWithBundle(activity, bundle, NewsDetailActivity.class);
                activity.finish();
            } else if ("3".equals(like.getType())) {
                //游戏攻略详情
                Bundle bundle = new Bundle();
                bundle.putString("game_id", like.getUuid());
                AppCommonUtils.startActivityWithBundle(activity, bundle, GameStrategyDetailActivity.class);
                activity.finish();
            }
        }
    }
}
