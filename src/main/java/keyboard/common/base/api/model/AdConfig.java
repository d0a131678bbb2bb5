/*
 * A plain Gson model of ad_config.json from ApiClient. Gson maps each JSON key to the field of the
 * same name, so a key renamed on the backend leaves its field null rather than failing. Three
 * groups of ids, one per ad network, sit side by side. Only offlineData lacks a setter.
 */
package keyboard.common.base.api.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The backend's ad config: a status ("true" or not) and the ad unit ids for each network, and the
 * offline ads, kept as JSON objects.
 */
public class AdConfig {
    /**
     * These are strings, not booleans: a null or mistyped status is just another value that isn't
     * true, and a JSON boolean read into this field by Gson becomes the text true.
     */
    private String admobStatus;
    private String admobAppId;
    private String admobInterstitialId;
    private String admobBannerId;
    private String admobRewardedId;
    private String admobNativeId;
    /**
     * The Facebook group has its own status, and keeps fbBannerNativeId apart from both fbBannerId
     * and fbNativeId.
     */
    private String fbStatus;
    private String fbInterstitialId;
    private String fbBannerId;
    private String fbBannerNativeId;
    private String fbNativeId;
    /**
     * The MoPub group has no status field, and mopubUtilId stands apart from its four placement
     * ids.
     */
    private String mopubUtilId;
    private String mopubBannerId;
    private String mopubInterstitialId;
    private String mopubNativeId;
    private String mopubRewardedId;
    /**
     * Its elements are read by key wherever they are used, since no typed model sits between;
     * BanglaKbApp.offlineAds holds the same element type.
     */
    private List<JsonObject> offlineData;

    /**
     * The getters and setters below are plain pass-throughs with no checks, so a setter accepts
     * null.
     */
    public String getAdmobStatus() {
        return admobStatus;
    }

    public void setAdmobStatus(String admobStatus) {
        this.admobStatus = admobStatus;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobRewardedId() {
        return admobRewardedId;
    }

    public void setAdmobRewardedId(String admobRewardedId) {
        this.admobRewardedId = admobRewardedId;
    }

    public String getAdmobNativeId() {
        return admobNativeId;
    }

    public void setAdmobNativeId(String admobNativeId) {
        this.admobNativeId = admobNativeId;
    }

    public String getFbStatus() {
        return fbStatus;
    }

    public void setFbStatus(String fbStatus) {
        this.fbStatus = fbStatus;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public void setFbInterstitialId(String fbInterstitialId) {
        this.fbInterstitialId = fbInterstitialId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbBannerNativeId() {
        return fbBannerNativeId;
    }

    public void setFbBannerNativeId(String fbBannerNativeId) {
        this.fbBannerNativeId = fbBannerNativeId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public String getMopubUtilId() {
        return mopubUtilId;
    }

    public void setMopubUtilId(String mopubUtilId) {
        this.mopubUtilId = mopubUtilId;
    }

    public String getMopubBannerId() {
        return mopubBannerId;
    }

    public void setMopubBannerId(String mopubBannerId) {
        this.mopubBannerId = mopubBannerId;
    }

    public String getMopubInterstitialId() {
        return mopubInterstitialId;
    }

    public void setMopubInterstitialId(String mopubInterstitialId) {
        this.mopubInterstitialId = mopubInterstitialId;
    }

    public String getMopubNativeId() {
        return mopubNativeId;
    }

    public void setMopubNativeId(String mopubNativeId) {
        this.mopubNativeId = mopubNativeId;
    }

    public String getMopubRewardedId() {
        return mopubRewardedId;
    }

    public void setMopubRewardedId(String mopubRewardedId) {
        this.mopubRewardedId = mopubRewardedId;
    }

    /**
     * Returns the list itself; null when the JSON has no offlineData key.
     */
    public List<JsonObject> getOfflineData() {
        return offlineData;
    }
}
