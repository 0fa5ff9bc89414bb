/*
 * Handles broadcasts from the Getui push SDK. Each broadcast first tries to upload a login record
 * (client id, device id, model and user id) with a timestamp, and then reads the optional payload
 * by splitting it on '&'. A payload whose first field does not start with a letter is saved as an
 * unread record for its menu, clears that menu's feature flag and raises a system notification. A
 * payload starting with "E0001" whose fifth field matches the stored upload timestamp forces the
 * user offline. The instance fields and the SharedPrefs keys "key_clientid" and
 * "key_currentdataforcid" link the upload step to that later offline check.
 */
package com.getui.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.ellerex.jianantong.MainActivity;
import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.config.SessionCache;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.http.AsyncListener;
import cn.ellerex.jianantong.http.api.ServiceApi;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import com.igexin.sdk.PushManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接收个推广播：上传用户ID、CID和手机信息，保存推送消息并弹出通知，处理强制下线。
 */
public class GetuiPushReceiver extends BroadcastReceiver
{

    private void forceOffLine(Context context)
    {
        // Login data, push service, login state, avatar path and photo cache are all cleared
        // before the broadcast goes out, so whatever reacts to it runs after the local session is
        // already torn down.
        CommonUtils.clearLoginData(context);

        // 关闭个推服务
        PushManager.getInstance().turnOffPush(context);
        // 进入离线模式
        SharedPrefs.getInstance().put("key_login_state", false);
        // 情况设置的头像路径
        SharedPrefs.getInstance().put("key_headimagepath", "");

        CommonUtils.clearTakePhotoCache();

        // 发送广播给Activity
        Intent intent = new Intent();
        // This is an implicit broadcast, so only receivers registered for exactly this action
        // string get it.
        intent.setAction("cn.ellerex.jianantong.dialog.ForceOfflineReceiver");
        LogUtil.debug("test PushContent", "收到账户状态变化通知 ，开始发送广播 ");
        context.sendBroadcast(intent);
    }

    /**
     * 生成消息提示
     *
     * @param context
     * @param payload
     * @throws UnsupportedEncodingException
     */
    public static void generateNotification(Context context, String payload, String noticeCode) throws UnsupportedEncodingException
    {
        // The text is chosen from the numeric code and replaced with a generic line when detail
        // display is off. Together with the payload it builds one notification whose id, request
        // code and timestamp all come from the current time.
        CharSequence noticedetail = null;
        // noticeCode is the first '&' field of the push. Non-numeric codes become -1 and match no
        // case, so noticedetail stays null unless the detail setting is off.
        switch (parseCode(noticeCode))
        {
            case AppConfig.MENU_PROJECT_MESSAGES:
                noticedetail = "项目消息 您有新消息了！";
                break;
            case AppConfig.MENU_SYSTEM_MESSAGES:
                noticedetail = "系统消息 您有新消息了！";
                break;
            case AppConfig.MENU_FILE_NOTICES:
                noticedetail = "文件通知 您有新消息了！";
                break;
            case AppConfig.MENU_PENDING_RECTIFY:
                noticedetail = "安监站巡查 待整改！";
                break;
            case AppConfig.MENU_PROJECT_SELF_CHECK:
                // In the self-check case, field 1 is split on '|' and its fourth part is the
                // source type, while field 6 is the status. For example, "code&a|b|c|2&x&x&x&x&10"
                // gives sourcetype "2" and status "10", which selects the pending-rectification
                // text.
                String[] payloadFields = payload.split("&");
                String sourceField = field(payloadFields, 1);
                String sourcetype = sourceField == null ? null : field(sourceField.split("\\|"), 3);
                String status = field(payloadFields, 6);
                if ("1".equals(sourcetype))//项目自查
                    noticedetail = "项目自查 您有新消息了！";
                else if ("2".equals(sourcetype) && status != null)//巡查
                {
                    // Only the last character of the status is tested, in the order 0, 3, 2. Any
                    // other ending leaves noticedetail unchanged.
                    if (status.endsWith("0"))// 待整改
                        noticedetail = "企业巡查 待整改！";
                    else if (status.endsWith("3"))// 审核成功。
                        noticedetail = "企业巡查 审核通过！";
                    else if (status.endsWith("2"))// 审核失败
                        noticedetail = "企业巡查 审核不通过！";
                }

                LogUtil.debug("test", "PushContent 1005 来源 =" + sourcetype);

                break;
            case AppConfig.MENU_IMAGE_PROGRESS:
                noticedetail = "形象进度 您有新消息了！";
                break;
            case AppConfig.MENU_TASK_CENTER:
                noticedetail = "任务中心 您有新消息了！";
                break;
            case AppConfig.MENU_MEMORANDUM:
                noticedetail = "备忘录 您有新消息了！";
                break;
            case AppConfig.MENU_PROJECT_INFO:
                noticedetail = "项目信息 您有新消息了！";
                break;
        }

        // 如果用户设置了消息显示，那么就显示具体通知内容，否则不显示
        if (!SharedPrefs.getInstance().getBoolean("key_newmsg_isshownoticedetail"))
        {
            // The generic text overrides whatever the switch chose, including the case where it
            // left the value null.
            noticedetail = "您有新消息了！";
        }
        // This round-trips the payload through default-charset bytes decoded as UTF-8. On Android
        // the default charset is UTF-8, so the text comes out unchanged. This call is what
        // declares the UnsupportedEncodingException.
        String messagepar = new String(payload.getBytes(), "UTF-8");
        Log.i("test", "messagepar =" + messagepar);
        // The same millisecond value is cast to int and used as both the PendingIntent request
        // code and the notification id. Notifications posted at different milliseconds therefore
        // get separate ids and don't replace one another.
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 其中第二个参数tickerText的作用是: 假设第2个参数为"this is ticker Text",
        // 在通知刚弹出时，在状态条上会有"[应用名] : this is ticker Text这样的字样。
        Notification notification = new Notification(R.drawable.logo_small, "建安通-" + noticedetail, when);
        CharSequence appName = context.getString(R.string.app_name);

        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);

