/*
 * Declares what presenters need from a screen: loading display control, the current Bluetooth
 * device event, the stored app preferences and a Context.
 */
package app.mvp;

import android.content.Context;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;

import app.data.AppPrefs;

public interface BaseView {

    /**
     * 显示loading
     */
    void showLoading2();

    /**
     * 关闭loading
     */
    void dismissLoading();


    /**
     * 获取蓝牙连接对象列表
     */
    ChangesDeviceEvent getChangesDeviceEvent();

    /**
     * 获取活动的表盘
     */
    AppPrefs getDialManager();


    /**
     * 获取上下文对象
     */
    Context getContext2();

}
