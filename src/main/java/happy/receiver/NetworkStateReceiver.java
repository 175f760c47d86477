package happy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import happy.application.AppStatus;
import happy.entity.MessageEvent;
import happy.event.StatusEvent;
import happy.util.LogUtil;
import happy.util.NetworkUtil;

import java.net.InetAddress;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the connection type on every connectivity broadcast. Wi-Fi is checked first and wins
 * when both are up. A networkType of 0 is what AnchorListActivityNew reads as offline.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        /** 获取连接管理者对象 */
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        /** 注意 需要权限 android.permission.ACCESS_NETWORK_STATE */

        /** 获取wifi上网方式 */
        // A device without Wi-Fi has no Wi-Fi network info; the state is then null.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState(); // 获取网络状态

        // 判断是否正在使用WIFI网络
        if (NetworkInfo.State.CONNECTED == wifi) {
            NetworkUtil.networkType = 11;
            EventBus.getDefault().post(new MessageEvent(1026));
            StatusEvent statusEvent = new StatusEvent(1288);
            statusEvent.setCode(1);
            EventBus.getDefault().post(statusEvent);
            LogUtil.log("网络是WIFI");
            // Host names are resolved on a separate thread because Android forbids network access
            // on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 解析列表中的域名并缓存其IP地址
                    if (AppStatus.dnsHosts.size() > 0) {
                        for (int i = 0; i < AppStatus.dnsHosts.size(); i++) {
                            try {

                                InetAddress inetAddress = InetAddress
                                        .getByName(AppStatus.dnsHosts.get(i));
                                // Only the first resolved address for each name is kept; later
                                // broadcasts do not overwrite it. A name whose lookup failed
                                // (null) takes the address of a later successful lookup.
                                if (AppStatus.dnsCache.get(AppStatus.dnsHosts.get(i)) == null)
                                    AppStatus.dnsCache.put(AppStatus.dnsHosts.get(i), inetAddress.getHostAddress());

                            } catch (Exception e) {
                                // A failed lookup stores null for a name not resolved yet, and
                                // keeps an address resolved before. The index is checked again
                                // against the current size before the entry is read again.
                                if (AppStatus.dnsHosts.size() - 1 >= i
                                        && !AppStatus.dnsCache.containsKey(AppStatus.dnsHosts.get(i)))
                                    AppStatus.dnsCache.put(AppStatus.dnsHosts.get(i), null);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
            return;
        }
        // 获取gprs上网方式
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            NetworkInfo.State gprs = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE).getState();
            if (NetworkInfo.State.CONNECTED == gprs) {
                NetworkUtil.networkType = 22;
                EventBus.getDefault().post(new MessageEvent(1026));
                StatusEvent statusEvent = new StatusEvent(1288);
                statusEvent.setCode(1);
                EventBus.getDefault().post(statusEvent);
                LogUtil.log("网络是2G/3G");
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                AppStatus.carrier = NetworkUtil.getCarrier(context);
                            }
                        }).start();
                return;
            }
        }
        // Reached only when neither Wi-Fi nor mobile is connected. Posts 1025 and a status code of
        // -1, instead of 1026 and 1.
        NetworkUtil.networkType = 0;
        EventBus.getDefault().post(new MessageEvent(1025));
        StatusEvent statusEvent = new StatusEvent(1288);
        statusEvent.setCode(-1);
        EventBus.getDefault().post(statusEvent);

    }

}
