// Stand-in for goweii AnyLayer: entry points for dialog layers (android.app.Dialog) and popup layers (PopupWindow).
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }
}
