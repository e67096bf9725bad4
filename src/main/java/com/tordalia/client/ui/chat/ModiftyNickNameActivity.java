package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordalia.client.iqprovider.Card;

/**
 * Edits the nickname ("modifty" 1) or the signature (3) of the card passed as extra "card"; saving
 * returns the changed card the same way.
 */
public class ModiftyNickNameActivity extends Activity {
	Card card;
	int field;
	EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		card = (Card) getIntent().getSerializableExtra("card");
		field = getIntent().getIntExtra("modifty", 1);
		setTitle(field == 1 ? "修改昵称" : "修改签名");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(this);
		input.setText(field == 1 ? card.getNickName() : card.getSignature());
		layout.addView(input);
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new NickNameSaveListener(this));
		layout.addView(save);
		setContentView(layout);
	}
}
