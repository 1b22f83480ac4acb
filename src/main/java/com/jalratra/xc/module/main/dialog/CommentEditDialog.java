/*
 * Shows a bottom-anchored input dialog for a comment or reply and hands the typed text to a
 * callback. The two short overloads choose the layout, hint and length cap. The full overload
 * checks login, builds the layer, wires the send key and the optional confirm button, and manages
 * the soft keyboard. On show it focuses the field and opens the keyboard after a short delay; on
 * dismiss it hides it again. The callback only receives the text and must do the posting itself.
 */
package com.jalratra.xc.module.main.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalratra.xc.R;
import com.jalratra.xc.module.main.model.CommentBean;
import com.jalratra.xc.utils.InputMethodUtils;
import com.jalratra.xc.utils.UserUtils;
import com.jalratra.xc.utils.listener.OnClickListener2;
import com.jalratra.xc.utils.listener.SimpleCallback;

import java.util.Timer;
import java.util.TimerTask;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public class CommentEditDialog {
    /**
     * Plain edit popup with no reply target. hint is a string resource id, or -1 for none.
     */
    public static void show(Context context, int hint, int maxLength, SimpleCallback<String> callback) {
        show(context, null, R.layout.layout_custom_info_edit_popup, hint, maxLength, callback);
    }

    /**
     * Reply popup: the hint comes from the target's user name when present, and input is capped at
     * 200 characters.
     */
    public static void show(Context context, CommentBean.ListBean data, SimpleCallback<String> callback) {
        show(context, data, R.layout.layout_custom_comment_edit_popup, -1, 200, callback);
    }

    public static void show(Context context, CommentBean.ListBean data, int layout, int hint, int maxLength, SimpleCallback<String> callback) {
        // When doIfLogin returns false, nothing is shown and the callback is never called.
        if (!UserUtils.getInstance().doIfLogin(context)) {
            return;
        }
        AnyLayer.dialog(context)
                .contentView(layout)
                .backgroundDimAmount(0f)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .outsideTouchedToDismiss(true)
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    EditText commentEt = layer.getView(R.id.commentEt);
                    // The field enforces the length cap itself, so typed or pasted text beyond
                    // maxLength is cut off.
                    commentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                    // A reply target's name takes precedence over the hint resource. With no name
                    // and a hint of -1, the layout's own hint stays.
                    if (data != null && !TextUtils.isEmpty(data.getUser_name())) {
                        commentEt.setHint("回复 " + data.getUser_name() + ":");
                    } else if (hint != -1) {
                        commentEt.setHint(context.getString(hint));
                    }
                    commentEt.setOnEditorActionListener((v, actionId, event) -> {
                        // Accepts the IME send action or a hardware Enter key-down. The key-up of
                        // the same press returns false.
                        if (actionId == EditorInfo.IME_ACTION_SEND
                                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                            if (callback != null) {
                                // The text is passed on as typed, empty included. With a null
                                // callback the dialog stays open, but the key is still consumed.
                                callback.onResult(commentEt.getText().toString());
                                layer.dismiss();
                            }
                            return true;
                        }
                        return false;
                    });
                    View confirmTv = layer.getView(R.id.confirmTv);
                    // A layout may lack a confirm button, so it is wired only when found.
                    if (confirmTv != null) {
                        confirmTv.setOnClickListener(new OnClickListener2() {
                            @Override
                            public void onClick2(View v) {
                                if (callback != null) {
                                    String comment = commentEt.getText().toString();
                                    // Empty input sends nothing and leaves the dialog open.
                                    if(TextUtils.isEmpty(comment)){
                                        return;
                                    }
                                    callback.onResult(comment);
                                    layer.dismiss();
                                }
                            }
                        });
                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        DialogLayer dialog = (DialogLayer) layer;
                        final EditText commentEt = layer.getView(R.id.commentEt);
                        // Lets the layer adjust its position for the soft keyboard around
                        // commentEt.
                        dialog.compatSoftInput(true, R.id.commentEt);
                        commentEt.setOnFocusChangeListener((v, hasFocus) -> {
                            if (!hasFocus) {
                                // Hides the keyboard when the field loses focus, so it does not
                                // stay up after the user moves elsewhere.
                                InputMethodUtils.hide(commentEt);
                            }
                        });
                        commentEt.requestFocus();
                        // Opens the keyboard after 200 ms on a Timer thread, giving the focused
                        // view time to settle. The timer cancels itself after its single run, so
                        // its thread ends.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                InputMethodManager inputMethodManager = (InputMethodManager) commentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // toggleSoftInput opens the keyboard here because it is hidden at
                                // this point. It would close it if it were already shown.
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                timer.cancel();
                            }
                        }, 200);
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                        EditText commentEt = layer.getView(R.id.commentEt);
                        // Runs on every dismissal, whether by send, back key or outside touch, so
                        // the keyboard never outlives the dialog.
                        InputMethodUtils.hide(commentEt);
                    }
                })
                .show();
    }
}
