/*
 * Starts tagged network requests for one activity and hands their outcomes to a NetUiCallback
 * through ActivityNetHandler. Each netPost or netGet creates an OFNetWorkThread inside a
 * ThreadGroup named after the activity class, and the cancel methods find live requests by
 * enumerating that group. Cancelling the progress dialog calls InterruptNet and then cancels the
 * threads whose tag equals the dialog text.
 */
package com.tordalia.app.ui.base;

import android.app.Activity;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.oxygen.widget.LoadingDialog;

/**
 * 给Activity用的
 */
public class ActivityNetHelper {
    public Activity activity;
    /**
     * Created during field initialisation, before the constructor sets callback; this works
     * because the handler reads host.callback only when a result arrives.
     */
    protected OFNetHandler netHandler = new ActivityNetHandler(this); // 网络数据返回后的处理
    protected LoadingDialog progressDialog;
    protected ThreadGroup threadGroup;
    protected NetUiCallback callback;

    public ActivityNetHelper(Activity activity, NetUiCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.threadGroup = new ThreadGroup(this.activity.getClass().getName());
    }

    public LoadingDialog showProgress(String title, String text) {
        dismissProgress();
        // The dialog text doubles as the cancel tag, so cancelling the dialog only stops requests
        // whose tag equals that text.
        progressDialog = LoadingDialog.show(activity, title, text, true, new NetCancelListener(this, text));
        return progressDialog;
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void cancelNetWork(String tag) {
        // activeCount is an estimate: slots left null when threads end before enumerate fail the
        // instanceof test, and threads started in between are missed.
        Thread[] threadArray = new Thread[threadGroup.activeCount()];
        threadGroup.enumerate(threadArray);
        for (Thread thread : threadArray) {
            if (thread instanceof OFNetWorkThread) {
                OFNetWorkThread ofNetWorkThread = (OFNetWorkThread) thread;
                if (ofNetWorkThread.mTreadName.equals(tag)) {
                    ofNetWorkThread.cancelWork();
                }
            }
        }
    }

    public void netPost(String tag, String method, Class<?> classT) {
        // The bare null resolves to the NetProcessor overload, being more specific than Object;
        // either way body and processor both end up null.
        netPost(tag, MyApplication.saasApiFullUrl, method, classT, null);
    }

    public void netPost(String tag, String apiFullUrl, String method, Class<?> classT) {
        netPost(tag, apiFullUrl, method, classT, null, null);
    }

    public void netPost(String tag, String apiFullUrl, String method, Class<?> classT, NetProcessor netProcessor) {
        netPost(tag, apiFullUrl, method, classT, null, netProcessor);
    }

    public void netPost(String tag, String apiFullUrl, String method, Class<?> classT, Object body) {
        netPost(tag, apiFullUrl, method, classT, body, null);
    }

    public void netPost(String tag, String apiFullUrl, String method, Class<?> classT, Object body, NetProcessor netProcessor) {
        // Created in threadGroup under the tag, which is what both cancel methods enumerate and
        // match.
        OFNetWorkThread postNetThread = new OFNetWorkThread(threadGroup, tag, netHandler);
        postNetThread.setNetProcessor(netProcessor);
        postNetThread.post(apiFullUrl, classT, method, body);
    }

    public void netPostInThread(String threadGroupName, String tag, String apiFullUrl, String method, Class<?> classT, Object body) {
        // Unlike netPost, this thread is not created in threadGroup, so neither cancel method
        // reaches it.
        OFNetWorkThread postNetInThread = new OFNetWorkThread(tag, netHandler);
        postNetInThread.post(apiFullUrl, classT, method, body);
    }

    public void cancelAllNetWork() {
        Thread[] threadArray = new Thread[threadGroup.activeCount()];
        threadGroup.enumerate(threadArray);
        for (Thread thread : threadArray) {
            if (thread instanceof OFNetWorkThread) {
                ((OFNetWorkThread) thread).cancelWork();
            }
        }
    }

    public void netGet(String tag, String method, Class<?> classT) {
        OFNetWorkThread getNetThread = new OFNetWorkThread(threadGroup, tag, netHandler);
        getNetThread.get(method, classT, null, "");
    }

    public void stopNetWork() {
        cancelAllNetWork();
    }
}
