package com.valvavia.onlinedelivery.activity.home

// The product screens' dialog cancel button, under the name its caller uses.
typealias RewardsDialogClickListener = DialogDismissListener
