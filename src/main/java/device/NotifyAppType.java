/*
 * Maps each supported notification source to an app package name and a numeric id. Most names are
 * the first entry of the matching MessagingPackages array. As declared, ids run from 0 to 17 in
 * declaration order, so each id equals its ordinal. Other is the exception, with the literal name
 * "Other" and id 255.
 */
package device;

import app.messaging.MessagingPackages;

/**
 *  type d'APP prise en charge
 */
public enum NotifyAppType {

        /**
         * Each package name is read once, when the enum class is initialised. Every referenced
         * array must hold at least one entry, or loading the enum fails.
         */
        PHONE(MessagingPackages.DIALER_PACKAGES[0],0),
        SMS(MessagingPackages.SMS_PACKAGES[0],1),
        QQ(MessagingPackages.QQ_PACKAGES[0],2),
        WeChat(MessagingPackages.WECHAT_PACKAGES[0],3),
        WhatsApp(MessagingPackages.WHATSAPP_PACKAGES[0],4),
        Messenger(MessagingPackages.FACEBOOK_MESSENGER_PACKAGES[0],5),
        Twitter(MessagingPackages.TWITTER_PACKAGES[0],6),
        LinkedIn(MessagingPackages.LINKEDIN_PACKAGES[0],7),
        Instagram(MessagingPackages.INSTAGRAM_PACKAGES[0],8),
        Facebook(MessagingPackages.FACEBOOK_PACKAGES[0],9),
        WeiBo(MessagingPackages.WEIBO_PACKAGES[0],10),
        Skype(MessagingPackages.SKYPE_PACKAGES[0],11),
        Line(MessagingPackages.LINE_PACKAGES[0],12),
        Tim(MessagingPackages.TIM_PACKAGES[0],13),
        Snapchat(MessagingPackages.SNAPCHAT_PACKAGES[0],14),
        Viber(MessagingPackages.VIBER_PACKAGES[0],15),
        Talk(MessagingPackages.KAKAO_PACKAGES[0],16),
        Zalo(MessagingPackages.ZALO_PACKAGES[0],17),
        /**
         * Other is the only constant with a literal name instead of a package lookup. Its id 255
         * breaks the 0 to 17 run, so its ordinal, 18, differs from its id.
         */
        Other("Other",255);


        /**
         * Both fields are mutable on shared singleton constants, so a setter call changes the
         * value for every holder of that constant.
         */
        private String pageName;
        private int pageId;
        private NotifyAppType(String pageName,int pageNO) {
            this.pageName = pageName;
            this.pageId = pageNO;
        }



        /**
         * Builds a new array on each call, in declaration order like values(), so a caller may
         * modify it without affecting others.
         */
        public static NotifyAppType[] getAll() {
            return new NotifyAppType[]{
            PHONE,
            SMS,
            QQ,
            WeChat,
            WhatsApp,
            Messenger,
            Twitter,
            LinkedIn,
            Instagram,
            Facebook,
            WeiBo,
            Skype,
            Line,
            Tim,
            Snapchat,
            Viber,
            Talk,
            Zalo,
            Other};
    }

        public int getPageId() {
            return pageId;
        }

        public String getPageName() {
            return pageName;
        }

        /**
         * Nothing here keeps the new id unique among the constants.
         */
        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }
}
