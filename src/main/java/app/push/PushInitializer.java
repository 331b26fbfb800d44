/*
 * Sets up Umeng analytics and push. initAccs configures the ACCS channel with the Umeng app key
 * (prefixed "umeng:") and message secret under the tag "default", then pre-initializes Umeng.
 * initUmeng performs the full Umeng init, switches page tracking to manual, installs
 * PushMessageReceiver and NotificationClickReceiver as the message and click handlers, and
 * registers for push, saving the returned device token locally.
 */
package app.push;

import android.content.Context;

import app.util2.AppUtils;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * 推送初始化
 *
 */
public class PushInitializer   {

    public static void initUmeng(Context context) {

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "google play", 1, "YOUR_UMENG_MESSAGE_SECRET");
        // In manual mode, page views are only recorded where the app itself reports page starts
        // and ends.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);

        PushAgent pushAgent = PushAgent.getInstance(context);
        // 设置通知栏显示数量
        pushAgent.setDisplayNotificationNumber(0);

        // Both handlers are attached before register is called.
        pushAgent.setMessageHandler(new PushMessageReceiver());
        pushAgent.setNotificationClickHandler(new NotificationClickReceiver());

        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is saved under the key "umeng_push_device_token" so other code can
                // read it back through AppUtils.
                AppUtils.putLocalString(context,"umeng_push_device_token",deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void initAccs(Context context) {
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:"+"YOUR_UMENG_APP_KEY");
            builder.setAppSecret("YOUR_UMENG_MESSAGE_SECRET");
            // This tag must match the one passed to TaobaoRegister below, so that push
            // registration uses this ACCS config.
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Sits outside the try block, so the Umeng pre-init still runs when the ACCS setup throws.
        UMConfigure.preInit(context,"YOUR_UMENG_APP_KEY", "google play");
    }
}
