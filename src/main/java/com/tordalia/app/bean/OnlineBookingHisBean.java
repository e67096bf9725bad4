/*
 * Holds booking history entries and turns their raw strings into display values. Dates are parsed
 * with two shared formats, and the status code is mapped to a string resource id.
 */
package com.tordalia.app.bean;

import android.text.TextUtils;

import com.tordalia.app.R;
import com.tordalia.app.net.OFBaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnlineBookingHisBean extends OFBaseBean {

    public static class Detail {
        public ArrayList<Item> list;
    }

    public static class Item {
        public String authName;
        public String bookDate;
        public String bookType;
        public String logoPath;
        public String serviceTime;
        public String status;

        /**
         * Never returns null: an empty bookDate, or one that FORMAT cannot parse, yields the
         * current moment instead.
         */
        public Date getDate() {
            Date date = null;
            try {
                if (TextUtils.isEmpty(bookDate)) {
                    date = new Date();
                } else {
                    date = FORMAT.parse(bookDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            return date;
        }

        /**
         * Unlike getDate, this returns null when serviceTime is empty or cannot be parsed, so
         * callers must check the result.
         */
        public Date getServiceTime() {
            Date date = null;
            try {
                if (!TextUtils.isEmpty(serviceTime)) {
                    date = FORMAT2.parse(serviceTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

        /**
         * Maps "0", "1" and "2" to their own resource ids and any other value to
         * onlinebooking_end; a null status throws NullPointerException.
         */
        public int getStatus() {
            if (status.equals("0")) {
                return R.string.onlinebooking_applying;
            } else if (status.equals("1")) {
                return R.string.onlinebooking_applied;
            } else if (status.equals("2")) {
                return R.string.onlinebooking_service;
            } else {
                return R.string.onlinebooking_end;
            }
        }

    }

    /**
     * Both formats use the default locale and time zone and are lenient, so a month of 13 rolls
     * into the next year instead of failing. FORMAT parses only the leading date part of its
     * input.
     */
    static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    static final SimpleDateFormat FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Detail detail;
}