        // MainActivity receives the whole payload string through the "message" extra, and the same
        // string is kept in "key_noticeredirect".
        intent.putExtra("message", messagepar);

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        SharedPrefs.getInstance().put("key_noticeredirect", messagepar);


        // 设置PendingIntent
        notification.contentIntent = PendingIntent.getActivity(context, (int) when, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        /**
         * (点击声音 仅开启声音)
         */
        if (SharedPrefs.getInstance().getBoolean("key_newmsg_isopensound"))
        {
            // The stored value has the form "uri&name" and only the part before the first '&'
            // becomes the sound. A value without '&' falls back to the system default notification
            // sound.
            String ringtongandname = SharedPrefs.getInstance().getString("key_newmsg_ringtonguri");
            LogUtil.debug("test", "提示音 ringtongandname" + ringtongandname);
            if (!ringtongandname.isEmpty() && ringtongandname.contains("&"))
                notification.sound = Uri.parse(ringtongandname.split("&")[0]);
            else
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        /**
         * (震动)
         */
        if (SharedPrefs.getInstance().getBoolean("key_newmsg_isopenvibration"))
        {
            long[] vibrator =
                    {0, 300, 200, 300};// 停止 开启 停止 开启
            notification.vibrate = vibrator;
        }

        // This sets the title to the app name and the body to the chosen text, and attaches the
        // same click intent.
        notification.setLatestEventInfo(context, appName, noticedetail, notification.contentIntent);
        // 点击后消息消失
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id matches the request code above, so each posted notification pairs with its own
        // PendingIntent.
        notificationManager.notify((int) when, notification);
    }

    /**
     * Guards against sending the login record more than once per receiver instance. It becomes
     * false when a request is sent or succeeds, and true again when the server returns null or a
     * failure, so a later broadcast can retry.
     */
    boolean controlExecuteOneTime = true;
    /**
     * Holds the timestamp sent with the last login record. It is mirrored in
     * "key_currentdataforcid", which onReceive compares against the fifth field of E0001 messages.
     */
    String CurrentDataForCid;

    /**
     * cid与手机信息及用户id上传服务器 cid获取只有在线与上次消息不重复的时候
     *
     * @param bundle
     */
    private void uploadLoginRecord(Bundle bundle)
    {
        // The upload is skipped when a stored record exists and either no user id is known or the
        // record equals "cid&userId". For example, stored "abc&42" with cid "abc" and user "42"
        // skips it, while a new cid "xyz" or another user uploads again.
        String cid = bundle.getString("clientid");

        LogUtil.debug("test", "PushContent LoginRecord 获取到的现在的cid, =" + cid);
        String storedClientRecord = SharedPrefs.getInstance().getString("key_clientid");
        LogUtil.debug("test", "PushContent LoginRecord 原来的cid = " + storedClientRecord);

        if (storedClientRecord != null && !storedClientRecord.isEmpty() && (SessionCache.getUserInfoModel() == null || SessionCache.getUserInfoModel().getUserId() == null || SessionCache.getUserInfoModel().getUserId().isEmpty()
            || storedClientRecord.equals(cid + "&" + SessionCache.getUserInfoModel().getUserId())))
        {
            LogUtil.debug("test2", "PushContent LoginRecord 执行 已有上传，放弃本次上传");
        }
        else
        {
            try
            {
                // The client id, the user model and a non-empty user id are all required. Without
                // them nothing is sent, and the stored record stays as it was.
                if (controlExecuteOneTime && cid != null && !cid.isEmpty() && SessionCache.getUserInfoModel() != null && SessionCache.getUserInfoModel().getUserId() != null
                    && !SessionCache.getUserInfoModel().getUserId().isEmpty())
                {
                    LogUtil.debug("test", "PushContent LoginRecord 获取到的现在的cid 2, =" + cid + "&" + SessionCache.getUserInfoModel().getUserId());

                    ServiceApi service = new ServiceApi(new AsyncListener()
                    {

                        @Override
                        public void onAsyncStart(int what)
                        {
                        }

                        @Override
                        public void onAsyncCancle(int what)
                        {
                        }

                        @Override
                        public void onAsyncComplete(int what, Object result)
                        {
                            switch (what)
                            {
                                // 5 is the request code this listener receives for the
                                // login-record call; the log labels it WHAT_LOGINRECORD.
                                case 5:

                                    LogUtil.debug("test", "pushDemo WHAT_LOGINRECORD 接口返回 = " + result);
                                    // A null response counts as a failure and reopens the guard so
                                    // the next broadcast retries.
                                    if (result == null)
                                    {
                                        controlExecuteOneTime = true;
                                        break;
                                    }
                                    PublicEntityModel publicEntityModel = XmlBinder.parseObject(result, PublicEntityModel.class);
                                    if (publicEntityModel.isSUCCESS())
                                    {
                                        controlExecuteOneTime = false;
                                        // The record is stored only on success. The key combines
                                        // cid and user id, so the skip check fails when either
                                        // changes. The user id is read again at completion time.
                                        SharedPrefs.getInstance().put("key_clientid", cid + "&" + SessionCache.getUserInfoModel().getUserId());

                                        LogUtil.debug("test2", "PushContent LoginRecord 执行 并 上传数据成功后 保存到本地");
                                    }
                                    else
                                    {
                                        controlExecuteOneTime = true;
                                        LogUtil.debug("test2", "PushContent LoginRecord 执行 并 上传数据失败 ");
                                    }
                                    break;
                            }
                        }
                    });

                    if (controlExecuteOneTime)
                    {
                        // The timestamp is created before the request and saved locally right
                        // after it, before any reply. A later E0001 match therefore works even if
                        // the upload fails.
                        CurrentDataForCid = CommonUtils.getCurrentDateTimeMillis();
                        // 提交用户登录记录
                        service.saveLoginRecord(SessionCache.getUserInfoModel().getUserId(), CommonUtils.getDeviceId(MyApplication.getAppContext()), cid,
                                CommonUtils.getDeviceModel(MyApplication.getAppContext()), "是", CurrentDataForCid);
                        LogUtil.debug("test", "PushContent LoginRecord 开始被调用");
                        LogUtil.debug("test", "PushContent LoginRecord 时间戳 = " + CurrentDataForCid);
                        SharedPrefs.getInstance().put("key_currentdataforcid", CurrentDataForCid);
                        // Closing the guard at once means broadcasts that arrive before the reply
                        // don't send duplicate records.
                        controlExecuteOneTime = false;
                    }

                }

            }
            catch (Exception e)
            {
                // Any exception here is logged and swallowed, including null pointers when no user
                // is logged in, so payload handling in onReceive still runs.
                Log.i("test", "用户处于登录页，空指针异常");
                e.printStackTrace();
            }

        }
    }

    /**
     * 判断字符串首字符是否是字母
     *
     * @param str
     * @return
     */
    public boolean check(String str)
    {
        // An empty string throws here. onReceive returns before calling this when array[0] is
        // empty. Only ASCII letters count, so digits and symbols return false.
        char c = str.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
        {
            return true;
        }

        return false;
    }

    private static String field(String[] values, int index)
    {
        // Out-of-range indexes give null instead of throwing, so short payloads are accepted. For
        // example, "1001&hello" yields null for field 2.
        return index >= 0 && index < values.length ? values[index] : null;
    }

    private static int parseCode(String value)
    {
        try
        {
            // Non-numeric text, and null, which Integer.parseInt also rejects with
            // NumberFormatException, become -1. No menu case matches -1.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        // The upload attempt below runs on every broadcast, before the payload is even looked at.
        LogUtil.debug("test", "PushContent onReceive() action=" + bundle.getInt("action"));

        /**
         * cid与用户id上传服务器
         */
        uploadLoginRecord(bundle);

        /**
         * payload用来接收实际数据的字段名
         */
        byte[] payload = bundle.getByteArray("payload");

        if (payload != null)
        {
            String payloadMsg = null;
            try
            {
                // An empty payload returns before decoding, which also skips the action handling
                // at the end.
                if (payload.length == 0)
                    return;
                // UTF-8 is a charset every Java platform must support, so the catch is not reached
                // in practice.
                payloadMsg = new String(payload, "UTF-8");

            }
            catch (UnsupportedEncodingException e1)
            {
                e1.printStackTrace();
            }

            /**
             * 保存推送消息到数据库，然后弹出通知
             */
            String[] array = payloadMsg.split("&");
            // String.split drops trailing empty fields. A payload like "&x" gives an empty first
            // field and returns on the next check.
            LogUtil.debug("test", "PushContent array = " + Arrays.toString(array));
            if (array.length == 0 || array[0].isEmpty())
                return;
            List<NotificationTemplateInfoEntityModel> beanlist = new ArrayList<NotificationTemplateInfoEntityModel>();

            // A first field that doesn't start with a letter is treated as a menu message, and one
            // that does is treated as a control message. A digit or a symbol both count as "not a
            // letter".
            boolean data_is_get_from_first = !check(array[0]);
            if (data_is_get_from_first)
            {
                // Each listed code saves one unread record (field 1 as content, field 2 as the
                // last argument) under its menu id, and clears that menu's feature flag only if
                // the save succeeds. Codes with no case here, such as image progress, memorandum
                // and project info, skip saving but are still notified below.
                switch (parseCode(array[0]))
                {
                    case AppConfig.MENU_PROJECT_MESSAGES:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_PROJECT_MESSAGES_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", "项目消息  保存成功");
                            FeatureFlags.setFeatureOne(false);
                        }
                        break;
                    case AppConfig.MENU_SYSTEM_MESSAGES:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_SYSTEM_MESSAGES_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", "系统消息    保存成功");
                            FeatureFlags.setFeatureTwo(false);
                        }
                        break;
                    case AppConfig.MENU_FILE_NOTICES:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_FILE_NOTICES_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", " 文件通知   保存成功");
                            FeatureFlags.setFeatureThree(false);
                        }
                        break;
                    case AppConfig.MENU_PENDING_RECTIFY:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_PENDING_RECTIFY_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", "待整改  保存成功");
                            FeatureFlags.setFeatureFour(false);
                        }
                        break;
                    case AppConfig.MENU_PROJECT_SELF_CHECK:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_PROJECT_SELF_CHECK_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", "项目自查 保存成功");
                            FeatureFlags.setFeatureFive(false);
                        }
                        break;
                    case AppConfig.MENU_TASK_CENTER:
                        beanlist.clear();
                        beanlist.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_TASK_CENTER_ID, null, null, null, field(array, 1), null, field(array, 2)));
                        if (UnreadRecordDao.saveUnreadRecords(beanlist))
                        {
                            LogUtil.debug("test PushContent", "任务中心 保存成功");
                            FeatureFlags.setFeatureSeven(false);
                        }
                        break;
                    default:
                        beanlist.clear();
                        break;
                }

                try
                {
                    // The redirect key is written before the notification is built, so
                    // MainActivity can read the payload even if building the notification fails.
                    SharedPrefs.getInstance().put("key_noticeredirect", payloadMsg);
                    generateNotification(context, payloadMsg, array[0]);
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Field 4 carries the timestamp. Its '.' characters become ':' before it is
                // compared with the stored upload stamp, so a pushed "10.20.30" would match a
                // stored "10:20:30".
                String contentDate = field(array, 4);
                LogUtil.debug("test", "PushContent 收到以字母开头的推送 ,第四位 ContentDate =" + contentDate);
                // Only an E0001 message whose timestamp equals the one stored at this device's
                // last upload forces it offline. Any other E0001 message is only logged.
                if (array[0].startsWith("E0001") && contentDate != null && contentDate.replace(".", ":").equals(SharedPrefs.getInstance().getString("key_currentdataforcid")))
                {// 无论是否在线，按登陆来控制时间差

                    LogUtil.debug("test", "PushContent 收到账户状态变化通知 第一次 = " + array[0]);
                    forceOffLine(context);
                }
            }


            // 判断是否是透传信息
            switch (bundle.getInt("action"))
            {
                // For action 10001, the task and message ids are reported back through the SDK's
                // feedback call with the action code 90001, and the boolean result is printed.
                case 10001:

                    /**
                     * 第三方回执调用接口
                     */
                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                    System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                    if (result)
                    {
                        Intent mainIntent = new Intent(context.getApplicationContext(), MainActivity.class);

                        mainIntent.putExtra("message", payloadMsg);

                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    }

                    if (payload != null)
                    {
                        // This decodes with the platform default charset and is used only for
                        // logging.
                        String data = new String(payload);

                        LogUtil.debug("PushContent", "Got Payload:" + data);

                        LogUtil.debug("test", "第三方回调 获取 获取透传数据 =" + data);
                    }
                    break;

            }

        }
    }
}
