/*
 * Builds a ShopCart from one JSONObject. Store id, name, address and phone go into a single
 * StoreList. Each shoppingCartList entry with a non-empty cPackages string becomes a Packages
 * item, combined with that entry's count and cart id.
 */
package com.jalvanor.qgy.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCart {

    private StoreList storeList;

    public StoreList getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreList storeList) {
        this.storeList = storeList;
    }

    /**
     * A missing key read with a get method throws JSONException and aborts the whole build.
     */
    public static ShopCart fromJSONObject(JSONObject jsonObject) throws JSONException {
        ShopCart cart = new ShopCart();
        StoreList lst = new StoreList();
        // store is the same object as lst, so these setters fill the StoreList attached at the
        // end.
        StoreList store = lst;
        store.setStoreId(jsonObject.getString("storeId"));
        store.setStoreFullName(jsonObject.getString("storeFullName"));
        store.setStoreAddress(jsonObject.getString("storeAddress"));
        store.setStoreTel(jsonObject.getString("storeTel"));
        JSONArray array = jsonObject.getJSONArray("shoppingCartList");
        List<Packages> list = new ArrayList<Packages>();
        for (int i = 0, l = array.length(); i < l; i++) {
            JSONObject obj = (JSONObject) array.opt(i);
            if (obj != null) {
                String pkgStr = obj.getString("cPackages");
                // cPackages holds nested JSON as text. Null or "" values are skipped; other text
                // is parsed and throws JSONException if malformed.
                if (!TextUtils.isEmpty(pkgStr)) {
                    JSONObject pkgObj = new JSONObject(pkgStr);
                    Packages pkg = new Packages();
                    pkg.setPackagesId(pkgObj.getString("packagesId"));
                    pkg.setPackagesDesc(pkgObj.getString("packagesDesc"));
                    pkg.setPackagesName(pkgObj.getString("packagesName"));
                    pkg.setPackagesSales(pkgObj.getInt("packagesSales"));
                    pkg.setPackagesGameCurrency(pkgObj.getString("packagesGameCurrency"));
                    // Prices narrow from double to float: 12.5 stays 12.5f, but digits beyond
                    // float precision are lost.
                    Double newPrice = pkgObj.getDouble("packagesNewPrice");
                    Double oldPrice = pkgObj.getDouble("packagesOldPrice");
                    pkg.setPackagesNewPrice(newPrice.floatValue());
                    pkg.setPackagesOldPrice(oldPrice.floatValue());
                    pkg.setPackagesSmallUrl(pkgObj.getString("packagesSmallUrl"));
                    // count and shoppingCartId come from the outer entry, not from the nested
                    // package text.
                    pkg.setShopCartSamePackagesCount(obj.getInt("count"));
                    pkg.setShopCartSamePackagesId(obj.getString("shoppingCartId"));
                    list.add(pkg);
                }
            }
        }
        // If every entry was skipped, the list set here is empty rather than null.
        lst.setPackages(list);
        cart.setStoreList(lst);

        return cart;
    }


}
