/*
 * Reports connectivity changes to one IOnNetworkChangeListener as a connected or disconnected
 * flag. startListening picks the source by API level: a CONNECTIVITY_ACTION broadcast receiver
 * before Lollipop, and a ConnectivityManager.NetworkCallback from Lollipop on. stopListening
 * removes the source chosen by the same check, so the two calls are meant to be paired. The
 * listener field is read at each event, so it can be set or replaced after listening starts.
 */
package com.norderia.teachers.tools;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 用于监测网络状态的变化，并在回调中通知监听器
 */
public class NetHelper {
    public ConnectivityManager connectivityManager;
    public Context context;
    public NetworkChangeReceiver receiver;
    public IOnNetworkChangeListener listener;

    /**
     * Lollipop and later only; each onAvailable reports true and each onLost reports false, for
     * the single network named in that call.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            if(listener != null){
                listener.onNetworkChanged(true);
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            if(listener != null){
                listener.onNetworkChanged(false);
            }
        }
    };

    public interface IOnNetworkChangeListener {
        void onNetworkChanged(boolean connected);
    }

    public NetHelper(@NonNull Context context) {
        this.context = context;
        // May be null; the methods that register and unregister the callback then do nothing.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 注册广播接收者，监听网络状态
     */
    public final void registerReceiver() {
        // The receiver object is reused if it already exists, but the filter is rebuilt and
        // registered again on each call.
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 注册回调函数，监听网络状态
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void registerNetworkCallback() {
        if (connectivityManager != null) {
            // Registers the shared networkCallback field, the same object that
            // unregisterNetworkCallback later passes back.
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().build(),
                    networkCallback);
        }
    }

    /**
     * 开启网络状态监测
     */
    public void startListening() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            registerReceiver();
        } else {
            registerNetworkCallback();
        }
    }

    /**
     * 停止网络状态监测
     */
    public void stopListening() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            unregisterReceiver();
        } else {
            unregisterNetworkCallback();
        }
    }

    /**
     * 注销广播接收者
     */
    public final void unregisterReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Reset to null so a second call does nothing and the next registerReceiver creates a
            // new receiver.
            receiver = null;
        }
    }

    /**
     * 注销回调函数
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void unregisterNetworkCallback() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * 网络状态变化监听器
     */
    public void setOnNetworkChangeListener(IOnNetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class so it can reach the outer listener; on each broadcast it queries the active
     * network again instead of reading the intent's extras.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network and a network that is not available both count as
                // disconnected, as does a missing ConnectivityManager below.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    // 网络连接
                    if(listener != null){
                        listener.onNetworkChanged(true);
                    }
                } else {
                    // 无网络
                    if(listener != null){
                        listener.onNetworkChanged(false);
                    }
                }
            } else {
                if(listener != null){
                    listener.onNetworkChanged(false);
                }
            }
        }
    }
}
