/*
 * Shows a full-screen search dialog in which the user types a game name, runs the query through
 * ApiManager.searchGame, lists the returned GameInfoBean items, and passes the item whose insert
 * button is tapped to a CallBackListener. Callers construct it with a Context, optionally set the
 * listener, then call builder(), which creates and styles the Dialog and then calls initView() to
 * wire the views and show it. A search starts from the Enter key or the search text, and its
 * callback switches between the empty view and the result list. Most steps route any Throwable to
 * MethodExceptionHandler instead of letting it propagate.
 */
package com.ld.phonestore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.KeyBoardUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.adapter.community.GameAdapter;
import com.ld.phonestore.network.ApiManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.utils.Utils;

import java.util.List;

public class PostSearchGameDialog implements View.OnClickListener {
    private Dialog dialog;
    private View mClean_image;
    private EditText mEditText;
    private Context mContext;
    private TextView mSearch_tv;
    private View mContentEmptyView;
    private RecyclerView mContent_rc;
    private GameAdapter mGameAdapter;
    /**
     * Read at click time, so it may be set before or after builder(); while it is null, insert
     * taps on result items are ignored.
     */
    private CallBackListener callBackListener;

    public PostSearchGameDialog(Context context) {
        mContext = context;
    }

    private void initView() {
        try {
            // Kept as a local because only the focus listener uses it; its selected state follows
            // the edit box focus.
            LinearLayout container_ll=  dialog.findViewById(R.id.container_ll);
            mSearch_tv = dialog.findViewById(R.id.search_tv);
            mClean_image = dialog.findViewById(R.id.clean_image);
            mEditText = dialog.findViewById(R.id.content_ed);
            mContentEmptyView = dialog.findViewById(R.id.content_empty);
            // Hidden at start so neither the empty view nor a stale state shows before the first
            // search returns.
            mContentEmptyView.setVisibility(View.GONE);
            mContent_rc = dialog.findViewById(R.id.content_rc);
            mContent_rc.setLayoutManager(new LinearLayoutManager(mContext));
            mGameAdapter = new GameAdapter();
            // Only taps on the insert_tv child inside a row are reported to the listener below,
            // not taps on the whole row.
            mGameAdapter.addChildClickViewIds(R.id.insert_tv);
            mGameAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    try {
                        if (callBackListener != null) {
                            GameInfoBean item = (GameInfoBean) mGameAdapter.getItem(position);
                            callBackListener.callBack(item);
                        }
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }
            });
            mContent_rc.setAdapter(mGameAdapter);

            mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    try {
                        if (hasFocus) {
                            container_ll.setSelected(true);
                            mSearch_tv.setVisibility(View.VISIBLE);
                            // With empty text the clean icon is left as it is; with any text it
                            // becomes visible again when focus comes back.
                            if (mEditText.getText().toString().equals("") || mEditText.getText().toString().length() <= 0) {
                                return;
                            } else {
                                mClean_image.setVisibility(View.VISIBLE);
                            }
                        } else {
                            container_ll.setSelected(false);
                        }
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }
            });
            mEditText.setOnKeyListener(listener);
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Runs on every edit, so the clean icon is shown exactly while the box
                        // holds at least one character.
                        if (mEditText.getText().toString().equals("") || mEditText.getText().toString().length() <= 0) {
                            mClean_image.setVisibility(View.GONE);
                        } else {
                            mClean_image.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mClean_image.setOnClickListener(this);
            dialog.findViewById(R.id.back_image).setOnClickListener(this);
            mSearch_tv.setOnClickListener(this);
            // The 300 ms delay lets the dialog finish showing before focus is requested and the
            // keyboard is opened.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mEditText != null) {
                            mEditText.requestFocus();
                            KeyBoardUtils.showKeyboard(mEditText);
                        }
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }
            }, 300);
            // The dialog is shown only when a Context exists; the focus runnable above is already
            // posted either way.
            if (mContext!= null){
                dialog.show();
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Time of the last accepted Enter press, starting at 0 so the first press always passes the
     * 600 ms check.
     */
    private long currentClickTime = 0;
    private View.OnKeyListener listener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter key starts a search; presses within 600 ms of the last one are ignored
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                    && System.currentTimeMillis() - currentClickTime > 600) {
                // Clearing focus makes the focus listener unselect the container.
                mEditText.clearFocus();
                // The time is stored before the search, so a failing search still debounces the
                // next press.
                currentClickTime = System.currentTimeMillis();
                KeyBoardUtils.hideShowKeyboard(v);
                try {
                    searchData();
                } catch (Throwable ex) {
                    MethodExceptionHandler.handleException(ex);
                }
                // Returning true consumes the Enter press so the EditText's default key handling
                // does not run; key-up events and other keys return false.
                return true;
            }
            return false;
        }
    };

    private void searchData() {
        try {
            String verName = Utils.getVerName(mContext);
            // The query is the trimmed text of the box; the app version name is sent with it and
            // the first argument is null.
            ApiManager.getInstance().searchGame(null, mEditText.getText().toString().trim(), verName, new ResultDataCallback() {
                @Override
                public void callback(Object object) {
                    try {
                        // Casts the raw result and delegates to the typed overload; a wrong type
                        // throws and goes to the handler.
                        callback((List<GameInfoBean>) object);
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }

                // An overload, not an override; a null or empty list shows the empty view and
                // hides the list, any other list does the reverse.
                public void callback(List<GameInfoBean> list) {
                    try {
                        if (list == null || list.size() == 0) {
                            mContentEmptyView.setVisibility(View.VISIBLE);
                            mContent_rc.setVisibility(View.GONE);

                        } else {
                            mContentEmptyView.setVisibility(View.GONE);
                            mContent_rc.setVisibility(View.VISIBLE);
                        }
                        mGameAdapter.setList(list);
                        // Reattaching the adapter is needed because the clean button detaches it
                        // with setAdapter(null).
                        mContent_rc.setAdapter(mGameAdapter);
                    } catch (Throwable ex) {
                        MethodExceptionHandler.handleException(ex);
                    }
                }
            });
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Must run before the dialog is used, since every other method works on the dialog and views
     * it creates.
     */
    public void builder() {
        try {
            dialog = new Dialog(mContext, R.style.VerifyCodeDialog);
            dialog.setContentView(R.layout.post_search_game_layout);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            Window window = dialog.getWindow();
            if (window != null) {
                // Lets the content lay out under the status bar, which is then made transparent
                // below.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams
                        .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The light status bar flag is added only on API 23 and up, keeping the layout
                // flags set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            dialog.findViewById(R.id.back_image).setOnClickListener(this);
            initView();
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Does nothing when builder() was never called or the dialog is already hidden.
     */
    public void dialogDismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Hides both the clean icon and the search text before searching; focusing the box
                // again shows them.
                case R.id.search_tv:
                    mEditText.clearFocus();
                    mClean_image.setVisibility(View.GONE);
                    mSearch_tv.setVisibility(View.GONE);
                    searchData();
                    break;
                case R.id.clean_image:
                    // Setting empty text fires the text watcher, which hides the clean icon;
                    // detaching the adapter blanks the list until the next search reattaches it.
                    mEditText.setText("");
                    mContent_rc.setAdapter(null);
                    break;
                // Closes the dialog only if it is still showing.
                case R.id.back_image:
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Only stores the reference; the insert-tap handler reads it each time an item is tapped.
     */
    public void setCallBackListener(CallBackListener callBackListener) {
        try {
            this.callBackListener = callBackListener;
        } catch (Throwable ex) {
            MethodExceptionHandler.handleException(ex);
        }
    }

    /**
     * Receives the GameInfoBean of the row whose insert button was tapped; the dialog stays open
     * after the call.
     */
    public interface CallBackListener {
        void callBack(GameInfoBean gameInfoBean);

    }
}
