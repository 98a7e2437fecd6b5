// Stand-in for the app's renamed fork of JiaoZiVideoPlayer (cn.jzvd 7.x, package cn.gamemodel.jzvd):
// the standard player, Jzvd with a poster image shown until playing and a thin bottom progress bar.
package cn.gamemodel.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class JzvdStd extends Jzvd {
    public ImageView posterImageView;
    public ProgressBar bottomProgressBar;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.init(context);
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (posterImageView != null) {
            posterImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        posterImageView.setVisibility(View.GONE);
    }
}
