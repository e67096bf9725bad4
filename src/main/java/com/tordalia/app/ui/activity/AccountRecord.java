/*
 * One ledger entry with all values as strings, plus a back-reference to the activity that created
 * it.
 */
package com.tordalia.app.ui.activity;

/**
 * One expense record of the car's ledger, as listed by vehicleBusinessHisList.
 */
public class AccountRecord {
    public String recId;
    public String handleDate;
    public String type;
    public String cost;
    public String latitude;
    public String longitude;
    public String content;
    public String address;
    /**
     * Fixed at construction; nothing in this class reads it.
     */
    final KeepAccountsActivity activity;

    public AccountRecord(KeepAccountsActivity activity) {
        this.activity = activity;
    }
}
