package com.facebook.login

// The original build's name for the app events logger the screens create with newLogger(context).
typealias `LoginFragment$1` = com.facebook.appevents.AppEventsLogger
