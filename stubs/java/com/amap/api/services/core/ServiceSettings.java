// Stand-in for AMap search's ServiceSettings (not served here): keeps the privacy answers it is given.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyContained;
    private static volatile boolean privacyAgreed;

    private ServiceSettings() {
    }

    /**
     * @param isShow whether the privacy notice was shown to the user
     * @param isContain whether the notice mentions this search service
     */
    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContain) {
        privacyShown = isShow;
        privacyContained = isContain;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
