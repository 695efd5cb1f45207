package com.valvavia.onlinedelivery.util

/** The app preferences under the name callers in this package use. */
typealias AppPreferences = com.valvavia.onlinedelivery.utils.AppPreferences
