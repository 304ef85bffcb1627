package com.lorvotra.groom;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

/**
 * Buys the unlock from the Play store. A paid answer sets BrideandGroomActivity.hasPremium, which the
 * main screen turns into the unlock when it comes back; either answer returns to the main screen.
 */
public class StoreManager extends Activity implements BillingService.PurchaseListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BillingService.requestPurchase(GlobalObject.Sku, this);
	}

	@Override
	public void onPurchaseFinished(String sku, boolean purchased) {
		Log.v("moto", "purchase " + sku + " purchased " + purchased);
		if (purchased) {
			BrideandGroomActivity.hasPremium = true;
		} else {
			Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
