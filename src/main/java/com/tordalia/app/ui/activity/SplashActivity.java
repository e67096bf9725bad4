/*
 * Runs the app's start-up sequence, first posting an "init" request for update and server
 * configuration data. A successful init stores that configuration in shared preferences and then
 * signs in with the saved credentials, or opens the guide or login screen when there are none. An
 * init error with result 511 offers an optional or forced update download, and any other init
 * error shows a dialog. A successful sign-in saves the sign-in data, turns on push and uploads the
 * push registration id, then opens the main tab screen or returns a result to a calling activity.
 * Every reply comes back through uiSuccess, uiError or uiFailure, told apart by the thread name
 * passed to netPost.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.prefs.AppDatabase;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.download.DownloadTask;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivtiy {
    /**
     * Assigned in onCreate before requestInit runs, so it is set by the time saveSysConfig calls
     * refresh on it.
     */
    AppDatabase configStore;
    /**
     * Filled by autoLogin and read again in uiSuccess when the sign-in reply arrives, so these
     * hold the credentials that were actually sent.
     */
    String userName, password;

    // init 请求，检查更新，获取系统配置信息
    private void requestInit() {
        String post = PackagePostData.init();
        // The "init" name must match the branches in uiSuccess and uiError, and with no bean class
        // the reply is read from rjson.
        netPost("init", post, null);
    }

    private void requestSignin(String username, String password) {
        showProgressHUD("", "signin");
        String post = PackagePostData.signin(username, password);
        // SigninBean is passed so that uiSuccess can cast responsebean to it.
        netPost("signin", post, SigninBean.class);
    }

    private void autoLogin() {
        userName = MyApplication.getCarInfoStore().userName;
        password = MyApplication.getCarInfoStore().password;
        // Credentials are missing, so no sign-in request is made.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password) || userName.equalsIgnoreCase("")) {
            // When the splash was started for a result, it hands back autoLogin=false and stops
            // here without opening the guide or login screen.
            if (returnToCaller(false)) {
                return;
            }
            // On first launch the guide opens with extra "enter"="guider", otherwise the login
            // screen opens, and the splash is finished either way so Back does not return to it.
            if (isFirstLaunch()) {
                Intent i = new Intent(SplashActivity.this, GuideActivity.class);
                i.putExtra("enter", "guider");
                startActivity(i);
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
            return;
        }
        // Both credentials are present, so the sign-in result is handled later in uiSuccess or
        // uiError.
        requestSignin(userName, password);
    }

    /**
     * Copies detail.sysConfig and two detail messages into shared preferences, then refreshes the
     * config store and starts auto sign-in. getString on a required key throws JSONException when
     * the key is absent, which skips the commit and autoLogin, so start-up goes no further. The
     * optString keys store an empty string when absent.
     */
    void saveSysConfig(ResultJson json) {
        JSONObject sysConfig;
        try {
            sysConfig = json.detail.getJSONObject("sysConfig");
            SharedPreferences.Editor ed = AppDatabase.getPreferences(this).edit();
            String vecIconDomain = "";
            // VecIconDomain is optional: if reading it fails, the two paths are stored without a
            // prefix, for example "icons/" rather than "host/icons/".
            try {
                vecIconDomain = sysConfig.getString("VecIconDomain");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ed.putString("vehicle_picUrl", (vecIconDomain + sysConfig.getString("VecIconPath")));
            ed.putString("insuranceLogoPath", (vecIconDomain + sysConfig.getString("InsuranceLogoPath")));
            ed.putString("emailMsg", json.detail.getString("emailMsg"));
            ed.putString("smsMsg", json.detail.getString("smsMsg"));
            ed.putString("moreExamDetail", sysConfig.getString("moreExamDetail"));

            ed.putString("pinganNavi", sysConfig.optString("pinganNavi"));
            ed.putString("examTime", sysConfig.optString("examTime"));
            ed.putString("picShowInterval", sysConfig.optString("picShowInterval"));
            ed.putString("", sysConfig.optString(""));

            ed.putString("PKHtmlUrl", sysConfig.optString("PKHtmlUrl"));

            ed.putString("vehiclePriceAssessHtmlUrl", sysConfig.optString("vehiclePriceAssessHtmlUrl"));
            ed.putString("serviceItemHtml", sysConfig.optString("serviceItemHtml"));
            // commit writes synchronously, so refresh on the next line reads the new values.
            ed.commit();
            configStore.refresh();
            // Sign-in starts only after the configuration has been saved.
            autoLogin();

        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Optional update: cancelling carries on as if there were no update (saves the config and
     * signs in), while the update button starts the download and does not call saveSysConfig.
     */
    private void showUpdateDialog(final ResultJson json) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.update));

        dialog.setMessage(getString(R.string.update_msg));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                saveSysConfig(json);
            }
        });

        dialog.setPositiveButton(R.string.update_privilege, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                downloadUpdate(json);
            }
        });
        dialog.show();

    }

    private boolean isFirstLaunch() {
        // First launch is taken from restoringFromJson equal to 1 in the car info store.
        return MyApplication.getCarInfoStore().restoringFromJson == 1;
    }

    /**
     * Reads detail.update.filePath and downloads it to the file name "updata.apk", with a
     * DownloadFinishListener attached; a missing update object or filePath is only logged and
     * nothing is downloaded.
     */
    final void downloadUpdate(ResultJson json) {
        String url = null;
        try {
            JSONObject update = json.detail.getJSONObject("update");
            url = update.getString("filePath");
            Log.e(TAG, "update filepath=" + url);
            DownloadTask downloadTask = new DownloadTask(SplashActivity.this);
            downloadTask.execute(url, "updata.apk");
            downloadTask.setFinishListener(new DownloadFinishListener(SplashActivity.this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spoint);
        configStore = MyApplication.getDatabase();
        requestInit();
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        super.uiError(netMessage);
        // Only the init request gets update or error handling; result 511 is read as an update
        // reply carrying an update object.
        if ("init".equals(netMessage.threadName)) {
            ResultJson response = netMessage.rjson;
            if (response.result == 511) {
                try {
                    JSONObject update = response.detail.getJSONObject("update");
                    int isForce = update.getInt("isForce");
                    // isForce 0 lets the user skip the update, and any other value shows the
                    // dialog that finishes the splash on cancel.
                    if (isForce == 0) {
                        showUpdateDialog(response);
                    } else {
                        showForceUpdateDialog(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Cancelling this dialog finishes the splash.
                showErrorDialog(response.resultNote);
            }
        } else if ("signin".equals(netMessage.threadName) && !returnToCaller(false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
        // Transport failures are not split by request, so any failed call shows the same error
        // dialog.
        showErrorDialog(netMessage.errors);
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        if ("init".equals(netMessage.threadName)) {
            saveSysConfig(netMessage.rjson);
        } else if ("signin".equals(netMessage.threadName)) {
            // Uses the fields filled by autoLogin, because the reply carries only the bean.
            LoginActivity.saveSigninInfo((SigninBean) netMessage.responsebean, this, userName, password);

            PushAgent mPushAgent = PushAgent.getInstance(this);
            String deviceToken = UmengRegistrar.getRegistrationId(this);
            // If a registration id already exists it is uploaded at once, otherwise the callback
            // uploads it once registration completes.
            if (!TextUtils.isEmpty(deviceToken)) {
                mPushAgent.enable();
                uploadPushId(deviceToken);
            } else {
                mPushAgent.enable(new IUmengRegisterCallback() {

                    @Override
                    public void onRegistered(String registrationId) {
                        uploadPushId(registrationId);
                    }
                });
            }
            // A waiting caller gets autoLogin=true, otherwise the main tab screen opens and the
            // splash finishes.
            if (!returnToCaller(true)) {
                startActivity(new Intent(this, MainTabActivity.class));
                finish();
            }

        } else if ("syncPushId".equals(netMessage.threadName)) {
        }
    }

    /** The older main screen (MainActivity) starts the splash for a result, and signs in or goes home by itself. */
    private boolean returnToCaller(boolean autoLogin) {
        // getCallingActivity is non-null only when this activity was started for a result.
        if (getCallingActivity() == null) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("autoLogin", autoLogin));
        finish();
        return true;
    }

    public void uploadPushId(String deviceToken) {
        // Sends the signed-in user id with the device token and a flag of 0, posted to
        // saasApiFullUrl through the longer netPost overload; the reply is ignored in uiSuccess.
        String post = PackagePostData.syncPushId(MyApplication.getCarInfoStore().userId, deviceToken, 0);
        netPost("", "syncPushId", MyApplication.saasApiFullUrl, post, null, null);// 函数重载
    }

    /**
     * Forced update: the only way forward is the update button, since cancelling finishes the
     * splash.
     */
    public void showForceUpdateDialog(final ResultJson json) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.update));

        dialog.setMessage(getString(R.string.force_update_msg));
        dialog.setButtonText("");
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                SplashActivity.this.finish();
            }
        });
        dialog.setPositiveButton(R.string.update_privilege, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                downloadUpdate(json);
            }
        });
        dialog.show();
    }

    public void showErrorDialog(String msg) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.neterror_title));

        dialog.setMessage(msg);
        dialog.setButtonText("");
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                SplashActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity in the app's stack instead of just this one.
        ActivityStack.getInstance().exit();
    }
}
