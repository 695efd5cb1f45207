package com.valvavia.onlinedelivery.activity.others

import com.valvavia.onlinedelivery.activity.AppDetails

// The cart's refund policy link opens these content pages.
typealias WebviewActivity = AppDetails
typealias CcavenueWebviewActivity = AppDetails
