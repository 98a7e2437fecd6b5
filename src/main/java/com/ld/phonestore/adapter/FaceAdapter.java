/*
 * Shows a list of strings as tappable text items and forwards each tap, with its position and
 * string, to a listener set through selectListener.
 */
package com.ld.phonestore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private onItemSelectListener mOnItemOverListener;

    /**
     * Receives the tapped position, the TextView and that position's string.
     */
    public static interface onItemSelectListener {
        void onChooseClick(int position, View v, String link);
    }

    public FaceAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (data == null)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Volder volder;
        // When the list hands back a convertView, its holder comes from the view tag, so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            volder = new Volder();
            convertView = View.inflate(context, R.layout.face_item, null);
            convertView.setTag(volder);
            volder.face_text = (TextView) convertView.findViewById(R.id.face_text);
        } else {
            volder = (Volder) convertView.getTag();
        }
        // Concatenating with "" turns a null entry into the text "null" instead of failing.
        volder.face_text.setText(data.get(position) + "");
        // A new listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        volder.face_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Needs selectListener to have been called first; with no listener, the tap
                    // ends in MethodExceptionHandler.
                    mOnItemOverListener.onChooseClick(position, v, data.get(position));
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }

            }
        });
        return convertView;
    }

    static class Volder {
        TextView face_text;
    }

    public void selectListener(onItemSelectListener listener) {
        try {
            mOnItemOverListener = listener;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }

    }
}
