/*
 * Asks for runtime permissions and reports one outcome to a RequestListener. request filters out
 * permissions already granted; if none remain it answers onSuccess, if the context is not a
 * FragmentActivity it answers onFailed, and otherwise it adds a view-less RequestFragment that
 * asks for the rest in onCreate and removes itself when the result arrives.
 */
package com.jalratra.xc.core.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anypermission.RequestListener;

/**
 * Runtime permission requests. Granted permissions answer onSuccess at once; otherwise the system
 * dialog is shown through a headless fragment of the activity, which reports the result.
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * Only the denied subset is asked for, so the dialog never repeats a permission already held;
     * an empty permissions array counts as all granted.
     */
    public static void request(RequestListener listener, Context context, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSuccess();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            // Only an activity can show the system dialog.
            listener.onFailed();
            return;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        // The fields are set before the add so they are in place when onCreate runs.
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.requestCode = requestCode;
        fragment.permissions = denied.toArray(new String[0]);
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {

        /**
         * Held only in memory, never in the saved state, so a fragment rebuilt by the system has
         * them unset.
         */
        private RequestListener listener;
        private int requestCode;
        private String[] permissions;

        @SuppressWarnings("deprecation")
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without a caller: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(code, perms, grantResults);
            // Results for other request codes are ignored and the fragment stays.
            if (code != requestCode) {
                return;
            }
            // An empty result, as when the request is cancelled, counts as failure; otherwise
            // every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The fragment is removed before the listener runs, for both outcomes.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.onSuccess();
            } else {
                listener.onFailed();
            }
        }
    }
}
