/*
 * Backs an AdapterView of 雷币 purchase options stored as strings like 雷币数,金额. Each string is split
 * on its comma to show the coin count and a ￥-prefixed price. One selection index, -1 for none, is
 * shared by setSelect, clearSelect, getCurrentSelectLdbit and getView. Each change to it calls
 * notifyDataSetChanged so backgrounds are redrawn. Rows reuse their child views through a
 * ViewHolder kept in the view's tag.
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

/**
 * 雷币选项列表适配器，每项格式为“雷币数,金额”
 */
public class LDBitAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Position of the selected option in list, or -1 when nothing is selected. update leaves this
     * value unchanged.
     */
    private int checked=-1;

    public LDBitAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    public void update(List<String> list) {
        try {
            this.list = list;
            this.notifyDataSetChanged();
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }

    /**
     * Selecting the already selected position clears it. For example, with 2 checked, setSelect(2)
     * gives -1, while setSelect(3) moves the selection to 3.
     */
    public void setSelect(int checked){
        try {
            if(this.checked==checked){
                this.checked=-1;
            }else{
                this.checked=checked;
            }
            notifyDataSetChanged();
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }

    public void clearSelect(){
        try {
            checked=-1;
            notifyDataSetChanged();
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the part before the comma of the selected entry, so 600,60 gives 600. With no
     * selection it returns an empty string.
     */
    public String getCurrentSelectLdbit(){
        if(checked!=-1){
            return list.get(checked).split(",")[0];
        }
        return "";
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ldbit_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.ldbit = (TextView) view.findViewById(R.id.ldbit_tx);
            viewHolder.money = (TextView) view.findViewById(R.id.money_tx);
            viewHolder.item_layout=view.findViewById(R.id.ldbit_layout);
            viewHolder.first_icon=view.findViewById(R.id.first_icon);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set a background, so a recycled view never keeps the checked look of
        // another position.
        if(checked==i){
            viewHolder.item_layout.setBackgroundResource(R.drawable.ld_ldbit_item_checked_bg);
        }else{
            viewHolder.item_layout.setBackgroundResource(R.drawable.ld_ldbit_item_check_bg);
        }
        // Each entry needs a comma, because index 1 of the split is read as the price.
        String[] itemArr=list.get(i).split(",");
        // The badge appears only on the option whose coin part is exactly 1400. INVISIBLE rather
        // than GONE keeps the badge's space in the layout.
        if(itemArr[0].equals("1400")){
            viewHolder.first_icon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.first_icon.setVisibility(View.INVISIBLE);
        }
        viewHolder.ldbit.setText(itemArr[0]);
        viewHolder.money.setText("￥ "+itemArr[1]);
        return view;
    }

    static class ViewHolder {
        TextView ldbit;
        TextView money;
        View item_layout;
        View first_icon;
    }
}
