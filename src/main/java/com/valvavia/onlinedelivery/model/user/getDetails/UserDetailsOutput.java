/*
 * Wraps a numeric status and a list of User records, each holding four strings: name, email,
 * mobile and a revised id. UserDetails reads the user value as a single object, but here it is a
 * list, so the same reply gives differently shaped results through the two classes.
 */
package com.valvavia.onlinedelivery.model.user.getDetails;

import java.util.ArrayList;

/** Reply of get_user.php as the single-shop screen reads it. */
public class UserDetailsOutput {
    /**
     * This is an Integer that stays null when the reply omits it.
     */
    private Integer status;
    /**
     * This may be null or empty, so a caller wanting the first user must check both before calling
     * get(0).
     */
    private ArrayList<User> user;

    public UserDetailsOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<User> getUser() {
        return user;
    }

    public void setUser(ArrayList<User> user) {
        this.user = user;
    }

    public static class User {
        private String userName;
        private String userEmail;
        private String userMobile;
        private String userRevisedId;

        public User() {
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserRevisedId() {
            return userRevisedId;
        }

        public void setUserRevisedId(String userRevisedId) {
            this.userRevisedId = userRevisedId;
        }
    }
}
