/*
 * Computes and updates shopping-cart selection over a list of stores that each hold packages.
 * Callers keep the selection in two structures: a list of checked package ids and a map from store
 * id to a state code (1, 2 or 3). Counting, pricing, id joining and copying of checked stores only
 * read these. Removal, select-all and edit submission change the passed lists and map in place.
 * Edit submission also sends edited quantities through ShoppingCartApi using the saved token. Most
 * methods catch every exception, log it and return whatever was built so far.
 */
package com.jalvanor.qgy.account;

import android.text.TextUtils;
import android.util.Log;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.Store;
import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.service.api.ShoppingCartApi;
import com.jalvanor.qgy.ui.adapter.ShopCartAdapter;
import com.jalvanor.qgy.utils.JsonArrayBuilder;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 职能说明：购物车实体管理类
 */

public class ShopCartManager {

    /**
     * Deletes every checked package from its store, drops stores left with no packages, then
     * clears checkedChildren. All changes go into the caller's lists, and the returned list is a
     * new empty one.
     */
    public List<String> removeCheckedPackages(List<StoreList> mDatas,
                                              List<String> checkedChildren) {
        List<String> normalChildren = new ArrayList<>();
        try {
            int size = 0;
            if (null != mDatas) size = mDatas.size();
            for (int i = 0; i < size; i++) {
                List<Packages> packages = mDatas.get(i).getPackages();
                for (int j = 0; j < checkedChildren.size(); j++) {
                    for (int k = 0; k < packages.size(); k++) {
                        if (checkedChildren.get(j).equals(packages.get(k).getPackagesId()))
                            packages.remove(k);
                    }
                    if (packages.size() == 0) {
                        // 店铺已无商品：只移除一次，且不跳过下一个店铺
                        mDatas.remove(i);
                        // Example: with stores [A, B, C], if A empties at i = 0 it is removed, i
                        // becomes -1 and the loop's increment brings it back to 0, which is now B,
                        // with size 2.
                        i--;
                        size--;
                        break;
                    }
                }
            }
            if (null != checkedChildren && checkedChildren.size() > 0)
                checkedChildren.clear();
        } catch (Exception e) {
            Log.d("shopCartManager", e + "");
        }
        return normalChildren;
    }

    /**
     * Collects the cart entry id from getShopCartSamePackagesId of each checked package, in store
     * order and then package order, and joins them with ";". For example, x, y, z gives "x;y;z",
     * and no checked package gives "".
     */
    public String getCheckedShopCartIds(List<StoreList> storeLists, List<String> checkedChildren) {
        List<String> ids = new ArrayList<>();
        StringBuffer shopCartId = new StringBuffer();
        try {
            int size = 0;
            if (null != storeLists) size = storeLists.size();
            for (int i = 0; i < size; i++) {
                List<Packages> packages = storeLists.get(i).getPackages();
                for (Packages p : packages) {
                    if (checkedChildren.contains(p.getPackagesId())) {
                        ids.add(p.getShopCartSamePackagesId());
                    }
                }
            }
            int shopCartIdSize = 0;
            if (null != ids) shopCartIdSize = ids.size();
            for (int i = 0; i < shopCartIdSize; i++) {
                // Only the last id gets no separator, so the result has no trailing ";".
                if (i == shopCartIdSize - 1) {
                    shopCartId.append(ids.get(i));
                } else {
                    shopCartId.append(ids.get(i)).append(";");
                }
            }
            LogUtil.debug("shopCartId:" + shopCartId.toString());
        } catch (Exception e) {
            Log.d("shopCartManager", e + "");
        }
        return shopCartId.toString();
    }

    /**
     * Joins the given ids the same way as above without looking up any store; a null or empty list
     * gives "".
     */
    public String joinShopCartIds(List<String> checkedChildren) {
        StringBuffer shopCartId = new StringBuffer();
        int shopCartIdSize = 0;
        if (null != checkedChildren) shopCartIdSize = checkedChildren.size();
        for (int i = 0; i < shopCartIdSize; i++) {
            if (i == shopCartIdSize - 1) {
                shopCartId.append(checkedChildren.get(i));
            } else {
                shopCartId.append(checkedChildren.get(i)).append(";");
            }
        }
        LogUtil.debug("shopCartId:" + shopCartId.toString());
        return shopCartId.toString();
    }


