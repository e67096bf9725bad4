/*
 * Screen that asks for an account name and a phone number, checks that both are filled in, and
 * sends a password-reset request tagged "passReset". A tap on the reset button runs validateInput
 * and then resetPassword, which shows a progress indicator and posts the packaged data. When the
 * base class reports success for that tag, uiSuccess opens a dialog naming the phone number. The
 * verify field is trimmed and sent but never checked.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.PassResetBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class FindPassActivity extends BaseActivtiy implements OnClickListener{
	
	private LinearLayout accountRow,phoneRow;
	private EditText accountEdit,phoneEdit,verifyEdit;
	private Button resetButton;
	
	/**
	 * Sent as the reset mode in every request; nothing in this class changes it from 0.
	 */
	private int resetType = 0;
	
	/**
	 * Checks the fields in order, so only the first blank one is reported by a toast; returns true
	 * only when both the account and phone fields have text after trimming.
	 */
	private boolean validateInput(){
		boolean flag = false;
		if(StringUtils.isEmpty(accountEdit.getText().toString().trim())){
			showToast(getString(R.string.login_account_error));
		}else if(StringUtils.isEmpty(phoneEdit.getText().toString().trim())){
			showToast(getString(R.string.phone_error));
		}else{
			flag = true;
		}
		return flag;
	}
	
	public void resetPassword(String userName,String accountNo,String certificationNumber){
		// The tag "passReset" ties the progress indicator, the request and the uiSuccess branch
		// together, so all three must use the same string.
		showProgressHUD(getString(R.string.progress_msg), "passReset");
		String postData = PackagePostData.userPasswordReset(userName,resetType,accountNo,certificationNumber);
		netPost("passReset", MyApplication.saasApiFullUrl, postData, PassResetBean.class);
	}
	
	@Override
	public void onClick(View v) {
		// onCreate registers only the reset button with this listener.
		if(v.equals(resetButton)){
			if(validateInput()){
				resetPassword(accountEdit.getText().toString().trim(),phoneEdit.getText().toString().trim(),verifyEdit.getText().toString().trim());
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_findpass);
		setTitles(getString(R.string.resetPass));
		
		accountRow = (LinearLayout) findViewById(R.id.account_row);
		phoneRow = (LinearLayout) findViewById(R.id.phone_row);
		accountEdit = (EditText) findViewById(R.id.et_loginacount);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		verifyEdit = (EditText) findViewById(R.id.et_verifycode);
		resetButton = (Button) findViewById(R.id.bt_register);
		resetButton.setOnClickListener(this);
	}
	
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if("passReset".equals(netMessage.threadName)){
			final PassResetBean responsebean = (PassResetBean)netMessage.responsebean;
			final ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setDialogTitle(R.string.tip);
			// The phone field is read when the response arrives, so the number shown is whatever
			// the field holds at that moment. The message tells the user that the new password was
			// sent to that phone.
			dialog.setDialogMessage("您的新密码已发送到手机："+phoneEdit.getText().toString()+"，请注意查收。");
			dialog.show();
		}
	}
}
