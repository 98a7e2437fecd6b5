/*
 * Shows a list of verification-code strings, one per verify_code_dialog_item_layout row, and
 * highlights a row chosen by mIndex. mIndex starts at DEFAULT (0), and update replaces the list
 * and the index together. VERIFY_ERROR (-1) switches every row to the selected background.
 */
package com.ld.phonestore.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class VerifyCodeAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Position to highlight, or VERIFY_ERROR to mark every row. Its start value of 0 highlights
     * the first row.
     */
    private int mIndex = DEFAULT;
    public static final int VERIFY_ERROR = -1;
    public static final int DEFAULT = 0;

    public VerifyCodeAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }
    /**
     * Setting list and index together lets one notifyDataSetChanged redraw with both. For example,
     * update(codes, -1) marks every row, while update(codes, 2) marks only the third.
     */
    public void update(List<String> list, int index) {
        try {
            this.list = list;
            mIndex = index;
            this.notifyDataSetChanged();
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.verify_code_dialog_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.verify_code_tv = (TextView) view.findViewById(R.id.verify_code_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every path sets a background, so recycled views never keep another row's highlight. An
        // index other than -1 that lies outside the list highlights no row.
        if (mIndex == VERIFY_ERROR) {
            viewHolder.verify_code_tv.setBackgroundResource(R.drawable.verify_code_select_layout_bg);
        } else {
            if (index == mIndex) {
                viewHolder.verify_code_tv.setBackgroundResource(R.drawable.verify_code_select_layout_bg);
            } else {
                viewHolder.verify_code_tv.setBackgroundResource(R.drawable.verify_code_layout_bg);
            }
        }
        viewHolder.verify_code_tv.setText(list.get(index));
        return view;
    }

    static class ViewHolder {
        TextView verify_code_tv;
    }
}
