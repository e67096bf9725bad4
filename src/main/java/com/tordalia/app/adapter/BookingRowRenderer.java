/*
 * Fills one booking-history list row: createHolder looks up the row's child views by id, and
 * bindHolder casts the item and writes the current car's plate, the item's authName, its service
 * time and its status into them. The date title comes from bindDate, which joins the item's date,
 * formatted with a resource pattern, to the weekday name that updateWeekday stores in a shared
 * field. updateWeekday must therefore run before bindDate for the same row. Localized strings and
 * the date pattern are read once in the constructor, and one Calendar is reused for every row.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.OnlineBookingHisBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BookingRowRenderer extends ViewHolderFactory {

    /**
     * Cast to OnlineBookingHisAdapter in updateWeekday, so at runtime it must be that type or
     * binding throws ClassCastException.
     */
    protected ThumbnailGridAdapter adapter;
    /**
     * Shared by every row: updateWeekday resets its time before each weekday lookup.
     */
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Built once from R.string.g_date_pattern1 and reused by bindDate for every row's title.
     */
    private SimpleDateFormat dateFormat;
    private String prefixText;
    /**
     * Holds the weekday of the row last passed to updateWeekday; bindDate reads it right after.
     */
    private String weekdayName;
    private String serviceLabel;
    private String statusLabel;
    private String timeLabel;
    private Resources resources;

    /**
     * Resources are read here once, so a change of locale is not seen by an existing renderer.
     */
    public BookingRowRenderer(Context context, ThumbnailGridAdapter adapter) {
        resources = context.getResources();

        CharSequence pattern = resources.getText(R.string.g_date_pattern1);
        dateFormat = new SimpleDateFormat(pattern.toString());

        CharSequence prefix = resources.getText(R.string.g_day);
        this.prefixText = prefix.toString();

        serviceLabel = resources.getText(R.string.g_thing).toString();
        statusLabel = resources.getText(R.string.g_status).toString();
        timeLabel = resources.getText(R.string.g_time).toString();
        this.adapter = adapter;
    }

    // Cuts the text before its n-th line break; text with fewer breaks is returned whole.
    private static String truncateLines(String text, int lines) {
        int p = 0;

        for (int line = 0; line++ < lines;) {
            p = text.indexOf("\n", p + 1);

            if (p == -1) {
                return text;
            }
        }

        return text.substring(0, p);
    }

    @Override
    ItemViewHolder createHolder(View v) {
        OnlineBookingViewHolder vh = new OnlineBookingViewHolder();
        vh.dateView = findChild(v, R.id.date);
        vh.timeView = findChild(v, R.id.time);
        vh.summaryView = findChild(v, R.id.summary);
        vh.arrowIcon = findChild(v, R.id.iv_arrow1);
        vh.badgeIcon = findChild(v, R.id.iv_banner);
        vh.statusIcon = findChild(v, R.id.iv_icon);
        vh.typeView = findChild(v, R.id.typeTxtView);
        vh.nameView = findChild(v, R.id.tv_orderName);
        return vh;
    }

    /**
     * java.util.Calendar numbers days 1 (Sunday) to 7 (Saturday), and that number minus one
     * indexes R.array.g_daysofweek, so the array must hold seven names starting with Sunday. For
     * example, Wednesday is 4, which reads weekArr[3].
     */
    protected String weekdayName(Calendar calendar) {

    	String weekDay=String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
    	String[] weekArr=resources.getStringArray(R.array.g_daysofweek);
    	if ("1".equals(weekDay)) {
			return weekArr[0];
		}
    	else if ("2".equals(weekDay)) {
    		return weekArr[1];
		}else if ("3".equals(weekDay)) {
			return weekArr[2];
		}else if ("4".equals(weekDay)) {
			return weekArr[3];
		}else if ("5".equals(weekDay)) {
			return weekArr[4];
		}else if ("6".equals(weekDay)) {
			return weekArr[5];
		}else if ("7".equals(weekDay)) {
			return weekArr[6];
		}else {
			return "";
		}
    	
        
    }

    /**
     * Reads the date from the adapter's item at position rather than from the bound item, so the
     * adapter's data and the bound item must match at that position.
     */
    protected void updateWeekday(int position) {
        OnlineBookingHisAdapter ad = (OnlineBookingHisAdapter) adapter;
        calendar.setTime(ad.getItem(position).getDate());
        weekdayName = weekdayName(calendar);
    }

    @Override
    void bindHolder(int position, Object item, ItemViewHolder h) {
        bindView(position, item, (OnlineBookingViewHolder) h);
    }

    protected void bindView(int position, Object item, OnlineBookingViewHolder h) {
        OnlineBookingHisBean.Item onlineBookingBean = (OnlineBookingHisBean.Item) item;
        
        // dateView shows the current car's plate, which is the same on every row.
        h.dateView.setText(MyApplication.getCurrentCar().lpno);
        h.timeView.setText(onlineBookingBean.authName);
        // Fixed "yyyy-MM-dd HH:mm" pattern, separate from the resource pattern used for the title.
        SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (onlineBookingBean.getServiceTime()!=null) {
        	h.summaryView.setText(dateformate.format(onlineBookingBean.getServiceTime()) );
		}else {
			// A null service time shows the "- -" placeholder instead.
			h.summaryView.setText("- -");
		}
        h.nameView.setText(onlineBookingBean.getStatus());
        // Must come before bindDate, which reads the weekdayName field this call sets.
        updateWeekday(position);
        bindDate(h, onlineBookingBean.getDate(), OnlineBookingHisAdapter.statusIcon(((OnlineBookingHisBean.Item) item).bookType));
    }

    /**
     * The text up to the second line break of date plus weekday is set at 15dp; the rest is set at
     * 10dp in gray. For "a\nb\nc" the cut is at 3, so "a\nb" is large and "\nc" is small. With
     * fewer than two breaks the cut is at the end, the second spans are empty, and all the text is
     * 15dp.
     */
    protected void bindDate(OnlineBookingViewHolder holder, Date date, int statusIcon) {
        String dateText = dateFormat.format(date);
        String main = dateText + weekdayName;
        String shortTitle = truncateLines(main, 2);
        SpannableString ss = new SpannableString(main);
        ss.setSpan(new AbsoluteSizeSpan(15, true),0, shortTitle.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(10, true),shortTitle.length(), main.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY),shortTitle.length(), main.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleView.setText(ss);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageResource(statusIcon);
    }
}
