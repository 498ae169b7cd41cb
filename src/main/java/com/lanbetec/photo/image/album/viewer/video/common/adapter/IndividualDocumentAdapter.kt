package com.lanbetec.photo.image.album.viewer.video.common.adapter

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter.IndividualMediaAdapter
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate

/** The duplicate groups of the document results screen: files by name and size, document previews. */
class IndividualDocumentAdapter(
    context: Context,
    themedContext: Context,
    listener: MarkedListener,
    groups: List<GroupOfDuplicate>
) : IndividualMediaAdapter(context, themedContext, listener, groups, documents = true)