    /**
     * Adds each checked package's quantity rather than counting packages, so a checked package
     * with count 3 adds 3.
     */
    public int getCheckedCount(List<StoreList> mDatas,
                               List<String> checkedChildren) {
        int checkedCount = 0;
        try {
            int size = 0;
            if (null != mDatas) size = mDatas.size();
            for (int i = 0; i < size; i++) {
                List<Packages> packages = mDatas.get(i).getPackages();
                for (Packages p : packages) {
                    if (checkedChildren.contains(p.getPackagesId())) {
                        checkedCount += p.getShopCartSamePackagesCount();
                    }
                }
            }
        } catch (Exception e) {
            Log.d("shopCartManager", e + "");
        }
        return checkedCount;
    }

    /**
     * Sums new price times quantity over checked packages in float arithmetic. For example, 9.5 ×
     * 2 plus 3 × 1 gives 22.0; with no checked package it gives 0.0.
     */
    public Float getCheckedTotalPrice(List<StoreList> mDatas,
                                      List<String> checkedChildren) {
        float price = 0.00f;
        try {
            int size = 0;
            if (null != mDatas) size = mDatas.size();
            for (int i = 0; i < size; i++) {
                List<Packages> packages = mDatas.get(i).getPackages();
                for (Packages p : packages) {
                    if (checkedChildren.contains(p.getPackagesId())) {
                        float count = p.getShopCartSamePackagesCount();
                        price += p.getPackagesNewPrice() * count;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("shopCartManager", e + "");
        }
        return price;
    }

    /**
     * Returns new StoreList objects that hold only the checked packages. Each package is a fresh
     * Packages with the listed fields copied, so the result shares no package objects with mDatas;
     * stores with no checked package are left out.
     */
    public List<StoreList> getCheckedStoreLists(List<StoreList> mDatas,
                                                List<String> checkedChildren) {
        List<StoreList> checkedStores = new ArrayList<>();
        try {
            int size = 0;
            if (null != mDatas) size = mDatas.size();
            boolean isChecked = false;
            for (int i = 0; i < size; i++) {
                StoreList storeList = new StoreList();
                StoreList sList = mDatas.get(i);
                Store store = new Store();
                storeList.setStoreId(sList.getStoreId());
                storeList.setStoreFullName(sList.getStoreFullName());
                List<Packages> packages = mDatas.get(i).getPackages();
                List<Packages> checkedPackages = new ArrayList<>();
                for (Packages p : packages) {
                    if (checkedChildren.contains(p.getPackagesId())) {
                        isChecked = true;
                        Packages ps = new Packages();
                        ps.setPackagesId(p.getPackagesId());
                        ps.setShopCartSamePackagesId(p.getShopCartSamePackagesId());
                        ps.setShopCartSamePackagesCount(p.getShopCartSamePackagesCount());
                        ps.setPackagesName(p.getPackagesName());
                        ps.setPackagesNewPrice(p.getPackagesNewPrice());
                        ps.setPackagesOldPrice(p.getPackagesOldPrice());
                        ps.setPackagesSmallUrl(p.getPackagesSmallUrl());
                        checkedPackages.add(ps);
                        // The same checkedPackages list is set on each match, so the store ends up
                        // holding all of its checked packages.
                        storeList.setPackages(checkedPackages);
                    }
                }
                if (isChecked) {
                    checkedStores.add(storeList);
                    // The flag is reset for each store, so one store's match cannot cause a later
                    // store to be added.
                    isChecked = false;
                }
            }
        } catch (Exception e) {
            Log.d("shopCartManager", e + "");
        }
        return checkedStores;
    }

    // 判断是否全选
    public boolean isAllChecked(List<StoreList> datas,
                                Map<String, Integer> checkedGroup,
                                List<String> checkedChildren) {
        int size = 0;
        if (null != datas) {
            size = datas.size();
        } else {
            return false;
        }
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                try {
                    StoreList storeList = datas.get(i);
                    //全选
                    if (Integer.valueOf(1).equals(checkedGroup.get(storeList.getStoreId()))) {
                        List<Packages> packages = datas.get(i).getPackages();
                        for (Packages p : packages) {
                            // 该店铺下的商品须全部选中
                            if (!checkedChildren.contains(p.getPackagesId())) {
                                return false;
                            }
                        }
                    } else if (!Integer.valueOf(1).equals(checkedGroup.get(storeList.getStoreId()))) {
                        return false;
                    }
                } catch (Exception e) {
                    Log.d("shopCartManager", e + "");
                    return true;
                }

            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * When isChecked is true, stores with packages get state 1 and their ids are added without
     * duplicates, while stores with a null or empty package list get state 2. Otherwise every
     * store gets state 2 and the checked ids are cleared.
     */
    public void setAllChecked(boolean isChecked,
                              List<StoreList> mDatas,
                              Map<String, Integer> checkedGroup,
                              List<String> checkedChildren) {
        int size = 0;
        if (null != mDatas) size = mDatas.size();
        if (isChecked) {
            try {
                for (int i = 0; i < size; i++) {
                    StoreList storeList = mDatas.get(i);
                    List<Packages> packages = mDatas.get(i).getPackages();
                    if (null != storeList && null != packages && !packages.isEmpty()) {
                        //全选
                        checkedGroup.put(storeList.getStoreId(), 1);
                        for (Packages p : packages) {
                            if (!checkedChildren.contains(p.getPackagesId())) {
                                checkedChildren.add(p.getPackagesId());
                            }
                        }
                    } else {
                        //店铺为空或无商品
                        checkedGroup.put(storeList.getStoreId(), 2);
                    }
                }
            } catch (Exception e) {
                Log.d("shopCartManager", e + "");
            }
        }
        // not checked
        else {
            try {
                LogUtil.debug("checkedChildren.size:" + checkedChildren.size());
                for (int i = 0; i < size; i++) {
                    checkedGroup.put(mDatas.get(i).getStoreId(), 2);
                    // The list is cleared only inside the store loop, so with null or empty mDatas
                    // the checked ids are left as they were.
                    if (checkedChildren.size() > 0) checkedChildren.clear();
                }
            } catch (Exception e) {
                Log.d("shopCartManager", e + "");
            }
        }
    }

    /**
     * When isChecked is true, stores with packages get state 3 and all their package ids are
     * gathered into editedChildren. When it is false, every store gets state 2. Packages whose ids
     * are in editedChildren are then collected into a payload and sent with editCart if at least
     * one matched and a token is saved. Finally editedChildren is cleared.
     */
    public void submitEditedPackages(boolean isChecked,
                                     List<StoreList> mDatas,
                                     Map<String, Integer> checkedGroup,
                                     List<String> editedChildren,
                                     final ShopCartAdapter.EditResponse editResponse) {
        int size = 0;
        if (null != mDatas) size = mDatas.size();
        if (isChecked) {
            try {
                for (int i = 0; i < size; i++) {
                    StoreList storeList = mDatas.get(i);
                    List<Packages> packages = mDatas.get(i).getPackages();
                    if (null != storeList && null != packages && !packages.isEmpty()) {
                        //全选
                        checkedGroup.put(storeList.getStoreId(), 3);
                        for (Packages p : packages) {
                            if (!editedChildren.contains(p.getPackagesId())) {
                                editedChildren.add(p.getPackagesId());
                            }
                        }
                    } else {
                        checkedGroup.put(storeList.getStoreId(), 2);
                    }
                }
            } catch (Exception e) {
                Log.d("shopCartManager", e + "");
            }
        }
        // not checked
        else {
            try {
                boolean isEditFish = false;
                JsonArrayBuilder builder = new JsonArrayBuilder();
                LogUtil.debug("editedChildren.size:" + editedChildren.size());
                for (int i = 0; i < size; i++) {
                    checkedGroup.put(mDatas.get(i).getStoreId(), 2);
                    List<Packages> packages = mDatas.get(i).getPackages();
                    for (Packages p : packages) {
                        for (int j = 0; j < editedChildren.size(); j++) {
                            if (editedChildren.get(j).equals(p.getPackagesId())) {
                                isEditFish = true;
                                // Each matched package passes two fragments to the builder, its
                                // count and its cart entry id; the final text is whatever
                                // JsonArrayBuilder.getJson makes of them.
                                builder.append("{\"count\":" + p.getShopCartSamePackagesCount());
                                builder.append("\"shoppingCartId\":\"" + p.getShopCartSamePackagesId() + "\"}");
                                // The matched id is taken out, so a later package with the same id
                                // is not sent again.
                                editedChildren.remove(j);
                            }
                        }
                    }
                }
                LogUtil.debug("isEditFish:" + isEditFish);
                if (isEditFish) {
                    String token = AppPreferences.getInstance().getToken(MyApplication.instance);
                    // With no saved token no request is made, yet editedChildren is still cleared
                    // below, so those edits are dropped.
                    if (!TextUtils.isEmpty(token)) {
                        ShoppingCartApi.editCart(token, builder.getJson(), editResponse);
                    }
                }
                LogUtil.debug("all edit data:" + builder.getJson());
                if (editedChildren.size() > 0) editedChildren.clear();
            } catch (Exception e) {
                Log.d("shopCartManager", e + "");
            }
        }
    }
}
