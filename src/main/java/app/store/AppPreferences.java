package app.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.renbetor.mall.base.BaseApplication;

/**
 * @Description: SP存储类
 */
public class AppPreferences {
    /**
     * 默认本地数据
     */
    public static SharedPreferences getAppCachePrefs() {
        // This is fetched on every call rather than cached. Android returns the same instance for
        // the same file name within a process.
        return BaseApplication.getInstance().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /**
     * 用户相关本地数据
     */
    public static SharedPreferences getUserDataPrefs() {
        // Only the download id and the version info use this file. User fields such as KEY_USER_ID
        // go to app_cache through the helpers.
        return BaseApplication.getInstance().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * These strings are the stored identifiers: renaming one leaves values already saved under the
     * old name unreadable through the new key.
     */
    public static final String KEY_APP_TOKEN= "app_token";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_IMAGE_URL = "image_url";
    public static final String KEY_QR_CODE = "qr_code";
    public static final String KEY_PASS_ID = "pass_id";
    public static final String KEY_INVITE_ID = "invite_id";
    public static final String KEY_VERSION_INFO = "version_info";
    public static final String KEY_DOWNLOAD_ID = "download_id";
    public static final String KEY_IS_AGREE_AGREEMENT = "is_agree_agreement";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_IS_MANAGE_RECOMMEND = "is_manage_recommend";
    public static final String KEY_IS_PROGRAM_AD_SETTING = "is_program_ad_setting";
    public static final String KEY_IS_PERSONAL_AD_SETTING = "is_personal_ad_setting";
    public static final String KEY_IS_SHOW = "is_show";


    /**
     * This returns null when no token has been saved, through getStringValue.
     */
    public static String getAppToken(){
        return getStringValue(KEY_APP_TOKEN);
    }
    /**
     * This returns -1 from getIntValue when nothing is stored, so -1 means unset rather than a
     * real id.
     */
    public static int getUserId(){
        return getIntValue(KEY_USER_ID);
    }
    public static String getUserName(){
        return getStringValue(KEY_USER_NAME);
    }
    public static String getMobile(){
        return getStringValue(KEY_MOBILE);
    }
    public static String getQrCode(){
        return getStringValue(KEY_QR_CODE);
    }
    public static String getImageUrl(){
        return getStringValue(KEY_IMAGE_URL);
    }
    public static int getPassId(){
        return getIntValue(KEY_PASS_ID);
    }
    public static int getInviteId(){
        return getIntValue(KEY_INVITE_ID);
    }
    public static long getDownloadId(){
        // The default here is 0, not the -1 used by getIntValue and getLongValue.
        return getUserDataPrefs().getLong(KEY_DOWNLOAD_ID, 0);
    }

    public static boolean isManageRecommend() {
        // Every boolean flag defaults to false until its setter has run once.
        return getAppCachePrefs().getBoolean(KEY_IS_MANAGE_RECOMMEND, false);
    }
    public static String getDeviceToken() {
        return getStringValue(KEY_DEVICE_TOKEN);
    }
    public static boolean isProgramAdSetting() {
        return getAppCachePrefs().getBoolean(KEY_IS_PROGRAM_AD_SETTING, false);
    }
    public static boolean isPersonalAdSetting() {
        return getAppCachePrefs().getBoolean(KEY_IS_PERSONAL_AD_SETTING, false);
    }
    public static boolean isAgreeAgreement() {
        return getAppCachePrefs().getBoolean(KEY_IS_AGREE_AGREEMENT, false);
    }
    public static boolean isShow(){
        return getAppCachePrefs().getBoolean(KEY_IS_SHOW, false);
    }
    public static String getVersionInfo(){
        // This returns an empty string, not null, when unset, unlike the app_cache string getters.
        return getUserDataPrefs().getString(KEY_VERSION_INFO, "");
    }

    @SuppressLint("NewApi")
    public static void setAppToken(String token){
        putStringValue(KEY_APP_TOKEN, token);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setUserId(int id){
        putIntValue(KEY_USER_ID, id);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setUserName(String username){
        putStringValue(KEY_USER_NAME, username);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setMobile(String mobile){
        putStringValue(KEY_MOBILE, mobile);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setQrCode(String qrcode){
        putStringValue(KEY_QR_CODE, qrcode);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setImageUrl(String imageurl){
        putStringValue(KEY_IMAGE_URL, imageurl);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setPassId(int id){
        putIntValue(KEY_PASS_ID, id);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void setInviteId(int id){
        putIntValue(KEY_INVITE_ID, id);
    }
    public static void setDownloadId(long id){
        // This writes straight to user_data, so using putLongValue for this key would put it in
        // app_cache, where getDownloadId would not see it.
        getUserDataPrefs().edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }

    @SuppressLint("NewApi")
    public static void setDeviceToken(String deviceToken){
        putStringValue(KEY_DEVICE_TOKEN, deviceToken);
    }
    public static void setManageRecommend(boolean isAgree){
        putBooleanValue(KEY_IS_MANAGE_RECOMMEND, isAgree);
    }
    public static void setProgramAdSetting(boolean isProgram){
        putBooleanValue(KEY_IS_PROGRAM_AD_SETTING, isProgram);
    }
    public static void setPersonalAdSetting(boolean isPersonal){
        putBooleanValue(KEY_IS_PERSONAL_AD_SETTING, isPersonal);
    }
    public static void setShow(boolean isShow){
        putBooleanValue(KEY_IS_SHOW, isShow);
    }
    public static void setAgreeAgreement(boolean isAgree){
        putBooleanValue(KEY_IS_AGREE_AGREEMENT, isAgree);
    }
    public static void setVersionInfo(String versionInfo){
        // This goes to user_data for the same reason as setDownloadId, so it pairs only with
        // getVersionInfo.
        getUserDataPrefs().edit().putString(KEY_VERSION_INFO, versionInfo).apply();
    }

    /**
     * Editor.apply() was added at the GINGERBREAD API level, which these annotations mark; the
     * annotations only guide lint and do not change behaviour.
     */
    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    public static void putStringValue(String key, String value) {
        // Each call opens a fresh editor and applies one change, so several related values are
        // written as separate apply() calls, not as one atomic edit.
        getAppCachePrefs().edit().putString(key, value).apply();
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void putLongValue(String key,long value) {
        getAppCachePrefs().edit().putLong(key, value).apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void putIntValue(String key,int value) {
        getAppCachePrefs().edit().putInt(key, value).apply();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void putBooleanValue(String key,boolean value) {
        getAppCachePrefs().edit().putBoolean(key, value).apply();
    }

    public static String getStringValue(String key) {
        // The null default lets callers tell an unset key from a stored empty string.
        return getAppCachePrefs().getString(key, null);
    }

    public static long getLongValue(String key) {
        // With a -1 default, a stored -1 cannot be told apart from a missing key.
        return getAppCachePrefs().getLong(key, -1);
    }

    public static int getIntValue(String key) {
        // getInt on a key holding another type throws ClassCastException, so KEY_USER_ID,
        // KEY_PASS_ID and KEY_INVITE_ID must only be written with putIntValue.
        return getAppCachePrefs().getInt(key, -1);
    }

}
