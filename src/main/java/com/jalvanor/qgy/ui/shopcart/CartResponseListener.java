/*
 * Handles the cart query that initData sends. On code "1" it rebuilds the shared static store list
 * from the data array, stores the entry count in dataSize, and lets refreshCartState choose
 * between the list and the empty view. Code "-1" shows the server message as a toast, and "1011"
 * opens the offline-login dialog. Any other code, a malformed reply or a network error leaves the
 * screen as it was.
 */
package com.jalvanor.qgy.ui.shopcart;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.ShopCart;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartResponseListener implements ResponseCallback<JSONObject>
{
    final ShopcartActivity activity;

    CartResponseListener(ShopcartActivity shopcartactivity)
    {
        activity = shopcartactivity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }

	@Override
	public void onResponse(JSONObject response) {
			LogUtil.debug("result："+response.toString());
			try {
				// The message is read before the code is checked, so a reply with no message
				// throws JSONException and skips every branch.
				String message = response.getString("message");
				// The code is compared as a string, so a numeric 1 in the JSON is returned as an
				// Integer, does not match, and falls through all three branches.
				if("1".equals(response.get("code"))){
					JSONArray dataArray = response.getJSONArray("data");
					activity.dataSize = dataArray.length();
					LogUtil.debug("mDataSize:"+activity.dataSize);
					// The shared list is replaced, one store per data entry, before refreshCartState builds
					// the adapter.
					ShopcartActivity.storeList = new ArrayList<StoreList>();
					for (int i = 0; i < activity.dataSize; i++) {
						ShopcartActivity.storeList.add(ShopCart.fromJSONObject((JSONObject) dataArray.opt(i)).getStoreList());
					}
					activity.refreshCartState();
				}else if("-1".equals(response.get("code"))){
                	AppCommonUtils.showToast(message);
                }else if("1011".equals(response.get("code"))){
                	LoginHelper.showOfflineLoginDialog(activity, activity.cartChangeListener);
                }
			 } catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
