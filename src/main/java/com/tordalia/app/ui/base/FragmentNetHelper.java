/*
 * Fragment counterpart of ActivityNetHelper: tagged requests run on OFNetWorkThreads inside a
 * ThreadGroup named after the fragment class, and results return through FragmentNetHandler, which
 * drops success results once the fragment is removed or detached. The progress dialog is shown on
 * the fragment's activity, and cancelling it interrupts and cancels the requests tagged with the
 * dialog text.
 */
package com.tordalia.app.ui.base;

import android.support.v4.app.Fragment;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.oxygen.widget.LoadingDialog;

/**
 * 有fragment 情况下用的
 */
public class FragmentNetHelper {
    public Fragment fragment;
    /**
     * Set up before the constructor assigns fragment and callback; the handler only reads them
     * when a result arrives, by which time both are set.
     */
    protected OFNetHandler netHandler = new FragmentNetHandler(this); // 网络数据返回后的处理
    protected LoadingDialog progressDialog;
    protected ThreadGroup threadGroup;
    protected NetUiCallback callback;

    public FragmentNetHelper(Fragment fragment, NetUiCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        this.threadGroup = new ThreadGroup(this.fragment.getClass().getName());
    }

    public LoadingDialog showProgress(String title, String text) {
        dismissProgress();
        // Uses the fragment's current activity as the dialog context, so call it while attached;
        // the text is also the tag FragmentCancelListener cancels.
        progressDialog = LoadingDialog.show(fragment.getActivity(), title, text, true, new FragmentCancelListener(this, text));
        return progressDialog;
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void cancelNetWork(String tag) {
        // Only threads still in threadGroup when enumerate runs are checked; slots left empty
        // because threads ended after activeCount stay null and are skipped by instanceof.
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
        // Five arguments with a bare null select the NetProcessor overload, so the request goes to
        // saasApiFullUrl with no body and no processor.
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
        // Joining threadGroup under the tag is what lets cancelNetWork and cancelAllNetWork reach
        // this request.
        OFNetWorkThread postNetThread = new OFNetWorkThread(threadGroup, tag, netHandler);
        postNetThread.setNetProcessor(netProcessor);
        postNetThread.post(apiFullUrl, classT, method, body);
    }

    public void cancelAllNetWork() {
        Thread[] threadArray = new Thread[threadGroup.activeCount()];
        threadGroup.enumerate(threadArray);
        for (Thread thread : threadArray) {
            if (thread instanceof OFNetWorkThread) {
                OFNetWorkThread ofNetWorkThread = (OFNetWorkThread) thread;
                ofNetWorkThread.cancelWork();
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
