// Stand-in for XXPermissions (com.hjq.permissions): PermissionFragment, the headless fragment that asks the
// system for the permissions and receives the answer.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final String REQUEST_PERMISSIONS = "request_permissions";
    private static int sRequestCode = 1024;

    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private int mRequestCode;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(REQUEST_PERMISSIONS, permissions);
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        fragment.mRequestCode = sRequestCode = sRequestCode % 65535 + 1;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> permissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            detach();
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), mRequestCode);
        getArguments().remove(REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode) return;
        Activity activity = getActivity();
        List<String> all = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            all.add(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        detach();
        if (activity == null || mInterceptor == null) return;
        if (denied.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, all, granted, true, mCallback);
        } else {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) doNotAskAgain = true;
            }
            mInterceptor.deniedPermissionRequest(activity, all, denied, doNotAskAgain, mCallback);
            if (!granted.isEmpty()) mInterceptor.grantedPermissionRequest(activity, all, granted, false, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, all, false, mCallback);
    }

    private void detach() {
        if (isAdded()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
