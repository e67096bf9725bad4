/*
 * Tests the account switching screen. accounts() signs in with two accounts in turn, so both are
 * saved, then opens LogoutActivity, whose list shows the saved accounts. names reads the adapter's
 * AccountInfo items, saved reads the same accounts from LoginUserDatabase, and longPress calls the
 * long-click listener and then confirms the dialog. Tapping an account signs in as it and opens
 * the main tab, while deleting the signed-in account, or a switch whose sign-in fails, leads to
 * LoginActivity.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.database.AccountInfo;
import com.tordalia.app.database.LoginUserDatabase;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class LogoutActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Signs in with both accounts, the second last, and opens the settings' 切换账号 screen. */
	static ListView accounts() {
		// 13800000001 signs in last, and it is listed first in the test below.
		Screens.awaitStarted(LoginActivityTest.signIn("13900000002", "654321"));
		Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456"));
		LogoutActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class));
		return (ListView) screen.findViewById(R.id.user_list);
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((AccountInfo) list.getAdapter().getItem(i)).getAccountName());
		}
		return names;
	}

	static List<String> saved() {
		LoginUserDatabase db = new LoginUserDatabase();
		// Reads through its own LoginUserDatabase instance, closed before returning, so the result
		// reflects what was written to the database.
		db.openWithContext(RuntimeEnvironment.getApplication());
		List<String> names = new ArrayList<String>();
		for (AccountInfo account : db.loadLoginUsers()) {
			names.add(account.getAccountName());
		}
		db.close();
		return names;
	}

	static void longPress(ListView list, int position) {
		// The position is passed as both position and id, and the latest dialog is confirmed
		// without checking its text.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
	}

	@Test
	public void switchesToAnotherSavedAccountAndDeletesOneByALongPress() {
		ListView list = accounts();
		assertEquals(List.of("13800000001", "13900000002"), names(list));
		// Position 1 is 13900000002; switching to it makes it MyApplication's current username.
		list.performItemClick(null, 1, 1);
		Intent main = Screens.awaitStarted((LogoutActivity) list.getContext());
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("13900000002", MyApplication.getCarInfoStore().username);

		ListView again = (ListView) Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class)).findViewById(R.id.user_list);
		// The row is found with indexOf, since the order after switching is not assumed.
		longPress(again, names(again).indexOf("13800000001"));
		// subList keeps the dialog's first two visible texts, its title and message.
		assertEquals(List.of("删除账号", "确定要删除该账号吗？"),
				KeepAccountsActivityTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).subList(0, 2));
		assertEquals(List.of("13900000002"), names(again));
		// The deletion reaches the database as well as the list.
		assertEquals(List.of("13900000002"), saved());
	}

	@Test
	public void deletingTheSignedInAccountOrAFailedSignInLeadsToSignIn() {
		ListView list = accounts();
		// Position 0 is the signed-in account, and deleting it opens LoginActivity.
		longPress(list, 0);
		assertEquals(LoginActivity.class.getName(), Screens.awaitStarted((LogoutActivity) list.getContext()).getComponent().getClassName());
		assertEquals(List.of("13900000002"), saved());

		// Changing the password in the backend store makes the saved account's sign-in fail when
		// it is tapped.
		StandInApplication.backend.store.user("13900000002").addProperty("password", "changed");
		ListView again = (ListView) Screens.open(new Intent(RuntimeEnvironment.getApplication(), LogoutActivity.class)).findViewById(R.id.user_list);
		again.performItemClick(null, 0, 0);
		assertEquals(LoginActivity.class.getName(), Screens.awaitStarted((LogoutActivity) again.getContext()).getComponent().getClassName());
	}
}
