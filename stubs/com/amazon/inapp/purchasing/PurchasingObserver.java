/*
 * Stand-in for the Amazon store's observer type: what PurchasingManager answers.
 */
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {
	void onGetUserIdResponse(String userId);

	void onPurchaseResponse(String sku, boolean purchased);
}
