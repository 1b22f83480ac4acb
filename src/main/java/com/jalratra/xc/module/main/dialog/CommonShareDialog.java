/*
 * Shows a bottom share sheet with two WeChat targets, chat and timeline, and sends a webpage share
 * through the given IWXAPI. Tapping either target builds a message with title, description, link
 * and app-logo thumbnail, sends it with the matching scene and closes the sheet. The cancel button
 * only closes it. The text and image builders follow the same request pattern with different media
 * objects.
 */
package com.jalratra.xc.module.main.dialog;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.jalratra.xc.R;
import com.jalratra.xc.utils.AnimatorUtils;
import com.jalratra.xc.utils.bitmap.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public class CommonShareDialog {

    public static void shareDialog(Context context, IWXAPI api) {
        AnyLayer.dialog(context)
                .contentView(R.layout.layout_dialog_share)
                .backgroundColorRes(R.color.dialog_bg)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onShowListener(new Layer.OnShowListener() {
                    @Override
                    public void onShowing(Layer layer) {
                        View shareWx = layer.getView(R.id.shareToWx);
                        // Both buttons start offset down by the chat button's height and slide to
                        // 0. The timeline button gets 700 instead of 500, so it settles after the
                        // chat button.
                        int height = shareWx.getHeight();
                        AnimatorUtils.translationY(shareWx, height, 0, 500);
                        AnimatorUtils.translationY(layer.getView(R.id.shareToTimeLine), height, 0, 700);
                    }

                    @Override
                    public void onShown(Layer layer) {

                    }
                })
                .onClick((layer, v) -> {
                    // Session sends to a chat and Timeline posts to moments. Either way the sheet
                    // is dismissed after sending.
                    switch (v.getId()) {
                        case R.id.shareToWx:
                            shareUrl(context, api, SendMessageToWX.Req.WXSceneSession);
                            break;
                        case R.id.shareToTimeLine:
                            shareUrl(context, api, SendMessageToWX.Req.WXSceneTimeline);
                            break;
                    }
                    layer.dismiss();
                }, R.id.shareToWx, R.id.shareToTimeLine)
                .onClickToDismiss(new int[]{R.id.cancelTv})
                .show();
    }

    private static void shareText(IWXAPI api, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = "寻草 - 寻找原产地的美好";
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = textObject;
        wxMediaMessage.description = "No.1 冬虫夏草交易平台，海量原产地卖家入驻，先鉴别，后发货，行情价全透明…";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request in WeChat's response. Here it is the send
        // time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareImage(Context context, IWXAPI api, int scene) {
        final AssetManager am = context.getAssets();
        Bitmap bmp = null;
        try {
            // If the asset open throws IOException or the file cannot be decoded, bmp stays null
            // and nothing is sent.
            bmp = BitmapFactory.decodeStream(am.open("QRCode_apk_download.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bmp == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = imageObject;
        // The 150×150 thumbnail is made before the full bitmap is recycled, so the thumb is still
        // valid after recycle().
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        bmp.recycle();
        wxMsg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix on the timestamp keeps image and webpage requests sent in the same
        // millisecond distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = wxMsg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareUrl(Context context, IWXAPI api, int scene) {
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.jalratra.xc";

        WXMediaMessage msg = new WXMediaMessage(webObject);
        msg.title = "寻草 - 寻找原产地的美好";
        msg.description = "No.1 冬虫夏草交易平台，海量原产地卖家入驻，先鉴别，后发货，行情价全透明…";
        // The app logo is decoded from resources and encoded to bytes for the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_logo);
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
