/* Stand-in for the Umeng push SDK: keeps the handlers, registers a device token on enable, and hands
 * messages and notification clicks that a test delivers to the handlers. No server push. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean debugMode;
    private int muteDurationSeconds;
    private boolean mergeNotification = true;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application; a new application (a new test) gets a new agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    public void setMergeNotificaiton(boolean merge) {
        mergeNotification = merge;
    }

    public void onAppStart() {
    }

    public void enable() {
        enable(null);
    }

    /** Registers a device token once and keeps it; the callback is told it on the main looper. */
    public void enable(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = preferences(context);
        String token = prefs.getString(KEY_TOKEN, "");
        if (token.length() == 0) {
            // The token is made locally: a random UUID with its four hyphens dropped, giving 32
            // hex digits, kept in the umeng_push preferences. The SDK gets its token from the push
            // server instead.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        if (callback != null) {
            final String registered = token;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(registered);
                }
            });
        }
    }

    /** Test hook: delivers a pushed message, a custom one when it carries text n, else a notification. */
    public void deliver(UMessage msg) {
        if (msg.custom != null) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** Test hook: the user opens the notification of msg. */
    public void click(UMessage msg) {
        clickHandler.dealWithCustomAction(context, msg);
    }
}
