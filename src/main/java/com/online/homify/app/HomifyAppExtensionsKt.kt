/*
 * Extension functions that store the values returned by three SharedPreferenceHelper calls into
 * HomifyApp fields, then judge prompt eligibility from those fields.
 */
@file:JvmName("HomifyAppExtensionsKt")

package com.online.homify.app

import app.util.SharedPreferenceHelper

fun HomifyApp.loadFirstCounter() {
    this.screenWidth = SharedPreferenceHelper.getInstance().incrementRatingAppOpenCount(this)
}

fun HomifyApp.loadSecondCounter() {
    this.screenHeight = SharedPreferenceHelper.getInstance().incrementRatingChattedCount(this)
}

fun HomifyApp.loadThirdCounter() {
    this.pixelDensity = SharedPreferenceHelper.getInstance().incrementRatingSavedImagesCount(this)
}

fun HomifyApp.isEligibleForPrompt(): Boolean {
    // For example, the values 20, 0, 2 pass; a first value of 19 fails whatever the others hold.
    return this.screenWidth >= 20 && (this.screenHeight >= 1 || this.pixelDensity >= 2)
}
