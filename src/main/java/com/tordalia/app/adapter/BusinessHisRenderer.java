/*
 * Renders one row of a business history list: topic, type icon, cost and content text, plus date
 * decorations that depend on the neighbouring rows. fillHolder writes the text fields.
 * updateCalendars then loads the previous, current and next items' dates into three shared
 * Calendar fields, and bindDate reads them to choose between a date label, a calendar icon or a
 * year marker. Because those calendars are shared across rows, updateCalendars must run right
 * before bindDate for the same position. The adapter passed in must be a BusinessHistoryAdapter,
 * since updateCalendars casts it to read the neighbouring items.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.BusinessHisListBean.Business;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BusinessHisRenderer extends RendererBase {
    /**
     * Date of the row above, or null for the first row; getDayState recreates it, which keeps the
     * next updateCalendars from calling setTime on null.
     */
    protected Calendar prevDate = Calendar.getInstance();
    protected Calendar curDate = Calendar.getInstance();
    /**
     * Date of the row below, or null for the last row.
     */
    protected Calendar nextDate = Calendar.getInstance();
    
    private SimpleDateFormat dateFormat;
    private String yearFormat;
    private String topicFormat;
    private String contentFormat;
    private String costFormat;
    
    protected ThumbnailListAdapter adapter;
    
    public BusinessHisRenderer(Context context, ThumbnailListAdapter adapter) {
        Resources resources = context.getResources();
        // Each pattern is read from resources once here and reused for every bound row.
        dateFormat = new SimpleDateFormat(resources.getText(R.string.business_his_date_format).toString());
        yearFormat = resources.getText(R.string.business_his_year).toString();
        topicFormat = resources.getText(R.string.business_his_topic).toString();
        contentFormat = resources.getText(R.string.business_his_content).toString();
        costFormat = resources.getText(R.string.business_his_cost).toString();
        this.adapter = adapter;
    }
    
    /**
     * Parses the numeric type code and maps 1 to 5 to fixed icons, anything else to the generic
     * icon. A non-numeric code throws NumberFormatException out of fillHolder.
     */
    private int iconForType(String type) {
        switch (Integer.valueOf(Integer.parseInt(type))) {
        case 1:
            return R.drawable.icon_biz_type_3;
        case 2:
            return R.drawable.icon_biz_type_2;
        case 3:
            return R.drawable.icon_biz_type_1;
        case 4:
            return R.drawable.icon_biz_type_unapply;
        case 5:
            return R.drawable.icon_biz_type_unaudit;
        default:
            return R.drawable.icon_biz_type_others;
        }
    }
    
    /**
     * True on the first row, where prevDate is null, or when this row falls on a different
     * calendar day from the row above; that is when the row shows its date label.
     */
    private boolean isDateChanged() {
        return prevDate == null ||
        prevDate.get(Calendar.YEAR) != curDate.get(Calendar.YEAR) ||
        prevDate.get(Calendar.MONTH) != curDate.get(Calendar.MONTH) ||
        prevDate.get(Calendar.DAY_OF_MONTH) != curDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Must run after isDateChanged, because it replaces a null prevDate or nextDate with the
     * current time. It returns state 2 for the first row or when the row above is in another year.
     * It returns state 1 when the row below is on a different day of the month, and otherwise
     * state 0, which includes the last row.
     */
    private int getDayState() {
        final int STATE_NEW_DAY = 0;
        final int STATE_DAY_CHANGED = 1;
        final int STATE_UNCHANGED = 2;
        
        int state = STATE_UNCHANGED;
        if (prevDate == null ) {
            prevDate = Calendar.getInstance();
        } else if (curDate.get(Calendar.YEAR) == prevDate.get(Calendar.YEAR)) {
            if (nextDate == null) {
                nextDate = Calendar.getInstance();
                state = STATE_NEW_DAY; 
            } else {
                if (nextDate.get(Calendar.DAY_OF_MONTH) != curDate.get(Calendar.DAY_OF_MONTH)) {
                    state = STATE_DAY_CHANGED;
                } else {
                    state = STATE_NEW_DAY;
                }
            }
        }
        
        return state;
    }

    @Override
    ViewHolderBase createHolder(View base) {
        ExtendedViewHolder holder = new ExtendedViewHolder();
        holder.imageView = (ImageView) findChild(base, R.id.image_view);
        holder.subtitleView = (TextView) findChild(base, R.id.subtitle_view);
        holder.titleView = (TextView) findChild(base, R.id.title_view);
        holder.iconView = (ImageView) findChild(base, R.id.icon_calendar);
        holder.valueView = (TextView) findChild(base, R.id.value_view);
        holder.actionIconView = (ImageView) findChild(base, R.id.action_icon);
        holder.thumbnailView = (ImageView) findChild(base, R.id.thumbnail_view);
        initCostView(holder, base);
        return holder;
    }
    
    protected void updateCalendars(int position) {
        // getItem(...).getDate() is read through BusinessHistoryAdapter, so an adapter of any
        // other type throws ClassCastException here.
        BusinessHistoryAdapter adapter = (BusinessHistoryAdapter) this.adapter;
        if (position == 0) {
            prevDate = null;
        } else {
            prevDate.setTime(adapter.getItem(position - 1).getDate());
        }

        if (position + 1 == adapter.getCount()) {
            nextDate = null;
        } else {
            // A new instance is needed because binding the last row sets nextDate to null.
            nextDate = Calendar.getInstance();
            nextDate.setTime(adapter.getItem(position + 1).getDate());
        }
        curDate.setTime(adapter.getItem(position).getDate());
    }

    @Override
    void bindView(int position, Object data, ViewHolderBase holder) {
        ExtendedViewHolder ex = (ExtendedViewHolder) holder;
        BusinessHistoryAdapter.setLeftMargin(ex.actionIconView, adapter.leftOffset);
        BusinessHistoryAdapter.setViewWidth(ex.valueView, adapter.centerX);
        fillHolder(position, data, ex);
    }
    
    protected void fillHolder(int position, Object data, ExtendedViewHolder ex) {
        Business item = (Business) data;
        ex.titleView.setText(String.format(topicFormat, item.topic));
        ex.imageView.setImageResource(iconForType(item.type));

        // The cost falls back to "--" for a missing or unparsable value. A null cost fails
        // "--".equals, then parseDouble throws, and the empty catch swallows it; "abc" ends the
        // same way. A value such as "12.5" is formatted with BusinessHistoryAdapter.decimalFormat.
        String cost = "--";
        try {
            if (!"--".equals(item.cost)) {
                cost = BusinessHistoryAdapter.decimalFormat.format(Double.parseDouble(item.cost));
            } else {
                cost = item.cost;
            }
        } catch (Exception e) {
        }
        // The cost lands in dateView, the view that initCostView assigned in createHolder.
        ex.dateView.setText(String.format(costFormat, cost));
        ex.subtitleView.setText(String.format(contentFormat, item.content));
        // The calendars must be refreshed for this position before bindDate reads them.
        updateCalendars(position);
        bindDate(ex, item.getDate());
    }
    
    protected void initCostView(ExtendedViewHolder holder, View base) {
        // A subclass overriding this decides which view receives the cost text in fillHolder.
        holder.dateView = (TextView) findChild(base, R.id.date_view);
    }
    
    protected void bindDate(ExtendedViewHolder holder, Date date) {
        // Example: the first row has no prevDate, so it shows its formatted date and the calendar
        // icon; a second row on the same day clears the label and hides the icon.
        if (isDateChanged()) {
            holder.label.setText(dateFormat.format(date));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.icon_calendar);
        } else {
            holder.label.setText("");
            holder.icon.setVisibility(View.GONE);
        }
        
        // Case 0 hides all four extra views, case 1 shows only the calendar icon, and case 2 shows
        // the year, thumbnail and action icon. Each case sets every view's visibility because rows
        // are recycled. A second same-day row whose next row is on another day gets case 1.
        switch (getDayState()) {
        case 0:
            holder.iconView.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.GONE);
            holder.actionIconView.setVisibility(View.GONE);
            break;
        case 1:
            holder.iconView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.GONE);
            holder.actionIconView.setVisibility(View.GONE);
            break;
        case 2:
            holder.valueView.setText(String.format(yearFormat, curDate.get(Calendar.YEAR)));
            holder.iconView.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);
            holder.actionIconView.setVisibility(View.VISIBLE);
            break;
        }
    }
}
