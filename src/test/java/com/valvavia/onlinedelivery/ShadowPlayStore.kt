package com.valvavia.onlinedelivery

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's part for app updates: the Play Store, through the update library's own FakeAppUpdateManager.
 * It offers the version that the property app.update.version names (none: no update, as on a current
 * device) and prints the update flow that the app starts. AppLauncher and AppUpdateTest use it with
 * @Config(shadows = [ShadowPlayStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"]).
 */
@Implements(AppUpdateManagerFactory::class)
object ShadowPlayStore {
    lateinit var store: FakeAppUpdateManager

    @JvmStatic
    @Implementation
    fun create(context: Context): AppUpdateManager = object : FakeAppUpdateManager(context) {
        override fun startUpdateFlowForResult(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions) =
            super.startUpdateFlowForResult(info, launcher, options).also { if (it) println("== Play Store: update to version ${info.availableVersionCode()} started") }
    }.also { store = it; Integer.getInteger("app.update.version")?.let(it::setUpdateAvailable) }
}

/**
 * The device's part for in-app reviews: the Play Store's review sheet, through the review library's own
 * FakeReviewManager; it prints when the app shows it. Used with
 * @Config(shadows = [ShadowPlayReview::class], instrumentedPackages = ["com.google.android.play.core.review"]).
 */
@Implements(ReviewManagerFactory::class)
object ShadowPlayReview {
    @JvmStatic
    @Implementation
    fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
        override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
            super.launchReviewFlow(activity, info).also { println("== Play Store: review shown over ${activity.javaClass.simpleName}") }
    }
}
