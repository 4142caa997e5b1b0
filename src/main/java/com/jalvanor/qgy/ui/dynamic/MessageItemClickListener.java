/*
 * Routes a tapped notice in DynamicMessageActivity by its notice type. Type 1 opens the dynamic
 * detail by status id, 3 opens the news detail and 4 opens the activity detail; other types do
 * nothing. Each screen is started for a result with request code 0. The tapped index is stored in
 * selectedPosition before the switch, for every type, including types that open nothing.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicMessageActivity activity;

    MessageItemClickListener(DynamicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        // The same status id field carries the target id for every type: a dynamic id, a news id
        // or an activity id.
        switch(activity.notices.get(position).getNoticeType()) {
            case 1:
                Intent dynamicIntent = DynamicDetailActivity.createIntentById(activity,
                        activity.notices.get(position).getStatusId(),"arg_show","1");
                activity.startActivityForResult(dynamicIntent,0);
                break;
            case 3:
                Intent newsIntent = new Intent(activity,
                        NewsDetailActivity.class);
                newsIntent.putExtra("news_id", activity.notices.get(position).getStatusId());
                // The "news_type" extra with value "1" is sent only on the news route; the
                // activity route passes just the id.
                newsIntent.putExtra("news_type", "1");
                activity.startActivityForResult(newsIntent,0);
                break;
            case 4:
                Intent activityIntent = new Intent(activity,
                        ActivitiesDetailActivity.class);
                activityIntent.putExtra("activity_id", activity.notices.get(position).getStatusId());
                activity.startActivityForResult(activityIntent,0);
                break;
            default:
                break;
        }
    }
}
