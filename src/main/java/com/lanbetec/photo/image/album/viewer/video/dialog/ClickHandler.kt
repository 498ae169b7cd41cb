/*
 * Adapts a view click into one call to ClickActions.handleClick. The call passes the owner, an
 * index box, the five object boxes and the clicked view, all of which the listener holds
 * unchanged. Kotlin Ref boxes let several holders share and change the same values.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.view.View
import kotlin.jvm.internal.Ref

class ClickHandler(
    @JvmField val indexRef: Ref.IntRef,
    @JvmField val owner: ClickActions,
    @JvmField val firstRef: Ref.ObjectRef<*>,
    @JvmField val secondRef: Ref.ObjectRef<*>,
    @JvmField val thirdRef: Ref.ObjectRef<*>,
    @JvmField val fourthRef: Ref.ObjectRef<*>,
    @JvmField val fifthRef: Ref.ObjectRef<*>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickActions.handleClick(
            indexRef,
            owner,
            firstRef,
            secondRef,
            thirdRef,
            fourthRef,
            fifthRef,
            v
        )
    }
}
