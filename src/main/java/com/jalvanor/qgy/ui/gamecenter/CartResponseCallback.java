/*
 * Parses the cart query response for ShopCartFragment. Code "1" rebuilds the fragment's storeLists
 * and cartCount and then redraws the cart, "-1" shows the server message as a toast, and "1011"
 * opens the offline-login dialog. Any other code is ignored.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.ShopCart;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartResponseCallback implements ResponseCallback<JSONObject> {
    final ShopCartFragment owner;

    CartResponseCallback(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }

    @Override
    public void onResponse(JSONObject result) {
        LogUtil.debug("shopcart result:" + result.toString());
        try {
            // The message is read before the code is checked, so a response with no message field
            // throws JSONException and is dropped even when its code is "1".
            String message = result.getString("message");
            // Codes match only as strings, so a numeric 1 in the JSON matches none of these
            // branches.
            if ("1".equals(result.get("code"))) {
                JSONArray json = result.getJSONArray("data");
                owner.cartCount = json.length();

                owner.storeLists = new ArrayList<>();
                for (int i = 0; i < owner.cartCount; i++) {
                    ShopCart cart = ShopCart.fromJSONObject((JSONObject) json.opt(i));
                    owner.storeLists.add(cart.getStoreList());
                }

                // This runs after storeLists and cartCount are both set, because it reads
                // cartCount and showCartList reads storeLists.
                owner.updateCartVisibility();
            } else if ("-1".equals(result.get("code"))) {
                AppCommonUtils.showToast(message);
            } else if ("1011".equals(result.get("code"))) {
                LoginHelper.showOfflineLoginDialog(owner.getActivity(), owner.previewListener);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
