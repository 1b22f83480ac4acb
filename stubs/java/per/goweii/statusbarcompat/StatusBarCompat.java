// Stand-in for goweii StatusBarCompat: switches the status bar icons between dark (on a light bar) and light,
// through the window's light-status-bar flag.
package per.goweii.statusbarcompat;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class StatusBarCompat {

    /** darkIconMode true: dark icons (for a light status bar); false: light icons. */
    public static void setIconMode(Activity activity, boolean darkIconMode) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIconMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Same as for the fragment's Activity; does nothing while the fragment is not attached. */
    public static void setIconMode(Fragment fragment, boolean darkIconMode) {
        setIconMode(fragment.getActivity(), darkIconMode);
    }
}
