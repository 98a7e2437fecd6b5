// Stand-in for the app's renamed copy of the ProgressActivity library (com.vlonjatg.progressactivity,
// not served): a FrameLayout whose children are the content, and which shows instead a loading, empty
// or error state (icon, title, description, retry button).
package com.ld.progress.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProgressLayout extends FrameLayout {
    public static final String CONTENT = "type_content";
    public static final String LOADING = "type_loading";
    public static final String EMPTY = "type_empty";
    public static final String ERROR = "type_error";

    private String state = CONTENT;
    private View stateView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getState() {
        return state;
    }

    public void showContent() {
        switchState(CONTENT, null);
    }

    public void showLoading() {
        ProgressBar bar = new ProgressBar(getContext());
        FrameLayout box = new FrameLayout(getContext());
        box.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        switchState(LOADING, box);
    }

    public void showEmpty(int iconRes, String title, String description) {
        switchState(EMPTY, buildStateView(iconRes, title, description, null, null));
    }

    public void showError(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener buttonListener) {
        switchState(ERROR, buildStateView(iconRes, title, description, buttonText, buttonListener));
    }

    private View buildStateView(int iconRes, String title, String description, String buttonText,
                                View.OnClickListener listener) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        if (iconRes != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes);
            box.addView(icon);
        }
        addText(box, title);
        addText(box, description);
        if (buttonText != null) {
            Button button = new Button(getContext());
            button.setText(buttonText);
            button.setOnClickListener(listener);
            box.addView(button);
        }
        return box;
    }

    private void addText(LinearLayout box, String text) {
        if (text != null && !text.isEmpty()) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(text);
            box.addView(view);
        }
    }

    private void switchState(String newState, View newStateView) {
        state = newState;
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
        for (View child : content) {
            child.setVisibility(CONTENT.equals(newState) ? VISIBLE : GONE);
        }
        if (newStateView != null) {
            stateView = newStateView;
            addView(newStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
