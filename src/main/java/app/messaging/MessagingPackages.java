/*
 * Maps package names onto a fixed set of canonical phone, SMS and chat-app packages. Each category
 * is a String array whose first entry is its canonical name. normalizePackage walks the categories
 * in a fixed order and returns the first hit: first the dialer and SMS lists, widened by the
 * device's resolved default apps, then the chat lists. getDefaultDialerPackage and
 * getDefaultSmsPackage ask PackageManager which activity handles a dial or smsto intent. When that
 * fails, they fall back to this app's own package name, which getDialerPackages and getSmsPackages
 * treat as meaning there is no extra default.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class MessagingPackages {

    /**
     * Index 0 is the canonical dialer name that normalizePackage returns. Entries match by
     * substring, so android.dialer also catches any package whose name contains it.
     */
    public static final String[] DIALER_PACKAGES = new String[]{
            "com.android.phone",
            "com.android.server.telecom",
            "com.android.contacts",
            "android.incallui",
            "android.dialer"
    };

    /**
     * Index 0 is the canonical SMS name. Because matching is by substring, apps.messaging catches
     * com.google.android.apps.messaging before any chat list is checked.
     */
    public static final String[] SMS_PACKAGES = new String[]{
            "com.android.mms",
            "cn.nubia.mms",
            "android.messaging",
            "apps.messaging"
    };

    public static final String[] QQ_PACKAGES = new String[]{
            "com.tencent.mobileqq",
            "com.tencent.mobileqqi",
            "com.tencent.qqlite",
    };

    public static final String[] WECHAT_PACKAGES = new String[]{
            "com.tencent.mm",
    };

    public static final String[] WHATSAPP_PACKAGES = new String[]{
            "com.whatsapp",
    };

    /**
     * normalizePackage checks SMS_PACKAGES first, so the second entry here folds to
     * SMS_PACKAGES[0], not to index 0 of this array; it still counts in isMessagingPackage.
     */
    public static final String[] FACEBOOK_MESSENGER_PACKAGES = new String[]{
            "com.facebook.orca",
            "com.google.android.apps.messaging"
    };

    public static final String[] TWITTER_PACKAGES = new String[]{
            "com.twitter.android",
    };

    public static final String[] LINKEDIN_PACKAGES = new String[]{
            "com.linkedin.android",
    };

    public static final String[] INSTAGRAM_PACKAGES = new String[]{
            "com.instagram.android",
    };

    public static final String[] FACEBOOK_PACKAGES = new String[]{
            "com.facebook.katana",
    };

    public static final String[] WEIBO_PACKAGES = new String[]{
            "com.sina.weibo",
            "com.weico.international"
    };

    public static final String[] SKYPE_PACKAGES = new String[]{
            "com.skype.raider",
            "com.skype.rover"
    };

    /**
     * normalizePackage does not scan this array or the five after it, so their packages come back
     * unchanged; they count only through getAllMessagingPackages.
     */
    public static final String[] LINE_PACKAGES = new String[]{
            "jp.naver.line.android",
    };

    public static final String[] TIM_PACKAGES = new String[]{
            "com.tencent.tim",
    };

    public static final String[] SNAPCHAT_PACKAGES = new String[]{
            "com.snapchat.android",
    };

    public static final String[] VIBER_PACKAGES = new String[]{
            "com.viber.voip"
    };

    public static final String[] KAKAO_PACKAGES = new String[]{
            "com.kakao.talk"
    };

    public static final String[] ZALO_PACKAGES = new String[]{
            "com.zing.zalo"
    };

    /**
     * Returns the index-0 name of the first category whose list holds a substring of
     * originPackage, so the order of the checks decides ties. Example: com.tencent.mobileqqi
     * contains com.tencent.mobileqq, so it becomes com.tencent.mobileqq. Each call queries
     * PackageManager twice, once for the dialer default and once for the SMS default.
     */
    public static String normalizePackage(Context context, String originPackage){
        // Empty input, as ValueUtils.isEmptyString judges it, yields an empty string without any
        // lookup.
        if (ValueUtils.isEmptyString(originPackage)){
            return "";
        }

        // This list may end with the device's default dialer, so a third-party dialer also folds
        // to DIALER_PACKAGES[0].
        String[] phonePackages = getDialerPackages(context);
        for (String phonePackage : phonePackages){
            if (originPackage.contains(phonePackage)){
                return DIALER_PACKAGES[0]; // use the default phone package
            }
        }

        String[] smsPackages = getSmsPackages(context);
        for (String smsPackage : smsPackages){
            if (originPackage.contains(smsPackage)){
                return SMS_PACKAGES[0]; // use the default sms package
            }
        }

        for (String qqPackage : QQ_PACKAGES){
            if (originPackage.contains(qqPackage)){
                return QQ_PACKAGES[0];
            }
        }

        for (String wechatPackage : WECHAT_PACKAGES){
            if (originPackage.contains(wechatPackage)){
                return WECHAT_PACKAGES[0];
            }
        }

        for (String whatsappPackage : WHATSAPP_PACKAGES){
            if (originPackage.contains(whatsappPackage)){
                return WHATSAPP_PACKAGES[0];
            }
        }

        for (String facebookMessengerPackage : FACEBOOK_MESSENGER_PACKAGES){
            if (originPackage.contains(facebookMessengerPackage)){
                return FACEBOOK_MESSENGER_PACKAGES[0];
            }
        }

        for (String twitterPackage : TWITTER_PACKAGES){
            if (originPackage.contains(twitterPackage)){
                return TWITTER_PACKAGES[0];
            }
        }

        for (String linkedinPackage : LINKEDIN_PACKAGES){
            if (originPackage.contains(linkedinPackage)){
                return LINKEDIN_PACKAGES[0];
            }
        }

        for (String instagramPackage : INSTAGRAM_PACKAGES){
            if (originPackage.contains(instagramPackage)){
                return INSTAGRAM_PACKAGES[0];
            }
        }

        for (String facebookPackage : FACEBOOK_PACKAGES){
            if (originPackage.contains(facebookPackage)){
                return FACEBOOK_PACKAGES[0];
            }
        }

        for (String weiboPackage : WEIBO_PACKAGES){
            if (originPackage.contains(weiboPackage)){
                return WEIBO_PACKAGES[0];
            }
        }

        for (String skypePackage : SKYPE_PACKAGES){
            if (originPackage.contains(skypePackage)){
                return SKYPE_PACKAGES[0];
            }
        }
        // When nothing matches, the input is returned as is; this includes every package listed
        // only in the arrays from LINE_PACKAGES on.
        return originPackage;
    }

    /**
     * Builds a fresh list on each call by concatenating the sixteen chat arrays in declaration
     * order, 21 entries in all, with no dialer or SMS packages; callers may modify it.
     */
    public static ArrayList<String> getAllMessagingPackages(){
        ArrayList<String> allMessagingPackages = new ArrayList<>();
        allMessagingPackages.addAll(Arrays.asList(QQ_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(WECHAT_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(WHATSAPP_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(FACEBOOK_MESSENGER_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(TWITTER_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(LINKEDIN_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(INSTAGRAM_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(FACEBOOK_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(WEIBO_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(SKYPE_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(LINE_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(TIM_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(SNAPCHAT_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(VIBER_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(KAKAO_PACKAGES));
        allMessagingPackages.addAll(Arrays.asList(ZALO_PACKAGES));
        return allMessagingPackages;
    }

    /**
     * Dialer list, then SMS list, then chat list, the first two each possibly widened by a
     * resolved default app. If one app is the default for both dialing and SMS, it appears twice.
     */
    public static ArrayList<String> getAllKnownPackages(Context context){
        ArrayList<String> allKnownPackages = new ArrayList<>();
        String[] phonePackages = getDialerPackages(context);
        String[] smsPackages = getSmsPackages(context);
        allKnownPackages.addAll(Arrays.asList(phonePackages));
        allKnownPackages.addAll(Arrays.asList(smsPackages));
        allKnownPackages.addAll(MessagingPackages.getAllMessagingPackages());
        return allKnownPackages;
    }

    /**
     * When no extra default is found, this returns the shared DIALER_PACKAGES array itself, so
     * callers must not write into the result. Otherwise it returns a new array of length 6 with
     * the default appended.
     */
    public static String[] getDialerPackages(Context context){
        String defaultDialerPackage = getDefaultDialerPackage(context);
        if (ValueUtils.isEmptyString(defaultDialerPackage) || defaultDialerPackage.equals(context.getPackageName())){
            return MessagingPackages.DIALER_PACKAGES;
        }else{
            String[] outPackages = new String[MessagingPackages.DIALER_PACKAGES.length + 1];
            for (int i = 0; i < DIALER_PACKAGES.length; i++){
                outPackages[i] = DIALER_PACKAGES[i];
            }
            outPackages[MessagingPackages.DIALER_PACKAGES.length] = defaultDialerPackage;
            return outPackages;
        }
    }

    /**
     * Resolves ACTION_DIAL with no flags and takes the package of whichever activity
     * PackageManager picks; a null result leaves the package empty.
     */
    public static String getDefaultDialerPackage(Context context){
        String defaultDialerPackage;
        String dialPackage = "";
        Intent intent = new Intent(Intent.ACTION_DIAL);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null){
            dialPackage = resolveInfo.activityInfo.packageName;
        }
        // This app's own package name stands for "no usable default", and getDialerPackages
        // compares against it. A resolved chat app, found by exact name, is rejected the same way.
        if (ValueUtils.isEmptyString(dialPackage) || isMessagingPackage(dialPackage)){
            defaultDialerPackage = context.getPackageName();
        }else{
            defaultDialerPackage = dialPackage;
        }
        return defaultDialerPackage;
    }

    /**
     * Same shape as getDialerPackages: the shared SMS_PACKAGES array when there is no extra
     * default, or else a new array of length 5 with the default appended.
     */
    public static String[] getSmsPackages(Context context){
        String defaultDialerPackage = getDefaultSmsPackage(context);
        if (ValueUtils.isEmptyString(defaultDialerPackage) || defaultDialerPackage.equals(context.getPackageName())){
            return MessagingPackages.SMS_PACKAGES;
        }else{
            String[] outPackages = new String[MessagingPackages.SMS_PACKAGES.length + 1];
            for (int i = 0; i < MessagingPackages.SMS_PACKAGES.length; i++){
                outPackages[i] = MessagingPackages.SMS_PACKAGES[i];
            }
            outPackages[MessagingPackages.SMS_PACKAGES.length] = defaultDialerPackage;
            return outPackages;
        }
    }

    public static String getDefaultSmsPackage(Context context){
        String defaultSmsPackage;
        String smsPackage = "";
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // MATCH_DEFAULT_ONLY limits the answer to activities in the default category, unlike the
        // dialer lookup, which passes 0.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null){
            smsPackage = resolveInfo.activityInfo.packageName;
        }
        // Example: if smsto: resolves to com.google.android.apps.messaging, that name is in the
        // chat list, so this app's package is returned and getSmsPackages adds nothing.
        if (ValueUtils.isEmptyString(smsPackage) || MessagingPackages.isMessagingPackage(smsPackage)){
            defaultSmsPackage = context.getPackageName();
        }else{
            defaultSmsPackage = smsPackage;
        }
        return defaultSmsPackage;
    }

    /**
     * Exact match against getAllMessagingPackages, unlike the substring test in normalizePackage:
     * com.tencent.mm gives true but com.tencent.mm.debug gives false. Empty input gives false, and
     * the list is rebuilt on every call.
     */
    public static boolean isMessagingPackage(String packageName){
        if (ValueUtils.isEmptyString(packageName)){
            return false;
        }

        ArrayList<String> messagingPackages = getAllMessagingPackages();
        if (messagingPackages.isEmpty()){
            return false;
        }else{
            for (String getPackageName : messagingPackages){
                if (packageName.equals(getPackageName)){
                    return true;
                }
            }
            return false;
        }
    }
}
