/*
 * Applies one return-list reply to ReturnGoodsQueryActivity, with requestType telling a first page
 * (547) from a next page (546). On code "1", a non-empty page replaces returnGoodsList and is
 * either set into or appended to the adapter. An empty page ends load-more on 546 or shows the
 * empty view on 547. Codes "-1" and "1011" show the server's message or the offline-login dialog,
 * and the loading dialog is dismissed after every reply, including errors.
 */
package com.jalvanor.qgy.ui.goods;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.ReturnGoodsEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class ReturnGoodsResponseCallback implements BaseRequest.ResponseListener<ReturnGoodsEntity> {

	final ReturnGoodsQueryActivity activity;
	final int requestType;

	ReturnGoodsResponseCallback(ReturnGoodsQueryActivity activity,
			int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onResponse(ReturnGoodsEntity returnGoodsEntity) {
		handleResult(returnGoodsEntity);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissDialog(activity.mLoadingDialog);
		activity.mPtrFrameLayout.refreshComplete();
		activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);

	}

	public void handleResult(ReturnGoodsEntity returnGoodsEntity) {

		try {
			if ("1".equals(returnGoodsEntity.getCode())) {

				if (returnGoodsEntity.getData().size() > 0) {

					activity.returnGoodsList = returnGoodsEntity.getData();

					// Both branches finish load-more in the same way; they differ only in
					// appending to or replacing the adapter's items.
					if (requestType == 546) {
						activity.adapter.addReturnGoods(activity.returnGoodsList);
						activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
					} else {
						activity.adapter.setReturnGoods(activity.returnGoodsList);
						activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
					}

				} else {
					if (requestType == 546) {
						activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
					} else if (requestType == 547) {
						activity.showEmptyView();
					}
				}

			} else if ("-1".equals(returnGoodsEntity.getCode())) {
				AppCommonUtils.showToast(returnGoodsEntity.getMessage());
			} else if ("1011".equals(returnGoodsEntity.getCode())) {// 离线登录
				LoginHelper.showOfflineLoginDialog(activity,
						activity.finishListener);
			}
			// Reached for every code, so the pull header closes after any reply that doesn't
			// throw.
			activity.mPtrFrameLayout.refreshComplete();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			DialogUtils.dismissDialog(activity.mLoadingDialog);
		}

	}

}
