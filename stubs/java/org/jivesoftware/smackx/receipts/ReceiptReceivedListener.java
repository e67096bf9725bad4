/* Stand-in for the XEP-0184 receipt listener that Smack 3.2.1 lacks: told when a delivery receipt arrives. */
package org.jivesoftware.smackx.receipts;

public interface ReceiptReceivedListener {
    void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
