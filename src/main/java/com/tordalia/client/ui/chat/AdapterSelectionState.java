/*
 * Binds rows of a chat message cursor to ten kinds of row view, chosen by whether the local user
 * sent the message and by its msgtype column. newView inflates a layout for each kind and stores
 * the looked-up child views in a ViewHolder tag. bindView reads the row into a ChatMessage and
 * fills the views for that kind. It then shows the sender's avatar and marks incoming unread rows
 * as read through the content resolver. Both participants' cards are looked up once in the
 * constructor and reused for every row. The two static fields are shared by all instances.
 */
package com.tordalia.client.ui.chat;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.chat.ChatCursorAdapter;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.CardStore2;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class AdapterSelectionState extends ChatCursorAdapter {
    private Context context;

    private DisplayImageOptions imageOptions;

    private DisplayImageOptions avatarOptions;

    private ChatActivity activity;

    /**
     * Set to this by every constructor call, so it refers to the most recently created adapter.
     */
    public static AdapterSelectionState instance2;

    // Position of the voice message that is currently playing.
    public static int instance;

    private String jid;

    /**
     * Card of the chat partner, resolved once from jid in the constructor; when it is null,
     * incoming rows show the default avatar.
     */
    private Card contactCard;

    /**
     * Card of the local user, loaded once; when it is null, outgoing rows get the same default
     * avatar.
     */
    private Card myCard;

    /**
     * Receives message code 2 from onContentChanged before the base class handles the change.
     */
    private Handler handler;

    public AdapterSelectionState(Context context, Cursor c, String jid, int flags, Handler handler) {
        super(context, c, true, jid, flags);

        this.instance2 = this;
        this.context = context;
        // The constructor requires a ChatActivity context; any other Context throws
        // ClassCastException here.
        this.activity = (ChatActivity) context;
        this.jid = jid;
        this.handler = handler;
        // Picture messages get rounded corners with radius 20 and are cached in memory and on
        // disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
        // Avatars show default_head while loading and when the URI is null, which bindView relies
        // on when a card has no album photo.
        avatarOptions =
                new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).cacheInMemory().cacheOnDisc()
                        .displayer(new RoundedBitmapProcessor()).build();
        contactCard = findCard(this.jid);
        myCard = CardStore.getInstance().getMyCard(this.context);
    }

    /**
     * Maps sender and msgtype to a row kind. Outgoing rows give 6, 7, 8 and 10 for msgtype 1 to 4,
     * and 5 otherwise; incoming rows give 2, 3, 4 and 9, and 1 otherwise. For example, from_me 0
     * with msgtype 2 yields 3. newView and bindView both switch on these values, and
     * getItemViewType must stay below getViewTypeCount.
     */
    private int getItemType(Cursor c) {
        int fromMe = c.getInt(c.getColumnIndex("from_me"));
        int msgType = c.getInt(c.getColumnIndex("msgtype"));
        // Any from_me value other than 1 counts as incoming.
        if (fromMe == 1) {
            if (msgType == 1) {
                return 6;
            } else if (msgType == 2) {
                return 7;
            } else if (msgType == 3) {
                return 8;
            } else if (msgType == 4) {
                return 10;
            }

            return 5;
        } else {
            if (msgType == 1) {
                return 2;
            } else if (msgType == 2) {
                return 3;
            } else if (msgType == 3) {
                return 4;
            } else if (msgType == 4) {
                return 9;
            }

            return 1;
        }
    }

    private String formatTime(long time) {
        // A new formatter is built on each call and uses the device time zone; the "yy-" prefix it
        // produces is later dropped by setTimeHeader.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Updates one chat row by id under the chats path of ChatProvider's authority, setting read to
     * 1.
     */
    private void markRead(int messageId) {
        Uri messageURI = Uri.parse("content://" + ChatProvider.AUTHORITY + "/chats/" + messageId);
        ContentValues values = new ContentValues();
        values.put("read", 1);
        activity.getContentResolver().update(messageURI, values, null, null);
    }

    /**
     * Writes value into the extra1 column of one row, the same column playVoice reads as a stored
     * voice duration.
     */
    void updateExtra(int messageId, int value) {
        Uri messageURI = Uri.parse("content://" + ChatProvider.AUTHORITY + "/chats/" + messageId);
        ContentValues values = new ContentValues();
        values.put("extra1", value);
        activity.getContentResolver().update(messageURI, values, null, null);
    }

    /**
     * When extra1 already holds a positive number, the duration is shown without opening the
     * audio; for example, extra1 "7" displays 7" and returns. A null, non-numeric, zero or
     * negative extra1 falls through to a MediaPlayer prepared asynchronously for path.
     * VoicePreparedListener then receives that player together with the message and the duration
     * view.
     */
    private void playVoice(ChatMessage message, final TextView voice_time, String path) {

        try {
            if (Integer.parseInt(message.extra1) > 0) {
                voice_time.setText(message.extra1 + "\"");
                return;
            }
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        // A new player is created each time a row without a stored duration is bound.
        final MediaPlayer media = new MediaPlayer();
        try {

            media.setDataSource(path);
            media.prepareAsync();

            media.setOnPreparedListener(new VoicePreparedListener(this, media, message, voice_time));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The same ids are looked up for every layout, and findViewById returns null for ids a layout
     * lacks, so holder fields that a kind does not use may be null.
     */
    private void bindViews(ViewHolder holder, View row) {
        holder.avatarView = (ImageView) row.findViewById(R.id.chat_base_avatar);
        holder.timeView = (TextView) row.findViewById(R.id.time);
        holder.fileSizeView = (TextView) row.findViewById(R.id.name);
        holder.progressBar = (ProgressBar) row.findViewById(R.id.progressBar);
        holder.downloadIcon = (ImageView) row.findViewById(R.id.icon);
        holder.thumbView = (ImageView) row.findViewById(R.id.chat_content);
        holder.voiceView = (ImageView) row.findViewById(R.id.play_voice_right);
        holder.durationView = (TextView) row.findViewById(R.id.voice_time);
        holder.contentView = (TextView) row.findViewById(R.id.message);
    }

    private void setFileSize(ViewHolder holder, ChatMessage msg) {
        // The file row's text is the message column passed through StringUtils.formatText.
        holder.fileSizeView.setText(StringUtils.formatText(context, msg.message));
    }

    /**
     * Shows the time above a row unless the previous row's date is less than two minutes earlier.
     * For example, 90000 ms after the previous message hides it, while 120000 ms shows it; the
     * first row always shows it. moveToPrevious leaves the cursor one row back, so this must run
     * after parseMessage has read the current row.
     */
    private void setTimeHeader(ViewHolder holder, ChatMessage msg, Cursor c) {
        boolean showHeader = true;
        if (c.moveToPrevious()) {
            long last = c.getLong(c.getColumnIndex("date"));
            if ((msg.date - last) < 2 * 60 * 1000) {
                showHeader = false;
            }
        }

        if (showHeader) {
            holder.timeView.setVisibility(View.VISIBLE);
            // Skips the first three characters, the two-digit year and its dash, leaving month,
            // day and time.
            holder.timeView.setText(msg.timeText.substring(3, msg.timeText.length()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies every column the binding steps need into a fresh ChatMessage, so later steps do not
     * depend on the cursor's position.
     */
    private ChatMessage parseMessage(Cursor c) {
        ChatMessage message = new ChatMessage(this);
        message.msgType = c.getInt(c.getColumnIndex("msgtype"));
        message.filePath = c.getString(c.getColumnIndex("filepath"));
        message.id = c.getInt(c.getColumnIndex("_id"));
        message.read = c.getInt(c.getColumnIndex("read"));
        message.date = c.getLong(c.getColumnIndex("date"));
        message.timeText = formatTime(message.date);
        message.fromMe = c.getInt(c.getColumnIndex("from_me")) == 1;
        message.message = c.getString(c.getColumnIndex("message"));
        message.jid = c.getString(c.getColumnIndex("jid"));
        message.fileProgress = c.getInt(c.getColumnIndex("fileprogress"));
        message.extraJson = c.getString(c.getColumnIndex("extrajson"));
        message.extra1 = c.getString(c.getColumnIndex("extra1"));

        return message;
    }

    /**
     * A negative fileProgress shows the download icon, 0 to 99 shows the progress bar, and 100 or
     * more hides both; for example, 45 shows only the bar.
     */
    private void updateProgress(ViewHolder holder, ChatMessage message) {
        if (message.fileProgress < 0) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (message.fileProgress >= 0 && message.fileProgress < 100) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    private void loadImage(ViewHolder holder, ChatMessage message) {

        updateProgress(holder, message);

        if (TextUtils.isEmpty(message.filePath)) {
            holder.thumbView.setImageResource(R.drawable.ic_launcher);
        } else if (message.filePath.startsWith("http")) {
            ImageLoader.getInstance().displayImage(message.filePath, holder.thumbView, imageOptions);
        } else {
            ImageLoader.getInstance().displayImage("file://" + message.filePath, holder.thumbView, imageOptions);
        }

    }

    /**
     * The voice icon animates only on the row whose cursor position equals the static instance
     * field. Every other voice row gets the still drawable, which also resets a recycled view that
     * was animating.
     */
    private void loadVoice(ViewHolder holder, ChatMessage message, int position) {

        updateProgress(holder, message);

        playVoice(message, holder.durationView, message.filePath);

        if (position == instance) {
            holder.voiceView.setBackgroundResource(R.anim.play_voice_right);
            AnimationDrawable anima = (AnimationDrawable) holder.voiceView.getBackground();
            anima.start();
        } else {
            holder.voiceView.setBackgroundResource(R.drawable.voice_message_right);
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Layouts with the you_ prefix serve incoming kinds 1 to 4 and 9, and me_ layouts serve
        // outgoing kinds 5 to 8 and 10; kinds 9 and 10 reuse the text layouts and differ only in
        // binding.
        int msgType = getItemType(cursor);
        ViewHolder holder = new ViewHolder(this);
        View row = null;
        switch (msgType) {
        case 1:
            View row5 = LayoutInflater.from(activity).inflate(R.layout.you_file_row, null);
            row = row5;
            break;
        case 2:
            View row7 = LayoutInflater.from(activity).inflate(R.layout.you_image_row, null);
            row = row7;
            break;
        case 3:
            View row12 = LayoutInflater.from(activity).inflate(R.layout.you_voice_row, null);
            row = row12;
            break;
        case 4:
            View row10 = LayoutInflater.from(activity).inflate(R.layout.you_text_row, null);
            row = row10;
            break;
        case 5:
            View row6 = LayoutInflater.from(activity).inflate(R.layout.me_file_row, null);
            row = row6;
            break;
        case 6:
            View row8 = LayoutInflater.from(activity).inflate(R.layout.me_image_row, null);
            row = row8;
            break;
        case 7:
            View row11 = LayoutInflater.from(activity).inflate(R.layout.me_voice_row, null);
            row = row11;
            break;
        case 8:
            View row9 = LayoutInflater.from(activity).inflate(R.layout.me_text_row, null);
            row = row9;
            break;
        case 9:
            row = LayoutInflater.from(activity).inflate(R.layout.you_text_row, null);
            break;
        case 10:
            row = LayoutInflater.from(activity).inflate(R.layout.me_text_row, null);
            break;

        }

        bindViews(holder, row);

        // Storing the holder as the tag lets bindView reuse the views found here instead of
        // searching again.
        row.setTag(holder);

        return row;
    }

    /**
     * Prefers the card of a matching FriendStore entry and otherwise loads one from CardStore2;
     * the result may be null.
     */
    public Card findCard(String jid) {
        Card card = null;
        FriendRecord friend = new FriendStore(context).findEntry(jid);
        if (friend != null) {
            card = friend.getCard();
        } else {
            card = new CardStore2(context).loadCard(jid);
        }
        return card;
    }

    @Override
    protected void onContentChanged() {

        handler.sendEmptyMessage(2);
        super.onContentChanged();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The position is read before anything moves the cursor, because setTimeHeader steps it
        // back a row.
        int index = cursor.getPosition();
        int msgType = getItemType(cursor);
        ViewHolder holder = (ViewHolder) view.getTag();

        ChatMessage msg = parseMessage(cursor);

        setTimeHeader(holder, msg, cursor);
        // Each incoming kind shares a binder with its outgoing counterpart: 1 and 5 get file text,
        // 2 and 6 an image, 3 and 7 voice, 4 and 8 plain text, and 9 and 10 text with a bubble
        // background.
        switch (msgType) {
        case 1:
            setFileSize(holder, msg);
            break;
        case 5:
            setFileSize(holder, msg);
            break;
        case 2:
            loadImage(holder, msg);
            break;
        case 6:
            loadImage(holder, msg);
            break;
        case 3:
            loadVoice(holder, msg, index);
            break;
        case 7:
            loadVoice(holder, msg, index);
            break;
        case 4:
            setContent(holder, msg, index);
            break;
        case 8:
            setContent(holder, msg, index);
            break;
        case 9:
            setBubbleBackground(holder, msg, index);
            break;
        case 10:
            setBubbleBackground(holder, msg, index);
            break;

        }

        // The avatar is the first album thumbnail on the sender's card; a null card, a null album
        // or an empty album passes null, so the default head image appears.
        if (msg.fromMe) {

            if (myCard != null && myCard.getAlbum() != null && myCard.getAlbum().size() > 0) {
                ImageLoader.getInstance().displayImage(myCard.getAlbum().get(0).thumbnail, holder.avatarView, avatarOptions);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.avatarView, avatarOptions);
            }
        } else {
            if (contactCard != null && contactCard.getAlbum() != null && contactCard.getAlbum().size() > 0) {
                ImageLoader.getInstance().displayImage(contactCard.getAlbum().get(0).thumbnail, holder.avatarView, avatarOptions);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.avatarView, avatarOptions);
            }
        }
        // Only incoming rows with read 0 are written back; outgoing rows are never marked.
        if (!msg.fromMe && msg.read == 0) {
            markRead(msg.id);
        }
    }

    /**
     * A null message leaves the recycled view's previous text in place.
     */
    public void setContent(ViewHolder holder, ChatMessage message, int position) {
        String text = message.message;
        if (text != null) {
            holder.contentView.setText(text);
        }
    }

    /**
     * Only incoming rows get the left bubble; outgoing rows keep the background from their layout.
     */
    public void setBubbleBackground(ViewHolder holder, ChatMessage message, int position) {
        setContent(holder, message, position);
        if (!message.fromMe) {
            holder.contentView.setBackgroundResource(R.drawable.chat_bubble_left);
        }
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Moves the shared cursor to position to read its kind; CursorAdapter positions the cursor
        // again before calling bindView.
        Cursor c = getCursor();
        c.moveToPosition(position);
        int type = getItemType(c);
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // This must exceed the largest kind getItemType returns, which is 10.
        return 12;
    }

   
}
