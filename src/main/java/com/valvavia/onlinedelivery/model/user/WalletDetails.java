/*
 * Holds a wallet balance and a list of History movements, and RewardsDetails reuses the same
 * History type for its own list.
 */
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

    public ArrayList<History> getWalletHistory() {
        return walletHistory;
    }

    /** One wallet (or reward points) movement: amount or points, credit or debit, what for, when. */
    public static class History {
        /**
         * amount and points sit side by side so that one History type can describe both money and
         * points. A reader picks the field that fits the list the entry came from, and the other
         * field may read null.
         */
        private Integer amount;
        private Integer points;
        private String type;
        private String description;
        private String date;

        public Integer getAmount() {
            return amount;
        }

        public Integer getPoints() {
            return points;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }
    }
}
