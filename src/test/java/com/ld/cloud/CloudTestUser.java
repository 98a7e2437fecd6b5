package com.ld.cloud;

import com.ld.sdk.account.AccountApiImpl;

import org.robolectric.shadows.ShadowLooper;

/** Signs a user in through the sign-in stand-in's own SMS-code flow (test helper of the cloud tests). */
public final class CloudTestUser {
    private CloudTestUser() {
    }

    /** Gives Robolectric's active network the internet capability a connected device reports (NetworkInterceptor checks it). */
    public static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The user agreed to the protocol earlier: the app's after-consent setup (initAllSdk, the idle cloud task) has run. */
    public static void agreed() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", android.content.Context.MODE_PRIVATE).edit().putBoolean("show_user_agreement", true).commit();
        com.ld.phonestore.base.MyApplication.getInstance().initAllSdk();
        com.ld.phonestore.startup.idletask.LdCloudTask.init();
        online();
    }

    public static String signIn(String phone) {
        agreed();
        AccountApiImpl api = AccountApiImpl.getInstance();
        api.waitCode(phone, 1, (code, msg, extra) -> { });
        ShadowLooper.idleMainLooper();
        api.phoneLogin(phone, api.peekSentCode(phone), (code, msg, session) -> { });
        ShadowLooper.idleMainLooper();
        return api.getUserId();
    }

    /** Signs in with a verified real name (the recharge of LD coins asks for one). */
    public static String signInVerified(String phone) {
        String uid = signIn(phone);
        com.ld.sdk.account.entry.info.AccountInfo info = new com.ld.sdk.account.entry.info.AccountInfo();
        info.realName = "张三";
        info.card = "11010519491231002X";
        AccountApiImpl.getInstance().verifyIdCard(info, (c, m) -> { });
        ShadowLooper.idleMainLooper();
        return uid;
    }

    /**
     * On the LD-coin recharge page the activity from opened (the "go to recharge" of the not-enough dialog): types the
     * yuan, recharges, and pays the order at the cashier (the test's own PaymentArea.markPaid).
     */
    public static void recharge(android.app.Activity from, String yuan) {
        android.app.Activity ldbit = org.robolectric.Robolectric.buildActivity(com.ld.phonestore.activity.FragmentContainerActivity.class,
                org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) ldbit.findViewById(com.ld.phonestore.R.id.ldbit_customize_money)).setText(yuan);
        ldbit.findViewById(com.ld.phonestore.R.id.charge_btn).performClick();
        android.app.Activity cashier = org.robolectric.Robolectric.buildActivity(com.ld.sdk.ChargeActivity.class,
                org.robolectric.Shadows.shadowOf(ldbit).getNextStartedActivity()).setup().get();
        String[] url = new String[1];
        until(() -> (url[0] = org.robolectric.Shadows.shadowOf(com.ld.phonestore.CommunityScreens.systemWebView(
                cashier.getWindow().getDecorView())).getLastLoadedUrl()) != null);
        if (!backend.PaymentArea.markPaid(url[0].substring(url[0].indexOf("orderId=") + 8))) {
            throw new AssertionError("no recharge order");
        }
    }

    /** Runs the main looper until the condition holds: the backend replacement answers on its own thread. */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(40); // the backend thread gets time under a loaded machine
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The first row of a list, laid out if its window has not been yet. */
    public static android.view.View firstRow(androidx.recyclerview.widget.RecyclerView rv) {
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0) {
            return null;
        }
        if (rv.findViewHolderForAdapterPosition(0) == null) {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The showing dialog with a confirm button, with or without a message (the app may show other dialogs meanwhile). */
    public static android.app.Dialog shownDialog(boolean withMessage) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.ld.cloud.R.id.sure_btn) != null
                    && (d.findViewById(com.ld.cloud.R.id.content_tv) != null) == withMessage) {
                return d;
            }
        }
        return null;
    }

    /** Signs in with count devices, opens the cloud tab and taps the first-added device's screen (the list shows the newest first: the last row), through the first-entry guide. */
    public static com.ld.cloud.activity.YunPhoneActivity openFirstStream(String phone, int count) {
        String uid = signIn(phone);
        for (int i = 0; i < count; i++) {
            backend.CloudArea.addDevice(uid, 54, 30);
        }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        com.ld.phonestore.activity.MainHomeActivity home = org.robolectric.Robolectric.buildActivity(com.ld.phonestore.activity.MainHomeActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = openCloudTab(home).requireView().findViewById(com.ld.cloud.R.id.rv);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > count);
        tap(shownRow(rv, count - 1).findViewById(com.ld.cloud.R.id.img));
        // the day's first entry on mobile data asks first, the first entry ever shows the guide (the store outlives a test)
        if (shownDialog(true) != null) {
            tap(shownDialog(true).findViewById(com.ld.cloud.R.id.sure_btn));
        }
        if (org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() == null) {
            passGuide();
        }
        return org.robolectric.Robolectric.buildActivity(com.ld.cloud.activity.YunPhoneActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Taps a view as a user does (a touch down and up at its centre): it must be on screen with a size. */
    public static void tap(android.view.View v) {
        tap(v, 1);
    }

    /** Taps a view the times given in a row, quicker than the app answers (an impatient user). */
    public static void tap(android.view.View v, int times) {
        ShadowLooper.idleMainLooper();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("not on screen: " + v);
        }
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < 2 * times; i++) {
            int action = i % 2 == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_UP;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The row at a position of a list laid out in its window. */
    public static android.view.View shownRow(androidx.recyclerview.widget.RecyclerView rv, int position) {
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the app's latest toast (ToastUtils shows its own view). */
    public static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(com.ld.commonlib.R.id.toast_tv)).getText().toString();
    }

    /** The content of the popup shown last. */
    public static android.view.View popup() {
        ShadowLooper.idleMainLooper();
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the home tab strip's title of the cloud-phone page; returns the page. */
    public static com.ld.cloud.fragment.CloudMainPageFragment openCloudTab(android.app.Activity home) {
        until(() -> com.ld.cloud.fragment.CloudMainPageFragment.Companion.getInstance() != null
                && com.ld.cloud.fragment.CloudMainPageFragment.Companion.getInstance().getView() != null);
        com.ld.cloud.fragment.CloudMainPageFragment page = com.ld.cloud.fragment.CloudMainPageFragment.Companion.getInstance();
        android.view.View item = page.requireView();
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (android.view.View) item.getParent();
        }
        int position = ((androidx.recyclerview.widget.RecyclerView) item.getParent()).getChildAdapterPosition(item);
        java.util.List<android.view.View> titles = new java.util.ArrayList<>();
        titles(home.getWindow().getDecorView(), titles);
        tap(titles.get(position));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return page;
    }

    private static void titles(android.view.View v, java.util.List<android.view.View> out) {
        if (v instanceof net.lucode.hackware.gamemodel.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                titles(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps through the three pages of the guide shown before the first device is entered. */
    public static void passGuide() {
        android.view.View guide = popup();
        for (int i = 0; i < 3; i++) {
            tap(guide.findViewById(com.ld.cloud.R.id.img));
        }
    }
}
