/*
 * Sends a web page link to WeChat through its open SDK, and streams a downloaded response body
 * into a file under the app's external files directory. sharToWx builds the message from ShareBean
 * and picks the scene from a string code; writeResponseBodyToDisk copies bytes in chunks.
 */
package com.elralia.anpei.utils;

import android.content.Context;

import com.elralia.anpei.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class WxUtil {
    /**
     * Placeholder: the code carries no WeChat app id.
     */
    private static final String APP_ID = "test-key";

    /**
     * Shares shareBean's page through WeChat. scene "1" sends it to a friend, "2" to Moments and
     * "3" adds it to Favourites. Without WeChat installed the user is told so and nothing is sent.
     */
    public static void sharToWx(Context context, String scene, ShareBean shareBean) {
        // The last argument asks the SDK to check the installed WeChat's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "您还未安装微信客户端");
            return;
        }
        // The app id is registered before the request is sent.
        api.registerApp(APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareBean.getTitle();
        message.description = shareBean.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix makes each request's transaction differ between sends.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than "1" or "2", null included, ends up as Favourites.
        if ("1".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if ("2".equals(scene)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        api.sendReq(req);
    }

    /**
     * Saves a downloaded Weex page as <external files dir>/<name>.js, where
     * WXDailyInspectionActivity.getXmlString reads it. Failures are logged, never thrown.
     */
    public static void writeResponseBodyToDisk(ResponseBody body, Context context, String name) {
        // FileOutputStream truncates an existing file of that name, so a new download replaces the
        // old copy.
        File file = new File(context.getExternalFilesDir(null) + File.separator + name + ".js");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            // Copies in 4 KB chunks, so the whole body never sits in memory.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy finished or not.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
