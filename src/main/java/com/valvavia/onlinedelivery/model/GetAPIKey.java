/*
 * Holds the app control reply as plain objects. When Gson reads the reply, it matches each JSON
 * key to the field of the same name, exactly and with the same case. GetAPIKey wraps one
 * ContentList, and every value in it is a String, so numeric settings reach callers as text that
 * they must parse themselves. A key the reply lacks leaves its field null.
 */
package com.valvavia.onlinedelivery.model;

/** Reply of get_app_control.php: the app's control keys. */
public class GetAPIKey {
    /**
     * Filled from the reply's "contentList" object; if that key is missing, the getter returns
     * null.
     */
    private ContentList contentList;

    public GetAPIKey() {
    }

    public ContentList getContentList() {
        return contentList;
    }

    public void setContentList(ContentList contentList) {
        this.contentList = contentList;
    }

    public static class ContentList {
        /**
         * Public, unlike the others, so callers can read or set it directly as well as through the
         * accessors. Its key is "UPIKey" with this exact case, so a reply key "upiKey" would leave
         * it null.
         */
        public String UPIKey;
        private String upiMerchant;
        private String subscription_banner;
        private String join_as_delivery_man_link;
        private String open_store_link;
        private String mapKey;
        private String merchantID;
        private String merchantKey;
        /**
         * A JSON number such as 3 is read into this String as "3"; code that needs a count must
         * parse it.
         */
        private String cartCount;
        /**
         * This bound and the maximum below are kept as text. Integer.parseInt on a missing value,
         * which is null, throws NumberFormatException, so a caller must check for null first.
         */
        private String minimum_wallet_order;
        private String maximum_wallet_amount;
        private String whatsapp;
        private String facebook;
        private String instagram;
        private String paytmid;
        private String paytmkey;
        private String preOrderImage;
        private String dealOfTheDayBanner;
        /**
         * Both points thresholds are text too; a value such as "50.5" would need Double parsing,
         * since Integer parsing throws on it.
         */
        private String minimum_convertible_points;
        private String minimum_points;
        private String delivery_content;
        private String pickupDropImage;
        private String privacyPolicy;
        private String termsConditions;
        /**
         * These four fields have getters and no setters. Gson sets fields directly, so they are
         * still filled from the reply, but other code can only read them.
         */
        private String contactUs;
        private String aboutUs;
        private String refundPolicy;
        private String policy;
        private String smsOption;

        /**
         * Gson can use this no-argument constructor to create the object before setting fields;
         * until then every field is null.
         */
        public ContentList() {
        }

        /**
         * Returns the public field, so a direct assignment elsewhere is what this getter reports.
         */
        public String getUPIKey() {
            return UPIKey;
        }

        /**
         * Gson writes fields directly, not through setters; they serve code that builds or changes
         * a ContentList itself.
         */
        public void setUPIKey(String UPIKey) {
            this.UPIKey = UPIKey;
        }

        public String getUpiMerchant() {
            return upiMerchant;
        }

        public void setUpiMerchant(String upiMerchant) {
            this.upiMerchant = upiMerchant;
        }

        public String getSubscription_banner() {
            return subscription_banner;
        }

        public void setSubscription_banner(String subscription_banner) {
            this.subscription_banner = subscription_banner;
        }

        public String getJoin_as_delivery_man_link() {
            return join_as_delivery_man_link;
        }

        public void setJoin_as_delivery_man_link(String join_as_delivery_man_link) {
            this.join_as_delivery_man_link = join_as_delivery_man_link;
        }

        public String getOpen_store_link() {
            return open_store_link;
        }

        public void setOpen_store_link(String open_store_link) {
            this.open_store_link = open_store_link;
        }

        public String getMapKey() {
            return mapKey;
        }

        public void setMapKey(String mapKey) {
            this.mapKey = mapKey;
        }

        public String getMerchantID() {
            return merchantID;
        }

        public void setMerchantID(String merchantID) {
            this.merchantID = merchantID;
        }

        public String getMerchantKey() {
            return merchantKey;
        }

        public void setMerchantKey(String merchantKey) {
            this.merchantKey = merchantKey;
        }

        public String getCartCount() {
            return cartCount;
        }

        public void setCartCount(String cartCount) {
            this.cartCount = cartCount;
        }

        public String getMinimum_wallet_order() {
            return minimum_wallet_order;
        }

        public void setMinimum_wallet_order(String minimum_wallet_order) {
            this.minimum_wallet_order = minimum_wallet_order;
        }

        public String getMaximum_wallet_amount() {
            return maximum_wallet_amount;
        }

        public void setMaximum_wallet_amount(String maximum_wallet_amount) {
            this.maximum_wallet_amount = maximum_wallet_amount;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public void setWhatsapp(String whatsapp) {
            this.whatsapp = whatsapp;
        }

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getInstagram() {
            return instagram;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public String getPaytmid() {
            return paytmid;
        }

        public void setPaytmid(String paytmid) {
            this.paytmid = paytmid;
        }

        public String getPaytmkey() {
            return paytmkey;
        }

        public void setPaytmkey(String paytmkey) {
            this.paytmkey = paytmkey;
        }

        public String getPreOrderImage() {
            return preOrderImage;
        }

        public void setPreOrderImage(String preOrderImage) {
            this.preOrderImage = preOrderImage;
        }

        public String getDealOfTheDayBanner() {
            return dealOfTheDayBanner;
        }

        public void setDealOfTheDayBanner(String dealOfTheDayBanner) {
            this.dealOfTheDayBanner = dealOfTheDayBanner;
        }

        public String getMinimum_convertible_points() {
            return minimum_convertible_points;
        }

        public void setMinimum_convertible_points(String minimum_convertible_points) {
            this.minimum_convertible_points = minimum_convertible_points;
        }

        public String getMinimum_points() {
            return minimum_points;
        }

        public void setMinimum_points(String minimum_points) {
            this.minimum_points = minimum_points;
        }

        public String getDelivery_content() {
            return delivery_content;
        }

        public void setDelivery_content(String delivery_content) {
            this.delivery_content = delivery_content;
        }

        public String getPickupDropImage() {
            return pickupDropImage;
        }

        public void setPickupDropImage(String pickupDropImage) {
            this.pickupDropImage = pickupDropImage;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getTermsConditions() {
            return termsConditions;
        }

        public void setTermsConditions(String termsConditions) {
            this.termsConditions = termsConditions;
        }

        public String getContactUs() {
            return contactUs;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public String getRefundPolicy() {
            return refundPolicy;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSmsOption() {
            return smsOption;
        }

        public void setSmsOption(String smsOption) {
            this.smsOption = smsOption;
        }
    }
}
