package com.lanbetec.photo.image.album.viewer.video.helpers

import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.getFileExtension
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.getFileName as nameOfPath

/** The part of a path after its last slash, e.g. "a.pdf" for "/x/a.pdf". */
fun String.getFileName(): String = nameOfPath()

/** The extension of a path, e.g. "pdf" for "/x/a.pdf". */
fun String.getFileType(): String = getFileName().getFileExtension()
