/*
 * Shows an untitled dialog with a save button and an email button. A tap on either one calls
 * saveScreen or sendEmail on the WeddingScreen that opened the dialog, and then the dialog closes.
 */
package com.lorvotra.groom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.sunstorm.android.bridegroom.R;

public class CustomizeDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ImageButton save, email;

	/**
	 * The context must be a WeddingScreen, because onClick casts it to that type.
	 */
	CustomizeDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customizedialog);
		save = (ImageButton) findViewById(R.id.savebtn);
		email = (ImageButton) findViewById(R.id.emailbtn);
		save.setOnClickListener(this);
		email.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == save) {
			((WeddingScreen) context).saveScreen();
		} else if (v == email) {
			((WeddingScreen) context).sendEmail();
		}
		dismiss();
	}
}
