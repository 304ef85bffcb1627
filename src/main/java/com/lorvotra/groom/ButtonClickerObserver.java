package com.lorvotra.groom;

import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingObserver;

/**
 * Takes the Amazon store's answers for the main screen: the user id, and the unlock purchase.
 */
public class ButtonClickerObserver implements PurchasingObserver {
	private BrideandGroomActivity activity;

	ButtonClickerObserver(BrideandGroomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetUserIdResponse(String userId) {
		activity.setCurrentUser(userId);
	}

	@Override
	public void onPurchaseResponse(String sku, boolean purchased) {
		Log.v("moto", "purchase " + sku + " purchased " + purchased);
		if (purchased) {
			activity.setUnlock(true);
			activity.update();
		}
	}
}
