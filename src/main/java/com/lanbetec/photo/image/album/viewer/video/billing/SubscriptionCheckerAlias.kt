package com.lanbetec.photo.image.album.viewer.video.billing

/** The subscription check under the name the vault's result actions import. */
typealias SubscriptionChecker = com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
