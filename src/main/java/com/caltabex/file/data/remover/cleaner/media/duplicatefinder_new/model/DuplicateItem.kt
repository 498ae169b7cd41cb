package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model

/**
 * One row of a duplicate list: a group header ([IndividualGroupModel]) or a file ([Md5Model]).
 */
open class DuplicateItem
