/*
 * Stand-in for the Play store's billing: no store is reached here, so every purchase request is answered unpaid.
 */
package com.android.vending.billing;

public class BillingService {
	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean purchased);
	}

	public static void requestPurchase(String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, false);
	}
}
