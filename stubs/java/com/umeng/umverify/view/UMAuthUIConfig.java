// Stand-in for Umeng one-key login (com.umeng.umverify.view): looks of the sign-in page's own controls
// (number line, one-key button, privacy line), page background, animations and orientation.
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    String appPrivacyOneName;
    /**
     * The sign-in page never reads this URL and shows the privacy name as plain text, whereas in
     * the Umeng SDK tapping the name opens this URL.
     */
    String appPrivacyOneUrl;
    int privacyBaseColor;
    int privacyColor;
    /**
     * Stored only: the stub page draws no navigation bar, so neither this flag nor lightColor has
     * any effect.
     */
    boolean navHidden;
    boolean lightColor;
    String logBtnText = "本机号码一键登录";
    int logBtnHeight = 48;
    int logBtnTextSize = 16;
    int logBtnMarginLeftAndRight = 28;
    /**
     * logoHidden, sloganHidden, switchAccHidden, privacyState, checkboxHidden and logoImgPath are
     * kept but never read by the stub page, which draws no logo, slogan, switch-account link or
     * checkbox; the Umeng page shows these unless hidden.
     */
    boolean logoHidden;
    boolean sloganHidden;
    boolean switchAccHidden;
    boolean privacyState;
    boolean checkboxHidden;
    String privacyBefore = "";
    int numberSize = 18;
    int numberColor = 0xFF333333;
    int statusBarColor;
    int statusBarUIFlag;
    int webNavTextSize;
    /**
     * The stub page lists no carrier agreement, so these affixes and webNavTextSize go unread.
     */
    String vendorPrivacyPrefix = "";
    String vendorPrivacySuffix = "";
    String authPageActIn;
    String activityOut;
    String authPageActOut;
    String activityIn;
    String pageBackgroundPath;
    String logoImgPath;
    String logBtnBackgroundPath;
    int screenOrientation = -1;

    public static class Builder {
        private final UMAuthUIConfig c = new UMAuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            c.appPrivacyOneName = name;
            c.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            c.privacyBaseColor = baseColor;
            c.privacyColor = color;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            c.navHidden = hidden;
            return this;
        }

        public Builder setLightColor(boolean light) {
            c.lightColor = light;
            return this;
        }

        public Builder setLogBtnText(String text) {
            c.logBtnText = text;
            return this;
        }

        public Builder setLogBtnHeight(int dp) {
            c.logBtnHeight = dp;
            return this;
        }

        public Builder setLogBtnTextSize(int sp) {
            c.logBtnTextSize = sp;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int dp) {
            c.logBtnMarginLeftAndRight = dp;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            c.logoHidden = hidden;
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            c.sloganHidden = hidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            c.switchAccHidden = hidden;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            c.privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            c.checkboxHidden = hidden;
            return this;
        }

        public Builder setPrivacyBefore(String text) {
            c.privacyBefore = text;
            return this;
        }

        public Builder setNumberSize(int sp) {
            c.numberSize = sp;
            return this;
        }

        public Builder setNumberColor(int color) {
            c.numberColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            c.statusBarColor = color;
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            c.statusBarUIFlag = flag;
            return this;
        }

        public Builder setWebNavTextSize(int sp) {
            c.webNavTextSize = sp;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            c.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            c.vendorPrivacySuffix = suffix;
            return this;
        }

        /** Enter animation (anim resource names): the page's, the caller's. */
        public Builder setAuthPageActIn(String authPageIn, String activityOut) {
            c.authPageActIn = authPageIn;
            c.activityOut = activityOut;
            return this;
        }

        /** Exit animation (anim resource names): the caller's, the page's. */
        public Builder setAuthPageActOut(String activityIn, String authPageOut) {
            c.activityIn = activityIn;
            c.authPageActOut = authPageOut;
            return this;
        }

        /** Drawable resource name. */
        public Builder setPageBackgroundPath(String name) {
            c.pageBackgroundPath = name;
            return this;
        }

        /** Drawable resource name. */
        public Builder setLogoImgPath(String name) {
            c.logoImgPath = name;
            return this;
        }

        /** Drawable resource name. */
        public Builder setLogBtnBackgroundPath(String name) {
            c.logBtnBackgroundPath = name;
            return this;
        }

        /** An ActivityInfo.SCREEN_ORIENTATION_* value. */
        public Builder setScreenOrientation(int orientation) {
            c.screenOrientation = orientation;
            return this;
        }

        public UMAuthUIConfig create() {
            return c;
        }
    }
}
