package com.valvavia.onlinedelivery.preferences

/** The app preferences under the name callers in this package use. */
typealias AppPreferences = com.valvavia.onlinedelivery.utils.AppPreferences
