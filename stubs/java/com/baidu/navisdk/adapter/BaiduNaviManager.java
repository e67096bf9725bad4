/* Stand-in for the Baidu navigation SDK: init always succeeds, and a route of two or more points after init hands over to the guide screen; callbacks come on the main looper. */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static boolean inited;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    // the stand-in loads no native code
    public void setNativeLibraryPath(String path) {
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener, Object ttsCallback) {
        handler.post(() -> {
            listener.initStart();
            listener.onAuthResult(0, "");
            inited = true;
            listener.initSuccess();
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean realGps,
            final RoutePlanListener listener) {
        // Only inited and the number of nodes decide the outcome here: preference and realGps are
        // ignored, whereas the SDK plans the route by preference and runs a simulated drive when
        // realGps is false.
        final boolean planned = inited && nodes.size() >= 2;
        handler.post(() -> {
            if (planned)
                listener.onJumpToNavigator();
            else
                listener.onRoutePlanFailed();
        });
        return planned;
    }
}
