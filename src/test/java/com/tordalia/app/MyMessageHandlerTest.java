package com.tordalia.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.MessageTypeActivity;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(AppTestRunner.class)
public class MyMessageHandlerTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void aPushUpdatesTheUnreadCountsTheHomeBadgeAndTheOpenCategories() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		TextView badge = (TextView) main.findViewById(R.id.home_msg_count);
		Screens.await("the unread count", () -> "11".equals(badge.getText().toString()));
		main.findViewById(R.id.home_msg).performClick();
		MessageTypeActivity categories = Screens.open(Screens.awaitStarted(main));
		Map<String, String> push = StandInApplication.backend.store.messages.post("13800000001", "12", "5001", "京A12345超速行驶", null);
		Screens.push(push, false);
		Screens.await("the new count", () -> "12".equals(badge.getText().toString()));
		assertEquals(1, MessageTypes.CHAOSU.getBadgeCount());
		assertEquals(5, MessageTypes.DIANHUO.getBadgeCount());
		assertEquals(12, MyApplication.getUnreadCount());
	}

	@Test
	public void aCustomMessageShowsItsText() {
		a_2 msg = new a_2();
		msg.n = "{\"msgType\":\"18\",\"msg\":\"周末试驾会报名开始\",\"recvUserId\":\"1001\",\"relationId\":\"\"}";
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
		assertEquals("周末试驾会报名开始", ShadowToast.getTextOfLatestToast());
	}
}
