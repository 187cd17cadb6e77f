package com.example.wegoal.utils;

/**
 * Callback for GPS switch changes (called by GPS_Presenter)
 */
public interface GPS_Interface {
    void gpsSwitchState(boolean gpsOpen);
}
