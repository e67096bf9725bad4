/*
 * Runs the vehicle check screen. On creation it switches to a loading view, starts a background
 * progress thread and posts two requests whose replies arrive in uiSuccess: one fills five
 * category lists of exam events, the other sets the score and its star level. showLoading,
 * resetView and showFinished flip the same set of views between the running and the result layout,
 * and stopProgress and onDestroy lower the running flag that startProgress raised. Tapping a
 * category opens a detail screen with its list, and pressing back hands the score to the caller as
 * the activity result.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetLastVehicleExamV1Bean;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.CustomProgressBar;
import com.tordalia.app.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetectionActivity extends BaseActivtiy {
    String vehicleId;
    /**
     * Score text that is shown and returned on back. It starts as "--", is replaced by the
     * intent's scoreValue in onCreate and again by the last-exam reply, and parseScore turns "--"
     * into -1, which disables the re-exam button.
     */
    String examScore = "--";

    /**
     * Rows read from the raw params resource by loadRowData; resetView and showFinished drop them
     * to null.
     */
    JSONArray rows;
    /**
     * Number of whole hundreds of rows, by integer division: 250 rows give 2 and 99 rows give 0.
     */
    private int pageCount;
    /**
     * Height of 46dp converted to pixels for the current screen density.
     */
    private int itemHeight;
    DetectionItemAdapter adapter;

    TextView statusText;
    ProgressBar loadingBar;
    CustomProgressBar scoreProgress;
    ImageView carImage;
    private LinearLayout bottomLayout;
    private TextView scoreText;
    private LinearLayout summaryLayout;
    ImageView[] starImages;
    private RelativeLayout progressLayout;
    ListView resultList;
    Animation rotateAnimation;
    /**
     * Progress value shared with the progress task; it is reset to 0 when a run restarts and set
     * to 100 by showFinished.
     */
    int progress;
    private ScrollView contentScroll;
    private TextView powerCountView;
    private TextView chassisCountView;
    private TextView bodyCountView;
    private TextView signalCountView;
    private TextView otherCountView;
    /**
     * Exam timeout in milliseconds. onCreate reads seconds from the database, so "20" becomes
     * 20000, and keeps 15000 when that value is missing or not a number.
     */
    int timeoutMs = 15 * 1000;
    /**
     * Run flag shared with the progress thread: raised by startProgress and lowered by
     * stopProgress and onDestroy.
     */
    boolean running;
    private Thread animThread;
    private Thread scoreThread;
    /**
     * Star count from computeScoreLevel, from 2 to 5; it stays 0 until a score in range has been
     * parsed.
     */
    int scoreLevel;
    /**
     * Both tasks and both handlers are built with this activity. Pending progressTask callbacks
     * are removed in resetView, stopProgress, onActivityResult and onDestroy; scoreTask callbacks
     * are removed only in onActivityResult.
     */
    private Runnable progressTask = new DetectionProgressRunnable(this);
    Handler progressHandler = new DetectionHandler(this);
    private Runnable scoreTask = new DetectionTickRunnable(this);
    Handler scoreHandler = new DetectionStepHandler(this);
    /**
     * Reset to 0 whenever a run restarts or onActivityResult finishes one; nothing in this class
     * advances it.
     */
    int examIndex = 0;

    private Button reExamButton;

    /**
     * Per-category exam events from the last getVehicleExamEvent reply. They stay null until that
     * reply arrives, which countItems and openDetail treat as empty.
     */
    ArrayList<VehicleExamBean.VehicleExam> powerItems;

    ArrayList<VehicleExamBean.VehicleExam> chassisItems;

    ArrayList<VehicleExamBean.VehicleExam> bodyItems;

    ArrayList<VehicleExamBean.VehicleExam> signalItems;

    ArrayList<VehicleExamBean.VehicleExam> otherItems;
    
    /**
     * Maps a 0–100 score string to a star level: 90–100 gives 5, 75–89 gives 4, 60–74 gives 3,
     * below 60 gives 2. A missing score, "--" and values above 100 leave scoreLevel unchanged; any
     * other non-numeric text throws NumberFormatException.
     */
    private void computeScoreLevel(String level) {
        if (!TextUtils.isEmpty(level) && !"--".equals(level)) {
            if ((Integer.parseInt(level)) >= 90 && (Integer.parseInt(level)) <= 100) {
                scoreLevel = 5;
            } else if ((Integer.parseInt(level)) >= 75 && (Integer.parseInt(level)) < 90) {
                scoreLevel = 4;
            } else if ((Integer.parseInt(level)) >= 60 && (Integer.parseInt(level)) < 75) {
                scoreLevel = 3;
            } else if (Integer.parseInt(level) < 60) {
                scoreLevel = 2;
            }
        }
    }

    /**
     * Does nothing when no vehicle id is known; the reply is matched in uiSuccess by the request
     * name getVehicleExamEvent.
     */
    private void requestExamEvents() {
        if (!TextUtils.isEmpty(vehicleId)) {
            netPost("getVehicleExamEvent", PackagePostData.getVehicleExamEvent(vehicleId), VehicleExamBean.class);
        }
    }

    /**
     * Reads the current car again instead of using vehicleId, and skips the request when there is
     * no car or its objId is empty; the reply sets examScore in uiSuccess.
     */
    private void requestLastExam() {
        CarInfo carInfo = MyApplication.getCurrentCar();
        String objId = carInfo == null ? "" : carInfo.objId;
        if (!TextUtils.isEmpty(objId)) {
            netPost("getLastVehicleExamV1", PackagePostData.getLastVehicleExamV1(objId),
                    GetLastVehicleExamV1Bean.class);
        }
    }

    /**
     * Reads the whole resource into one buffer sized by available(), decodes it as UTF-8 and keeps
     * the ROW array. Any exception is only logged: fields assigned before the failing step keep
     * their new values and the rest stay as they were.
     */
    final void loadRowData() {
        try {
            InputStream inStream = getResources().openRawResource(R.raw.params);
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            String json = EncodingUtils.getString(buffer, "UTF-8");
            rows = new JSONObject(json).getJSONArray("ROW");
            itemHeight = StringUtils.dip2px(getBaseContext(), 46.0F);
            pageCount = rows.length() / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the score as an int, or -1 when it is not a number. "--" and null both give -1, and
     * "85" gives 85.
     */
    public int parseScore(String score) {
        int value = -1;
        try {
            value = Integer.parseInt(score);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Null counts as 0, so callers need no null check.
     */
    public int countItems(ArrayList<?> items) {
        return items == null ? 0 : items.size();
    }

    /**
     * 进度相关
     * 
     */
    public void startProgress() {
        // 进度条
        animThread = new Thread(progressTask);
        // The flag is raised before start() so the new thread does not begin with the false value
        // left by an earlier stop.
        running = true; // 进程标示，表明进程正在运行
        animThread.start(); // 启动动画进程
    }

    /**
     * Shows the list size as a badge, or hides the badge entirely when the list is null or empty.
     */
    public void showCount(TextView textView, ArrayList<?> items) {
        int count = countItems(items);
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(items.size() + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * With no items, only a toast with the message is shown. Otherwise the list reaches the next
     * screen through the application's temporary object store under the key "list", not as an
     * intent extra, and only the title travels as an extra.
     */
    public void openDetail(ArrayList<?> items, String message, String title) {
        Intent intent = new Intent();
        int count = countItems(items);
        if (count == 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("title", title);

            MyApplication.putTempObject("list", items);
            intent.setClass(this, VehicleExamDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Starts a fresh thread on every call and uses no run flag; onActivityResult calls it.
     */
    public void startScoreThread() {
        // 分数控件
        scoreThread = new Thread(scoreTask);
        scoreThread.start(); // 启动动画进程
    }

    /**
     * Enables the button only for a score above zero: "85" enables it, while "0", "--" and any
     * non-number (parsed as -1) disable it.
     */
    public void updateReExamButton() {
        if (parseScore(examScore) <= 0) {
            reExamButton.setEnabled(false);
        } else {
            reExamButton.setEnabled(true);
        }
    }

    /**
     * The score bar always returns to 0, but the callbacks, the flag and the thread reference are
     * cleared only when a progress thread was started.
     */
    public void stopProgress() {
        scoreProgress.setProgress(0);
        if (animThread != null) {
            progressHandler.removeCallbacks(progressTask);
            running = false;
            animThread = null;
        }
    }

    /**
     * While a check runs, hides the result content, shows the result list and score bar, disables
     * the progress layout and blanks the score to "--".
     */
    public void showLoading() {
        contentScroll.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        summaryLayout.setVisibility(View.GONE);
        scoreProgress.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        progressLayout.setEnabled(false);
        scoreText.setText("--");
    }

    /**
     * Restores the result layout and clears a run completely. progress and examIndex go to 0,
     * pending progress callbacks are dropped, rows and the adapter are emptied, and all five stars
     * are switched off.
     */
    public void resetView() {
        statusText.setText(R.string.detection_title);
        loadingBar.setVisibility(View.GONE);
        scoreProgress.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        carImage.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.VISIBLE);
        summaryLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        progressLayout.setEnabled(true);
        mActionBar.getRightButton().setEnabled(true);

        scoreText.setText(examScore);
        // 分数条归零
        scoreProgress.setProgress(0);
        progress = 0;
        examIndex = 0;
        progressHandler.removeCallbacks(progressTask);
        rows = null;
        adapter.clear();
        int len = starImages.length;
        for (int i = 0; i < len; i++) {
            starImages[i].setBackgroundResource(R.drawable.bt_star_big_off);
        }
    }

    /**
     * Makes the same layout switch as resetView, but marks progress as 100 and leaves examIndex,
     * pending callbacks and the stars untouched.
     */
    public void showFinished() {
        statusText.setText(R.string.detection_title);
        loadingBar.setVisibility(View.GONE);
        scoreProgress.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        carImage.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.VISIBLE);
        summaryLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        progressLayout.setEnabled(true);
        mActionBar.getRightButton().setEnabled(true);

        scoreText.setText(examScore);
        // 分数条归零
        scoreProgress.setProgress(0);
        progress = 100;
        rows = null;
        adapter.clear();
    }

    /**
     * Runs for any request and result code. It stops pending progress and score callbacks, rewinds
     * examIndex, starts the score thread and shows the finished layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        progressHandler.removeCallbacks(progressTask);
        scoreHandler.removeCallbacks(scoreTask);
        examIndex = 0;
        startScoreThread();
        showFinished();
    }

    /**
     * Always finishes with RESULT_OK and carries whatever examScore currently holds.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent(this, MainTabActivity.class);
        data.putExtra("examScore", examScore);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Each category handler opens the detail screen for its own list, with its own empty-list
     * toast and title.
     */
    public void onClickBody(View view) {
        openDetail(bodyItems, getString(R.string.no_detect_body), getString(R.string.detail_body));
    }

    public void onClickChasis(View view) {
        openDetail(chassisItems, getString(R.string.no_detect_chasis), getString(R.string.detail_chasis));
    }

    public void onClickOthers(View view) {
        openDetail(otherItems, getString(R.string.no_detect_others), getString(R.string.detail_others));
    }

    public void onClickPower(View view) {
        openDetail(powerItems, getString(R.string.no_detect_power), getString(R.string.detail_power));
    }

    public void onClickSignal(View view) {
        openDetail(signalItems, getString(R.string.no_detect_signal), getString(R.string.detail_signal));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detect);
        this.setTitles(R.string.histroy_detectValue);
        try {// 设置超时时间
            timeoutMs = Integer.parseInt(MyApplication.getDatabase().examTimeout) * 1000;
        } catch (Exception e1) {
            timeoutMs = 15 * 1000;
        }
        View.OnClickListener clickService = new DetectionFaultHistoryClickListener(this);
        this.setRightBtn(R.string.fault_code_history, clickService);

        statusText = (TextView) this.findViewById(R.id.detect_status);
        loadingBar = (ProgressBar) this.findViewById(R.id.detect_progress);
        scoreProgress = (CustomProgressBar) this.findViewById(R.id.detect_scoreProgress);
        carImage = (ImageView) this.findViewById(R.id.carImageView);
        bottomLayout = (LinearLayout) this.findViewById(R.id.detect_bottom);
        scoreText = (TextView) this.findViewById(R.id.detect_score);
        summaryLayout = (LinearLayout) this.findViewById(R.id.detect_checkResultLayout);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        starImages = new ImageView[] { (ImageView) this.findViewById(R.id.detect_firstStar),
                (ImageView) this.findViewById(R.id.detect_secondStar), (ImageView) this.findViewById(R.id.detect_thirdStar),
                (ImageView) this.findViewById(R.id.detect_fourthStar), (ImageView) this.findViewById(R.id.detect_fifthStar) };
        progressLayout = (RelativeLayout) this.findViewById(R.id.detect_progressLayout);
        scoreProgress.setMax(100);
        resultList = (ListView) this.findViewById(R.id.detect_resultList);
        resultList.setEnabled(false); // 设置控件不可点击
        adapter = new DetectionItemAdapter(this, this);
        resultList.setAdapter(adapter);
        contentScroll = (ScrollView) this.findViewById(R.id.scrollView1);
        powerCountView = (TextView) this.findViewById(R.id.powerCountView);
        chassisCountView = (TextView) this.findViewById(R.id.chassisCountView);
        bodyCountView = (TextView) this.findViewById(R.id.bodyCountView);
        signalCountView = (TextView) this.findViewById(R.id.signalCountView);
        otherCountView = (TextView) this.findViewById(R.id.othersCountView);
        reExamButton = (Button) this.findViewById(R.id.detect_reExaminateButton);
        View.OnClickListener onclickRe = new DetectionShareClickListener(this);
        reExamButton.setOnClickListener(onclickRe);
        
        // Without a current car the screen stays in its layout's initial state, and no request or
        // progress thread starts.
        if(MyApplication.getCurrentCar() == null){
            vehicleId = "";
        }else{
            vehicleId = MyApplication.getCurrentCar().objId;
            showLoading();
            // The caller's score is shown first. A missing extra gives null, which
            // computeScoreLevel ignores, and the last-exam reply may replace it later.
            examScore = getIntent().getStringExtra("scoreValue");
            computeScoreLevel(examScore);
            startProgress();
            requestExamEvents();
            requestLastExam();
        }
    }

    /**
     * When a progress thread exists, lowers the run flag and drops pending progress callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animThread != null) {
            progressHandler.removeCallbacks(progressTask);
            running = false; // 通知进度条进程结束
            animThread = null;
        }
    }

    /**
     * Restarts the progress run on the same screen. No new request is sent, so the category lists
     * and score keep their earlier values.
     */
    public void onclickRe(View view) {
        scoreProgress.setProgress(0);
        progress = 0;
        examIndex = 0;
        showLoading();
        startProgress();

    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        // Replies are told apart by the name of the request that produced them.
        if ("getVehicleExamEvent".equals(netMessage.threadName)) {
            VehicleExamBean vehicleExamBean = (VehicleExamBean) netMessage.responsebean;
            // Only a result of 0 updates the lists and badges; any other result leaves the earlier
            // lists as they are.
            if (vehicleExamBean.result == 0) {
                powerItems = vehicleExamBean.detail.power;
                showCount(powerCountView, powerItems);
                chassisItems = vehicleExamBean.detail.chassis;
                showCount(chassisCountView, chassisItems);
                bodyItems = vehicleExamBean.detail.body;
                showCount(bodyCountView, bodyItems);
                signalItems = vehicleExamBean.detail.genericNetwork;
                showCount(signalCountView, signalItems);
                otherItems = vehicleExamBean.detail.other;
                showCount(otherCountView, otherItems);
                // 其他检测分数置为空
                if (otherItems != null) {
                    for (VehicleExamBean.VehicleExam exam : otherItems) {
                        exam.paramValue = ""; // 其他详情中不显示检测分数
                    }
                }
            }
        } else if ("getLastVehicleExamV1".equals(netMessage.threadName)) {
            GetLastVehicleExamV1Bean examV1Bean = (GetLastVehicleExamV1Bean) netMessage.responsebean;
            // Only examResultType "1" with a score carries a usable score; anything else falls back
            // to the home screen's placeholder text.
            if ("1".equals(examV1Bean.detail.examResultType) && !TextUtils.isEmpty(examV1Bean.detail.examScore)) {
                examScore = examV1Bean.detail.examScore;
            } else {
                examScore = HomePageFragment.placeholderText;
            }
            // Appending "" makes the value a string for parsing; the re-exam button then follows
            // the new score.
            computeScoreLevel(examScore + "");
            updateReExamButton();
        }
    }
}
