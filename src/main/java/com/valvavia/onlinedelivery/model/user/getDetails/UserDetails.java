/*
 * Wraps a numeric status and one nested User record. That record's twelve string fields cover
 * contact details, a profile image, wallet, referral and reward values, and a subscription with
 * its free-delivery count and expiry. The accessors only read and write fields and never convert
 * or validate anything. The same shape is read for two replies, so a field that one reply omits
 * stays null rather than taking a default.
 */
package com.valvavia.onlinedelivery.model.user.getDetails;

/** Reply of get_user.php and verify.php. */
public class UserDetails {
    /**
     * This is an Integer, so an absent status reads null. Compare it with equals, or unbox it
     * after a null check, because == between two Integer objects compares references.
     */
    private Integer status;
    /**
     * This is null when the reply has no user object, so check it before reading any field.
     */
    private User user;

    public UserDetails() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Because it is static nested, it needs no enclosing UserDetails instance and can be created
     * on its own.
     */
    public static class User {
        private String name;
        private String email;
        private String mobileNumber;
        private String image;
        /**
         * Wallet, reward points and the free-delivery count are strings, not numbers. Code doing
         * arithmetic must parse them, and a null or non-numeric value fails that parse.
         */
        private String wallet;
        private String referral_code;
        private String used_referral;
        private String reward_points;
        private String subscription_id;
        private String subscription_name;
        private String subscription_free_delivery_count;
        /**
         * The expiry date is kept as raw text and no format is fixed here, so whoever compares
         * dates must parse it.
         */
        private String subscription_free_delivery_expiry_date;

        public User() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public String getUsed_referral() {
            return used_referral;
        }

        public void setUsed_referral(String used_referral) {
            this.used_referral = used_referral;
        }

        public String getReward_points() {
            return reward_points;
        }

        public void setReward_points(String reward_points) {
            this.reward_points = reward_points;
        }

        public String getSubscription_id() {
            return subscription_id;
        }

        public void setSubscription_id(String subscription_id) {
            this.subscription_id = subscription_id;
        }

        public String getSubscription_name() {
            return subscription_name;
        }

        public void setSubscription_name(String subscription_name) {
            this.subscription_name = subscription_name;
        }

        public String getSubscription_free_delivery_count() {
            return subscription_free_delivery_count;
        }

        public void setSubscription_free_delivery_count(String subscription_free_delivery_count) {
            this.subscription_free_delivery_count = subscription_free_delivery_count;
        }

        public String getSubscription_free_delivery_expiry_date() {
            return subscription_free_delivery_expiry_date;
        }

        public void setSubscription_free_delivery_expiry_date(String subscription_free_delivery_expiry_date) {
            this.subscription_free_delivery_expiry_date = subscription_free_delivery_expiry_date;
        }
    }
}
