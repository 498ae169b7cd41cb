/*
 * Group header owning a list of Md5Model entries.
 */
package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model

data class IndividualGroupModel(
    var isCheckBox: Boolean = false,
    val groupExtension: String?=null,
    var groupTag: String = "0",
    var listCount: Int = 0
) : DuplicateItem(){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * empty.
     */
    val md5Models: MutableList<Md5Model> = ArrayList()

}
