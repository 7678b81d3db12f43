/*
 * Listens for connectivity broadcasts and tells one NetworkStateListener whether only mobile data
 * is connected, only Wi-Fi is connected, or neither is. The caller builds it with a Context, sets
 * the listener, calls registerReceiver, and later calls unregisterReceiver on that same Context.
 * The constructor puts the connectivity action into the filter. The two static helpers read the
 * current state directly without any receiver.
 */
package com.renbetor.mall.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

/**
 * 网络监测类
 */
public class NetWatchUtils {

    public Context context;
    /**
     * Holds only CONNECTIVITY_ACTION, which the constructor adds.
     */
    public IntentFilter intentFilter = new IntentFilter();

    /**
     * May be null; each callback checks it before use.
     */
    public NetworkStateListener listener;

    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context content, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) content
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Defaults to UNKNOWN, so a network type with no NetworkInfo counts as not connected.
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobState = NetworkInfo.State.UNKNOWN;
            if (wifiInfo != null)
                wifiState = wifiInfo.getState();

            if (mobInfo != null)
                mobState = mobInfo.getState();

            // Fires on every broadcast where Wi-Fi is down and mobile is up, not only when Wi-Fi
            // was connected before.
            if (State.CONNECTED != wifiState && State.CONNECTED == mobState) {
                Log.d("sss","onWifiTo4G()");
                if (listener != null)
                    listener.onWifiTo4G2();
            } else if (State.CONNECTED == wifiState
                    && State.CONNECTED != mobState) {
                // Only Wi-Fi is connected.
                if (listener != null)
                    listener.onWifiConnected();
            } else if (State.CONNECTED != wifiState
                    && State.CONNECTED != mobState) {
                // Neither is connected. When both are connected, none of the three branches
                // matches and no callback fires.
                if (listener != null)
                    listener.onNetworkLost();
            }
        }
    };

    /**
     * 网络监听更改接口(连接，断网，状态更改)
     */
    public interface NetworkStateListener {
        /**
         * Called when mobile data is connected and Wi-Fi is not.
         */
        void onWifiTo4G2();

        void onWifiConnected();

        void onNetworkLost();
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public NetWatchUtils(Context context) {
        this.context = context;
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * True only when the mobile network reports CONNECTED; Wi-Fi is not considered.
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobState = NetworkInfo.State.UNKNOWN;

        if (mobInfo != null) {
            mobState = mobInfo.getState();
        }
        return State.CONNECTED == mobState;
    }

    /**
     * True when either Wi-Fi or mobile reports CONNECTED; a missing NetworkInfo counts as not
     * connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State mobState = NetworkInfo.State.UNKNOWN;

        if (wifiInfo != null) {
            wifiState = wifiInfo.getState();
        }
        if (mobInfo != null) {
            mobState = mobInfo.getState();
        }
        return State.CONNECTED == wifiState || State.CONNECTED == mobState;
    }

    public void registerReceiver() {
        try {
            // Any exception is caught and dropped, so the caller gets no sign that registration
            // failed.
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
        }
    }

    public void unregisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught here, so a second call returns quietly.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
