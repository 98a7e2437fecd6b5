package com.ld.phonestore.fragment;

import android.app.Dialog;
import android.util.Base64;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.phonestore.AgreedStart;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.activity.MainHomeActivity;
import com.ld.phonestore.common.base.event.RcEvent;
import com.ld.phonestore.domain.intent.CollegeActivityIntent;
import com.ld.phonestore.domain.request.CollegeActivityRequester;
import com.ld.phonestore.fragment.community.UniversityPageFragment;
import com.ld.phonestore.widget.dialog.CollegeAdvanceAuthorizeDialog;
import com.ld.phonestore.widget.dialog.CollegeBasicAuthorizeDialog;
import com.ld.sdk.account.AccountApiImpl;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ld.phonestore.widget.dialog.CollegeBasicAuthorizeFinishDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.ld.phonestore.CommunityScreens.find;
import static com.ld.phonestore.CommunityScreens.signIn;
import static com.ld.phonestore.CommunityScreens.tree;
import static com.ld.phonestore.CommunityScreens.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's college sub-page: the find page, the posting gate, and the task page's JS bridge (certification). */
@RunWith(RobolectricTestRunner.class)
public class CollegeActivityFragmentTest extends AgreedStart {

    private MainHomeActivity main;

    /** Launcher → main screen → RcEvent("legend", "college"), the event the app posts to pick a home sub-tab. */
    private UniversityPageFragment collegeTab() throws Exception {
        main = startFromLauncher();
        EventBus.getDefault().post(new RcEvent("legend", "college"));
        ShadowLooper.idleMainLooper();
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomesPageFragment) {
                for (Fragment f : home.getChildFragmentManager().getFragments()) {
                    if (f instanceof UniversityPageFragment && f.isResumed()) {
                        View comment = f.getView().findViewById(R.id.image_comment);
                        until(() -> comment != null && comment.isShown()
                                && f.getView().findViewById(R.id.tv_empty).getVisibility() == View.INVISIBLE);
                        return (UniversityPageFragment) f;
                    }
                }
            }
        }
        throw new AssertionError("the college tab is not shown: " + tree(main));
    }

    private static CollegeActivityFragment page(UniversityPageFragment college, int position) {
        for (Fragment f : college.getChildFragmentManager().getFragments()) {
            if (f instanceof CollegeActivityFragment && f.requireArguments().getInt("position") == position) {
                return (CollegeActivityFragment) f;
            }
        }
        throw new AssertionError("no college page " + position);
    }

    private static View first(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = first(((ViewGroup) v).getChildAt(i), cls);
                if (w != null) return w;
            }
        }
        return null;
    }

    private static void call(Object bridge, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && (args.length == 0 || (args[0] instanceof Integer) == (m.getParameterTypes()[0] == int.class))) {
                m.invoke(bridge, args);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** Without the school certification the post button asks for it; "去完成" turns to the task page. */
    @Test
    public void collegeTabShowsFindPageAndPostingWaitsForTheCertification() throws Exception {
        signIn("13800000131", true);
        UniversityPageFragment college = collegeTab();
        ViewPager2 pager = college.getView().findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertNotNull(find(college.getView(), "全部"));

        college.getView().findViewById(R.id.image_comment).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "校园初阶认证") != null);
        Dialog gate = ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.sure_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    /** The task page's script: the code dialog asks the page for the school; the submit is certified; posting then opens. */
    @Test
    public void taskPageBridgeCertifiesAndThenPostingOpens() throws Exception {
        signIn("13800000132", true);
        UniversityPageFragment college = collegeTab();
        ((ViewPager2) college.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WebView webView = (WebView) first(page(college, 1).getView(), WebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface("obj");

        call(bridge, "openDialog", CollegeActivityFragment.BASIC_AUTHORIZE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CollegeBasicAuthorizeDialog);
        EditText code = (EditText) first(dialog.getWindow().getDecorView(), EditText.class);
        code.setText("PKU2026");
        assertEquals("javascript:getSchoolNameFn('PKU2026')", shadowOf(webView).getLastLoadedUrl());
        // the page looks the school up (LdqService.getSchoolName) and answers through the bridge
        AtomicReference<String> school = new AtomicReference<>();
        CollegeActivityRequester requester = new CollegeActivityRequester();
        requester.output(page(college, 1), intent -> {
            if (intent instanceof CollegeActivityIntent.GetSchoolName) school.set(((CollegeActivityIntent.GetSchoolName) intent).getData());
            if (intent instanceof CollegeActivityIntent.BasicCertification) school.set("certified");
            return kotlin.Unit.INSTANCE;
        });
        requester.input(new CollegeActivityIntent.GetSchoolName("PKU2026", null));
        until(() -> school.get() != null);
        call(bridge, "receiveSchoolName", school.get());
        assertNotNull(find(dialog.getWindow().getDecorView(), school.get()));

        find(dialog.getWindow().getDecorView(), "提交").performClick();
        assertEquals("javascript:submitBasicFn('PKU2026')", shadowOf(webView).getLastLoadedUrl());
        school.set(null);
        requester.input(new CollegeActivityIntent.BasicCertification("PKU2026", null));
        until(() -> "certified".equals(school.get()));
        call(bridge, "receiveBasicSubmitSuccess");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CollegeBasicAuthorizeFinishDialog);
        assertTrue(!dialog.isShowing());

        call(bridge, "switchFindFragment");
        college.getView().findViewById(R.id.image_comment).performClick();
        until(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && FragmentContainerActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(3500, shadowOf(main).getNextStartedActivity().getIntExtra("page", 0));
    }
    /** The ID-card step: the page opens the upload dialog; the picked image goes to object storage, its address to the page. */
    @Test
    public void pickedIdCardImageIsUploadedForThePage() throws Exception {
        signIn("13800000133", true);
        UniversityPageFragment college = collegeTab();
        ((ViewPager2) college.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WebView webView = (WebView) first(page(college, 1).getView(), WebView.class);
        call(shadowOf(webView).getJavascriptInterface("obj"), "openDialog", CollegeActivityFragment.ADVANCE_AUTHORIZE, "{}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CollegeAdvanceAuthorizeDialog);
        ((View) find(dialog.getWindow().getDecorView(), "上传学生证正面").getParent()).performClick();
        ShadowLooper.idleMainLooper();

        byte[] bytes = "front side".getBytes();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card_front.jpg");
        Files.write(image.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        until(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:submitImgApi"));
        String key = "ldq/university/" + Base64.encodeToString(AccountApiImpl.getInstance().getUserId().getBytes(), Base64.NO_WRAP)
                + "/card_front.jpg";
        assertEquals("javascript:submitImgApi('https://user-files.example/" + key + "')", shadowOf(webView).getLastLoadedUrl());
        assertArrayEquals(bytes, backend.SyncArea.OBJECTS.get("lduser-files/" + key));
    }

    /** A link the task page follows off its own host leads to a page the bridge does not answer; back on that host it answers again. */
    @Test
    public void bridgeAnswersOnlyPagesOfTheTaskPagesHost() throws Exception {
        signIn("13800000134", true);
        UniversityPageFragment college = collegeTab();
        ((ViewPager2) college.getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WebView webView = (WebView) first(page(college, 1).getView(), WebView.class);
        Object bridge = shadowOf(webView).getJavascriptInterface("obj");
        java.lang.reflect.Method userInfo = bridge.getClass().getMethod("getUserInfo");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String other = "https://other.example/page.html";
        assertFalse(client.shouldOverrideUrlLoading(webView, other));
        assertEquals("", userInfo.invoke(bridge)); // dropped before that page loads
        client.onPageStarted(webView, other, null);
        assertEquals("", userInfo.invoke(bridge));
        client.onPageStarted(webView, page(college, 1).requireArguments().getString("url"), null);
        assertTrue(((String) userInfo.invoke(bridge)).contains(AccountApiImpl.getInstance().getCurSession().sessionId));
    }
}
