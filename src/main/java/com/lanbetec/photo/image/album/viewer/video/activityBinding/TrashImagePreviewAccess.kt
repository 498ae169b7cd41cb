package com.lanbetec.photo.image.album.viewer.video.activityBinding

// The trash viewer's state as its helper actions (copy/move, delete, rename) read it.

internal fun accessCurrentPath(activity: TrashImagePreviewActivity) = activity.getCurrentPath()

internal fun accessCurrentMedium(activity: TrashImagePreviewActivity) = activity.getCurrentMedium()

internal fun accessParentDirectory(activity: TrashImagePreviewActivity) = activity.parentDirectory

internal fun isFromFakeVaultStatic(activity: TrashImagePreviewActivity) = activity.isFromFakeVault

/**
 * Each helper reads the activity at call time and keeps nothing; reload goes through
 * refreshViewPager.
 */
internal fun reloadMediaStatic(activity: TrashImagePreviewActivity) = activity.refreshViewPager()
