/*
 * Runs the background chat service. onCreate builds the shared message store, a five-thread
 * executor and a main-thread handler, then registers four SDK broadcast receivers and a connection
 * listener; onDestroy undoes all of this. Message receivers hand work to tasks on the executor,
 * which store each message and then call notifyNewMessage, while command broadcasts call the
 * friend notification methods directly. The handler carries the kick dialog onto the main thread,
 * and logout ends with LogoutCallback stopping the service.
 */
package com.norrevan.pengqiao.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.norrevan.pengqiao.PQApplication;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.activity.ChatActivity;
import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.data.ChatManager;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XmppService extends Service {

    /**
     * Created together with the instance, so every onBind call returns the same binder pointing at
     * this service.
     */
    private IBinder binder = new XmppBinder(this);
    /**
     * Shared by AckTask, NewMessageTask and OfflineMessageTask, which call it from executor
     * threads, possibly several at once.
     */
    ChatManager                  messageStore;
    Handler                      handler;
    ExecutorService              executor;
    ConnectionListener           connectionListener;
    NewMessageReceiver           newMessageReceiver;
    OfflineMessageReceiver       offlineMessageReceiver;
    /**
     * Created at construction rather than in onCreate, but registered and unregistered at the same
     * points as the other two receivers.
     */
    BroadcastReceiver            ackReceiver            = new AckReceiver(this);
    BroadcastReceiver            cmdReceiver            = new CmdReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        messageStore = new ChatManager(this);
        // At most five tasks run at once. Because tasks run in parallel, two messages that arrive
        // close together may be stored and notified in either order.
        executor = Executors.newFixedThreadPool(5);
        // Built in onCreate, which runs on the main thread, so anything posted to it runs there.
        handler = new Handler();
        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // With priority 1000, this receiver gets an ordered new-message broadcast before receivers
        // of the same action with a lower priority.
        intentFilter.setPriority(1000);
        registerReceiver(newMessageReceiver, intentFilter);

        IntentFilter ackIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        // AckReceiver aborts the broadcast, so receivers of this action below priority 3 don't get
        // it; CmdReceiver below does the same for its action.
        ackIntentFilter.setPriority(3);
        registerReceiver(ackReceiver, ackIntentFilter);

        offlineMessageReceiver = new OfflineMessageReceiver(this);
        IntentFilter offintentFilter = new IntentFilter(EMChatManager.getInstance().getOfflineMessageBroadcastAction());
        offintentFilter.setPriority(1000);
        registerReceiver(offlineMessageReceiver, offintentFilter);

        IntentFilter cmdInterFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        cmdInterFilter.setPriority(3);
        registerReceiver(cmdReceiver, cmdInterFilter);

        // 注册一个监听连接状态的listener
        connectionListener = new ConnectionListener(this);
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        // Called only after all four receivers and the connection listener are in place.
        EMChat.getInstance().setAppInited();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销onCreate中注册的广播接收者和连接监听, 关闭线程池
        unregisterReceiver(newMessageReceiver);
        unregisterReceiver(ackReceiver);
        unregisterReceiver(offlineMessageReceiver);
        unregisterReceiver(cmdReceiver);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        // shutdown lets queued tasks finish but accepts no new ones. The receivers are
        // unregistered first, so they can no longer submit tasks.
        executor.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed and to call this
        // again with a null intent, which is fine because the intent is ignored here.
        return START_STICKY;
    }

    /**
     * Reached from executor threads through the message tasks. If this app's activity is not on
     * top, it posts a notification that opens ChatActivity with the sender and nickname. Otherwise
     * it only plays the alert, and only for a nickname different from the current one.
     */
    void notifyNewMessage(EMMessage msg) {
        if (!isAppInForeground(this)) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String nickname = "";
            try {
                // If the attribute is missing, the exception is printed and the nickname stays
                // empty, so the title and the ChatActivity extra are blank.
                nickname = msg.getStringAttribute("nickname");
            } catch (EaseMobException e1) {
                e1.printStackTrace();
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("jid", msg.getFrom());
            intent.putExtra("nickname", nickname);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

            Notification notification = new Notification();
            notification.contentIntent = pendingIntent;
            notification.icon = R.drawable.ic_launcher;
            String message = "";
            // Text messages show their body and images show a fixed label; any other type leaves
            // the text empty.
            switch (msg.getType()) {
            case TXT:
                message = ((TextMessageBody) msg.getBody()).getMessage();
                break;
            case IMAGE:
                message = "图片";
                break;
            default:
                break;
            }
            notification.tickerText = message;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
            // Title and text reach the notification only through these extras copied from a
            // notification built with Notification.Builder; the fields above set just the icon,
            // ticker, intent, flags and defaults.
            notification.extras.putAll(new Notification.Builder(this).setContentTitle(nickname).setContentText(message).build().extras);
            // Every notification this service posts uses the same tag and id 0, so each new
            // message or friend notification replaces the previous one instead of stacking.
            notificationManager.notify("消息通知", 0, notification);
        } else {

            // Any exception here, such as a missing nickname attribute or a null current nickname,
            // is caught below, and then no alert plays.
            try {
                String currentNickname = ConfigUtil.getCurrentNickname(this);
                String msgNickname = msg.getStringAttribute("nickname");
                L.d("currentNickn a me" + currentNickname);
                L.d("nickn a me" + msgNickname);
                // Example: if the current nickname is A, a message from A makes no sound and a
                // message from B plays the alert.
                if (!currentNickname.equals(msgNickname)) {

                    playAlert();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by CmdReceiver for ack_friend. It shows the nickname plus the accepted text and opens
     * MainActivity with uid and mobile extras. Unlike notifyNewMessage, it posts whether or not
     * the app is in the foreground.
     */
    final void notifyFriendAccepted(String nickname, String mobile, String master_id) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("uid", master_id);
        intent.putExtra("mobile", mobile);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        Notification notification = new Notification();
        notification.contentIntent = pendingIntent;
        notification.icon = R.drawable.ic_launcher;
        String message = nickname + "已同意你的好友请求";
        notification.tickerText = message;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.extras.putAll(new Notification.Builder(this).setContentTitle("添加好友").setContentText(message).build().extras);
        notificationManager.notify("消息通知", 0, notification);
    }

    /**
     * Looks only at the most recent task through getRunningTasks(1) and returns true when that
     * task's top activity belongs to this package. A null or empty task list gives false.
     */
    private boolean isAppInForeground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!TextUtils.isEmpty(topActivity.getPackageName()) && topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Laid out like notifyFriendAccepted and reached from CmdReceiver for ask_friend after the
     * friend is stored. It shares the same tag and id, so it replaces any message notification
     * still showing.
     */
    final void notifyFriendRequest(String nickname, String mobile, String master_id) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("uid", master_id);
        intent.putExtra("mobile", mobile);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

        Notification notification = new Notification();
        notification.contentIntent = pendingIntent;
        notification.icon = R.drawable.ic_launcher;
        String message = nickname + "想添加你为好友";
        notification.tickerText = message;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        notification.extras.putAll(new Notification.Builder(this).setContentTitle("添加好友").setContentText(message).build().extras);

        notificationManager.notify("消息通知", 0, notification);
    }

    public void playAlert() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), sound);
        ringtone.play();
        Vibrator vibrator = (Vibrator) this.getApplication().getSystemService(VIBRATOR_SERVICE);
        // The pattern alternates pause and vibration in milliseconds, starting with a pause: wait
        // 100, vibrate 10, wait 100, vibrate 1000. The -1 plays it once without repeating.
        vibrator.vibrate(new long[] {
                100, 10, 100, 1000
        }, -1);

    }

    /**
     * Hands a LogoutCallback to the application's logout. On success, that callback clears the
     * stored personal-center data and stops this service, which leads to onDestroy.
     */
    public void logout() {

        PQApplication.getInstance().logout(new LogoutCallback(this));
    }
}
