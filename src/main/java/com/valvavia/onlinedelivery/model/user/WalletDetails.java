package com.valvavia.onlinedelivery.model.user;

import java.util.ArrayList;

/** Reply of get_wallet_history.php. */
public class WalletDetails {
    private Integer wallet;
    private ArrayList<History> walletHistory;
    public WalletDetails() {
    }

    public Integer getWallet() {
        return wallet;
    }

    public void setWallet(Integer wallet) {
        this.wallet = wallet;
    }

    public ArrayList<History> getWalletHistory() {
        return walletHistory;
    }

    public void setWalletHistory(ArrayList<History> walletHistory) {
        this.walletHistory = walletHistory;
    }

    public static class History {
        private String description;
        private String date;
        private String type;
        private Integer points;
        private Integer amount;
        public History() {
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getPoints() {
            return points;
        }

        public void setPoints(Integer points) {
            this.points = points;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

    }
}
