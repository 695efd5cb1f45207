/*
 * Wraps one HomeMainScreen reference in a read-only property, with no behavior of its own.
 */
package com.valvavia.onlinedelivery.activity.home

class HomeMainScreenHolder(val screen: HomeMainScreen)
