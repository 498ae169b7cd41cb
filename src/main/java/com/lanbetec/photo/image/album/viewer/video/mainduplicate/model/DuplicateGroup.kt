package com.lanbetec.photo.image.album.viewer.video.mainduplicate.model

/** The photo screen's name for a group of duplicate files. */
typealias DuplicateGroup = GroupOfDuplicate
