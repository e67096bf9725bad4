/*
 * Shows and edits the user's profile card. The card is loaded from CardStore in onCreate, views
 * and listeners are bound and filled on every onResume, and the card is written back in onStop if
 * cardChanged is set. While a card exists, taps open a gender dialog, a DateTimePicker, or
 * ModiftyNickNameActivity; that activity's returned card replaces the current one and is saved at
 * once. Results for request codes 100 and 101 pass a photo path or URI to PhotoUploadTask. The
 * fragment is registered on EventBus from onCreate to onDestroy so it can load a missing card when
 * a RouteGuideState event arrives.
 */
package com.tordalia.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.client.adapter.AddPhotoGridAdapter;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.chat.ModiftyNickNameActivity;
import com.tordalia.client.ui.widget.ExtendGridView;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.tordalia.app.event.RouteGuideState;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PersonInfoFragment extends BaseFragment implements View.OnClickListener {
    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    private AppPreferences userPrefs;

    private String loginName;

    /**
     * May be null when CardStore has no card; updateView and onClick both check for this first.
     */
    Card card;
    ArrayList<Card.Photo> albumPhotos;
    AddPhotoGridAdapter albumAdapter;
    /**
     * updateView resets this to false; when it is true at onStop, the card is saved.
     */
    boolean cardChanged;
    /**
     * Its absolute path is read when a request-101 result arrives, so it has to be assigned before
     * that result comes back.
     */
    File photoFile;

    private RelativeLayout genderLayout = null;
    private RelativeLayout signatureLayout = null;
    private RelativeLayout avatarLayout = null;
    private ExtendGridView albumGrid = null;
    TextView genderText = null;
    private TextView signatureText = null;
    TextView birthdayText = null;
    ToggleButton subscribeToggle = null;
    ImageView avatarImage = null;

    private TextView nickNameText = null;
    /**
     * When true, updateView leaves the grid adapter's photos untouched.
     */
    public boolean albumLoaded = false;

    private DateTimePicker photoChooser = null;

    AlertDialog genderDialog = null;
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already use it.
     */
    MainTabActivity activity;

    /**
     * Requires bindViews to have run, because every view field is written without a null check.
     */
    private void updateView() {
        cardChanged = false;
        if (card != null) {

            albumPhotos = (ArrayList<Card.Photo>) card.getAlbum();
            if (!albumLoaded) {
                albumAdapter.setPhotos(albumPhotos);
            }

            // The avatar is the first album photo's thumbnail; a null or empty album passes a null
            // URI, which displayOptions shows as ic_launcher.
            if (albumPhotos != null && albumPhotos.size() > 0) {
                imageLoader.displayImage(albumPhotos.get(0).thumbnail, avatarImage, displayOptions);
            } else {
                imageLoader.displayImage(null, avatarImage, displayOptions);
            }

            // Gender 1 shows male and 2 shows female; null or any other code shows the no-info
            // text.
            if (card.getGender() != null && card.getGender() == 1) {
                genderText.setText(getResources().getString(R.string.male));
            } else if (card.getGender() != null && card.getGender() == 2) {
                genderText.setText(getResources().getString(R.string.female));
            } else {
                genderText.setText(getResources().getString(R.string.person_gender_noinfo));
            }

            // An empty or null nickname falls back to the login name read from AppPreferences in
            // onCreate.
            if (card.getNickName() != null && !"".equals(card.getNickName())) {
                nickNameText.setText(card.getNickName());
            } else {
                nickNameText.setText(loginName);
            }

            if (card.getSignature() != null && !"".equals(card.getSignature())) {
                signatureText.setText(card.getSignature());
            } else {
                signatureText.setText("");
            }

            // Only the exact string "0" unchecks the toggle; null or any other value checks it.
            if ("0".equals(card.getSubsceribeAuth())) {
                subscribeToggle.setChecked(false);
            } else {
                subscribeToggle.setChecked(true);
            }

            // The text is replaced only when appName is non-empty; otherwise the birthday view
            // keeps its earlier text.
            if (!"".equals(MyApplication.getCarInfoStore().appName) && MyApplication.getCarInfoStore().appName != null) {
                birthdayText.setText(MyApplication.getCarInfoStore().appName);
            }

        } else if ("zhbdemo".equalsIgnoreCase(MyApplication.getCarInfoStore().saasApiUrl)) {
            // With no card, the nickname view shows saasApiUrl only when it equals "zhbdemo",
            // ignoring case.
            nickNameText.setText(MyApplication.getCarInfoStore().saasApiUrl);
        }
    }

    /**
     * Runs on every onResume, so each resume re-finds the views, sets the adapter again and
     * creates a new DateTimePicker.
     */
    private void bindViews(View root) {
        genderLayout = (RelativeLayout) root.findViewById(R.id.layout_gender);
        signatureLayout = (RelativeLayout) root.findViewById(R.id.layout_signature);
        avatarLayout = (RelativeLayout) root.findViewById(R.id.rl_birthday);
        albumGrid = (ExtendGridView) root.findViewById(R.id.grid_photos);
        genderText = (TextView) root.findViewById(R.id.text_gender);
        signatureText = (TextView) root.findViewById(R.id.text_signature);
        birthdayText = (TextView) root.findViewById(R.id.text_birthday);
        subscribeToggle = (ToggleButton) root.findViewById(R.id.toggle_subscribe);
        avatarImage = (ImageView) root.findViewById(R.id.image_avatar);

        nickNameText = (TextView) root.findViewById(R.id.edit_nickname);

        albumGrid.setAdapter(albumAdapter);

        photoChooser = new DateTimePicker(activity, 0);
    }

    /**
     * The thread name "birthdayChange" is the key that uiSuccess matches to store the birthday
     * locally.
     */
    void changeBirthday(String date) {
        String dataString = PackagePostData.updateUserInfoBrithDay(MyApplication.getCarInfoStore().saasApiUrl, date);
        netPost("birthdayChange", MyApplication.saasApiFullUrl, dataString, null);
    }

    private void bindListeners() {
        genderLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        albumGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
        subscribeToggle.setOnCheckedChangeListener(new SubscribeCheckedListener(this));
        avatarImage.setOnClickListener(new ShowPicturesClickListener(this));
    }

    /**
     * Builds a new two-item dialog (camera, album) on every call; PhotoSourceClickListener handles
     * the chosen item.
     */
    final void showPhotoChooser() {
        AlertDialog dialog = null;
        if (dialog == null)
            dialog = new AlertDialog.Builder(activity).setItems(new String[] { "相机", "相册" }, new PhotoSourceClickListener(this)).create();
        if (!dialog.isShowing())
            dialog.show();
    }

    @SuppressLint("SimpleDateFormat")
    final String generatePhotoName() {
        // java.sql.Date extends java.util.Date and keeps the full millisecond value, so the time
        // part is formatted as well.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(now) + ".jpg";
    }

    /**
     * Returns one URL per photo in list order; a null list gives null and an empty list gives an
     * empty array.
     */
    public String[] extractPhotoUrls(ArrayList<Card.Photo> photos) {
        if (photos != null) {
            int count = photos.size();
            String[] urls = new String[count];
            for (int i = 0; i < count; ++i) {
                urls[i] = photos.get(i).url;
            }
            return urls;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result is read from photoFile; the intent data is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String realPath = photoFile.getAbsolutePath();
            PhotoUploadTask task = new PhotoUploadTask(this, getActivity(), card);
            task.execute(realPath);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver cr = activity.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            // A null cursor means the URI could not be queried, so the raw URI is uploaded.
            if (cursor == null) {
                PhotoUploadTask task = new PhotoUploadTask(this, getActivity(), card);
                task.execute(uri);
            } else {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // Falls back to the URI when the DATA column is absent (index -1) or the cursor
                // has no rows.
                String realPath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                PhotoUploadTask task = new PhotoUploadTask(this, getActivity(), card);
                if (realPath != null) {
                    task.execute(realPath);
                } else {
                    task.execute(uri);
                }
            }

        } else if (requestCode == 200 && data != null) {
            card = (Card) data.getExtras().getSerializable("card");
            CardStore.getInstance().saveCard(activity, card);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainTabActivity) activity;
    }

    @Override
    public void onClick(View v) {

        // All taps are ignored while there is no card, except in the "zhbdemo" case, which shows a
        // toast.
        if (card != null) {

            if (v.getId() == R.id.rl_birthday) {
                photoChooser.showDialog(new BirthdayPickedCallback(this));
            } else if (v.getId() == R.id.layout_gender) {
                // Preselects index 0 when the gender is 1 and index 1 otherwise, so a null or
                // unknown gender preselects the second item.
                genderDialog = new AlertDialog.Builder(activity).setSingleChoiceItems(new String[] { "男", "女" }, card.getGender() != null && card.getGender() == 1 ? 0 : 1, new GenderDialogListener(this)).create();
                if (!genderDialog.isShowing())
                    genderDialog.show();
            } else {
                // Reached only by taps on the nickname and signature views, since those are the
                // only other views given this listener; "modifty" is 1 for the nickname and 3 for
                // the signature.
                Intent intent = new Intent(getActivity(), ModiftyNickNameActivity.class);
                if (v.getId() == R.id.edit_nickname) {
                    intent.putExtra("modifty", 1);
                } else if (v.getId() == R.id.layout_signature) {
                    intent.putExtra("modifty", 3);
                }
                Bundle myBundle = new Bundle();
                myBundle.putSerializable("card", card);
                intent.putExtras(myBundle);

                // Request code 200 matches the branch in onActivityResult that stores the returned
                // card.
                startActivityForResult(intent, 200);
            }
        } else if ("zhbdemo".equalsIgnoreCase(MyApplication.getCarInfoStore().saasApiUrl)) {
            showToast(getString(R.string.zhbdemo_toast));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; onEventMainThread receives events only
        // between the two.
        EventBus.getDefault().register(this);
        imageLoader = ImageLoader.getInstance();
        // Shows ic_launcher as both the loading stub and the empty-URI image, caches in memory and
        // on disc, and draws through RoundedBitmapProcessor.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapProcessor()).build();
        userPrefs = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(activity));
        loginName = userPrefs.username;

        card = CardStore.getInstance().loadCard(activity);
        // Starts with no photos; updateView fills it from the card's album.
        albumAdapter = new AddPhotoGridAdapter(null, activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personinfo, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Nulling genderText is what tells onEventMainThread that there are no views to refresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        genderLayout = null;
        signatureLayout = null;
        avatarLayout = null;
        albumGrid = null;
        genderText = null;
        signatureText = null;
        birthdayText = null;
        subscribeToggle = null;
        avatarImage = null;
        nickNameText = null;
        photoChooser = null;
        genderDialog = null;
    }

    /**
     * Reloads the card only if none was loaded yet, then refreshes the views while they exist.
     */
    public void onEventMainThread(RouteGuideState event) {
        if (card == null) {
            card = CardStore.getInstance().loadCard(activity);
            if (genderText != null) {
                updateView();
            }
        }
    }

    @Override
    public void onResume() {
        // getView is non-null here because onCreateView has already returned the layout.
        bindViews(getView());
        bindListeners();
        updateView();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Saves only if cardChanged is still true since the last updateView.
        if (cardChanged) {
            CardStore.getInstance().saveCard(activity, card);
        }
        super.onStop();
    }

    @Override
    public void uiSuccess(OFNetMessage msg) {
        super.uiSuccess(msg);
        if ("birthdayChange".equals(msg.threadName)) {
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(getActivity()).edit();
            // Stores the text currently shown in birthdayText at the time of the reply, not the
            // date string that was sent.
            editor.putString("birthday", birthdayText.getText().toString());
            editor.commit();
        }
    }
}
