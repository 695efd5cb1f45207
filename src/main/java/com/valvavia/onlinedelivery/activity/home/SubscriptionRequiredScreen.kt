package com.valvavia.onlinedelivery.activity.home

import com.valvavia.onlinedelivery.activity.user.profile.SubscriptionScreen

// The home subscription banner opens the plans under this name.
typealias SubscriptionRequiredScreen = SubscriptionScreen
