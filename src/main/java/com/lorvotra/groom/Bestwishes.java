/*
 * Collects a groom name, bride name and comment in a title-less dialog, then passes one combined
 * string to the owning screen and closes. The constructor's context must be a WeddingScreen,
 * because onClick casts it to one.
 */
package com.lorvotra.groom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import com.sunstorm.android.bridegroom.R;

public class Bestwishes extends Dialog implements View.OnClickListener {
	private String brideandgroomcomm="";
	private Context context;
	private EditText bridename,groomname,comment;
	private ImageButton ok;

	Bestwishes(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bestwishes);
		bridename=(EditText)findViewById(R.id.bridename);
		groomname=(EditText)findViewById(R.id.groomname);
		comment=(EditText)findViewById(R.id.comment);
		ok=(ImageButton)findViewById(R.id.okbtn);
		ok.setOnClickListener(this);
	}

	

	@Override
	public void onClick(View v) {
		if(v==ok){
			// The groom comes first, then the bride, then the comment on a new line. For example,
			// groom "G", bride "B" and comment "Hi" give "G & B\nHi".
			brideandgroomcomm=groomname.getText()+" & "+bridename.getText()+"\n"+comment.getText();
			
		}
		((WeddingScreen)context).setbrideandgroomcommttv(brideandgroomcomm);
dismiss();
	}
}
