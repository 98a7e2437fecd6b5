package com.ld.phonestore.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.SyncActivityTest;
import com.ld.phonestore.network.entry.WechatGameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat mini games (the zone's first tab): a launched game is reported and shows as played; categories list their games. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes carry no stack maps; instrumenting adds them
public class WeChatMiniGameTest {

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c) && c.getView() != null) return cls.cast(c);
        }
        return null;
    }

    private static BindingAdapter adapter(Fragment f) {
        return (BindingAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void aHotGameLaunchedThroughWeChatIsReportedAndShownAsPlayedAndTheCategoriesOpen() throws Exception {
        SyncActivityTest.signIn("13800000061");
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("0a1b")}; // not WeChat's own: the SDK won't hand the request over
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MiniGameContainerFragment()).commitNow();
        SyncActivityTest.until(() -> {
            WeChatMiniGameFragment f = find(host.get(), WeChatMiniGameFragment.class);
            TextView first = f == null ? null : f.getView().findViewById(R.id.game_name_tv1);
            return first != null && "Fruit Slice".contentEquals(first.getText());
        });
        WeChatMiniGameFragment zone = find(host.get(), WeChatMiniGameFragment.class);
        zone.getView().findViewById(R.id.first_layout).performClick();

        // back from WeChat: the played games head the list
        SyncActivityTest.until(() -> {
            host.pause().resume();
            List<Object> heads = adapter(zone).getHeaders();
            return heads.size() == 1 && "wx2001".equals(((WechatGameInfo.Header) heads.get(0)).hotGames.get(0).appId);
        });

        // "more": every category, the pager follows the picked one
        zone.getView().findViewById(R.id.more_ll).performClick();
        Intent more = shadowOf(host.get()).getNextStartedActivity();
        FragmentActivity categories = (FragmentActivity) Robolectric.buildActivity(WechatMiniGameMoreActivity.class, more).setup().get();
        SyncActivityTest.until(() -> {
            WeChatMGItemFragment all = find(categories, WeChatMGItemFragment.class);
            return all != null && adapter(all).getModelCount() == 3;
        });
        RecyclerView types = categories.findViewById(R.id.rv);
        SyncActivityTest.until(() -> types.findViewHolderForAdapterPosition(2) != null);
        types.findViewHolderForAdapterPosition(2).itemView.performClick(); // "全部", Action, Puzzle
        SyncActivityTest.until(() -> {
            for (Fragment f : categories.getSupportFragmentManager().getFragments()) {
                if (f instanceof WeChatMGItemFragment && f.isResumed() && f.getView() != null && adapter(f).getModelCount() == 1) {
                    return "wx2002".equals(((WechatGameInfo.HotGamesDTO) adapter(f).getModels().get(0)).appId);
                }
            }
            return false;
        });
    }

    /** Icons of two corner sizes loaded at once (as the zone's 12 and 16 dp icons are) each keep their own corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsLoadedAtOnceKeepTheirOwnCorners() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView square = new ImageView(host);
        ImageView round = new ImageView(host);
        host.addContentView(square, new ViewGroup.LayoutParams(96, 96));
        host.addContentView(round, new ViewGroup.LayoutParams(96, 96));
        String icon = backend.BackendServer.base() + "img/wx2001.png";
        GlideUtils.displayIcon(icon, square, 1);
        GlideUtils.displayIcon(icon, round, 48);
        SyncActivityTest.until(() -> square.getDrawable() instanceof BitmapDrawable && round.getDrawable() instanceof BitmapDrawable);
        assertEquals(255, Color.alpha(((BitmapDrawable) square.getDrawable()).getBitmap().getPixel(3, 3)));
        assertEquals(0, Color.alpha(((BitmapDrawable) round.getDrawable()).getBitmap().getPixel(3, 3)));
    }
}
