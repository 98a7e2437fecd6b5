package com.ld.phonestore.login.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.phonestore.data.repo.AccountRepository;
import com.ld.phonestore.login.adapter.AccountPopWindowAdapter;
import com.ld.phonestore.login.bean.AccountBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.ArrayList;

/**
 * Drop-down of the accounts remembered on this device, under the account field of the password
 * sign-in; choosing one hands it to the listener and closes the pop-up.
 */
public class AccountPopWindow extends PopupWindow {

    public interface ChooseAccountListener {
        void onChoose(AccountBean account);
    }

    private ChooseAccountListener mChooseAccountListener;

    public AccountPopWindow(Activity activity) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AccountPopWindowAdapter adapter = new AccountPopWindowAdapter();
        adapter.setNewInstance(new ArrayList<Object>(AccountRepository.INSTANCE.accountHistory()));
        adapter.setOnItemClickListener((a, view, position) -> {
            try {
                if (mChooseAccountListener != null) {
                    mChooseAccountListener.onChoose((AccountBean) a.getItem(position));
                }
                dismiss();
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        });
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setChooseAccountListener(ChooseAccountListener listener) {
        mChooseAccountListener = listener;
    }
}
