/*
 * A list footer that switches between three states, loading, message with retry, and error, by
 * toggling child visibility. Each show method sets every child explicitly, so the states are
 * mutually exclusive and don't depend on what was shown before. The action button is hidden in all
 * three states. The retry button is visible only in the message state, and callers attach their
 * handler through getRetryButton.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalia.app.R;

public class MyFootView extends RelativeLayout {
    private ProgressBar progressBar;
    private TextView loadingText, messageText, errorText;
    private Button retryButton, actionButton;

    public MyFootView(Context context) {
        super(context);
        // Only this constructor inflates the layout and looks up the child views.
        addLayout(R.layout.fragment_load_more);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        loadingText = (TextView) findViewById(R.id.loading_text);
        messageText = (TextView) findViewById(R.id.message_text);
        errorText = (TextView) findViewById(R.id.error_text);
        retryButton = (Button) findViewById(R.id.btn_retry);
        actionButton = (Button) findViewById(R.id.btn_action);
    }

    public MyFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button getRetryButton() {
        return retryButton;
    }

    public void addLayout(int layoutId) {
        // Inflated with no parent, so layout params are set explicitly to fill the footer.
        View v = LayoutInflater.from(getContext()).inflate(layoutId, null);
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        this.addView(v);
    }

    public void showError(String errorStr) {
        // Error state: only the error text is visible.
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorStr);
        actionButton.setVisibility(View.GONE);
    }

    public void showLoading() {
        // Loading state: spinner and loading text, nothing else.
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.loading_text);
        messageText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        messageText.setText(message);
        // The message state is the only one that shows the retry button.
        retryButton.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
    }



}
