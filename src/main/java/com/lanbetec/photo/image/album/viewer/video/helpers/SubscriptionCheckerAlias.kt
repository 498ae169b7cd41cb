package com.lanbetec.photo.image.album.viewer.video.helpers

/** The subscription check under the name the album-list actions import. */
typealias SubscriptionChecker = com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
