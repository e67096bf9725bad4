/*
 * Builds the screen in code. Fields 2 and 4 get one button per choice, wired to
 * CardChoiceListener. Fields 1 and 3 get a text box and a save button wired to
 * NickNameSaveListener. Both listeners change the shared card and end in save.
 */
package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordalia.client.data.CardStore;
import com.tordalia.client.iqprovider.Card;

/**
 * Edits the nickname ("modifty" 1), the gender (2), the signature (3) or the vehicle shown first
 * (4) of the card passed as extra "card"; saving publishes the changed card and returns it the
 * same way.
 */
public class ModiftyNickNameActivity extends Activity {
	Card card;
	int field;
	EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		card = (Card) getIntent().getSerializableExtra("card");
		// A missing extra means editing the nickname.
		field = getIntent().getIntExtra("modifty", 1);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (field == 2 || field == 4) {
			setTitle(field == 2 ? "修改性别" : "选择车辆");
			// Two gender buttons, or one per vehicle of the card.
			int count = field == 2 ? 2 : card.getVehicleList().size();
			for (int i = 0; i < count; i++) {
				Button choice = new Button(this);
				// Vehicle buttons show getLpno; gender buttons show the two labels in order,
				// matching index + 1 in CardChoiceListener.
				choice.setText(field == 2 ? (i == 0 ? "男" : "女") : card.getVehicleList().get(i).getLpno());
				choice.setOnClickListener(new CardChoiceListener(this, i));
				layout.addView(choice);
			}
			setContentView(layout);
			// Returning here leaves input null; only the text fields use it.
			return;
		}
		// Any field other than 1 here edits the signature.
		setTitle(field == 1 ? "修改昵称" : "修改签名");
		input = new EditText(this);
		input.setText(field == 1 ? card.getNickName() : card.getSignature());
		layout.addView(input);
		Button save = new Button(this);
		save.setText("保存");
		save.setOnClickListener(new NickNameSaveListener(this));
		layout.addView(save);
		setContentView(layout);
	}

	/** Has the chat service publish the changed card, and returns it. */
	void save() {
		// The card is published before the result is set, so the caller gets it back already sent.
		CardStore.getInstance().updateCard(this, card);
		// The caller reads the changed card back under the same "card" key it passed in.
		setResult(RESULT_OK, new Intent().putExtra("card", card));
		finish();
	}
}
