// Stand-in for zxing-lite's CameraConfig (not served here): the system camera app chooses its own settings.
package com.king.zxing.config;

public class CameraConfig {

    public CameraConfig() {
    }
}
