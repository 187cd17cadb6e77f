package com.example.wegoal.utils;

/**
 * GPS 开关变化的回调（GPS_Presenter 调用）
 */
public interface GPS_Interface {
    void gpsSwitchState(boolean gpsOpen);
}
