/*
 * Stand-in for the Amazon in-app store: no store is reached here. A user-id request answers a local user,
 * and every purchase request is answered unpaid.
 */
package com.amazon.inapp.purchasing;

public class PurchasingManager {
	private static final String LOCAL_USER = "local-user";
	private static PurchasingObserver observer;

	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	public static void initiateGetUserIdRequest() {
		if (observer != null) {
			observer.onGetUserIdResponse(LOCAL_USER);
		}
	}

	public static void initiatePurchaseRequest(String sku) {
		if (observer != null) {
			observer.onPurchaseResponse(sku, false);
		}
	}
}
