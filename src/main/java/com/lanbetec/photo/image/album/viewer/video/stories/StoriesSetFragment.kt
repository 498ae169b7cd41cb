/*
 * Builds its StoriesSetView from the fragment arguments and starts or pauses it with the
 * fragment's resume and pause. When the set runs out in either direction, it finds the nearest
 * ancestor view that implements StoriesNavigation and asks it to move.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * One page of the StoriesView: a story set that plays while its page is the current one.
 */
class StoriesSetFragment : Fragment() {
    private var setView: StoriesSetView? = null

    companion object {
        private const val ARG_STORIES = "stories"
        private const val ARG_STYLING = "styling"

        /**
         * Stories and styling go into the arguments, so a fragment re-created by the system builds
         * the same set.
         */
        fun newInstance(stories: List<StoryContent>, styling: StoriesSetView.Styling): StoriesSetFragment {
            return StoriesSetFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_STORIES, ArrayList(stories))
                    putParcelable(ARG_STYLING, styling)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return StoriesSetView(requireContext(), args.getParcelable(ARG_STYLING)!!).also { view ->
            view.setStories(args.getParcelableArrayList<StoryContent>(ARG_STORIES).orEmpty())
            view.onSetCompleted = { navigation()?.moveNext() }
            view.onSetBack = { navigation()?.movePrevious() }
            setView = view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view makes later lifecycle calls and getCurrentPath do nothing instead of
        // touching a destroyed view.
        setView = null
    }

    // The pager resumes only the current page.
    override fun onResume() {
        super.onResume()
        setView?.start()
    }

    override fun onPause() {
        super.onPause()
        setView?.pause()
    }

    fun onPageSettled() {
        if (isResumed) setView?.start()
    }

    fun getCurrentPath(): String = setView?.currentPath ?: ""

    private fun navigation(): StoriesNavigation? {
        var parent = view?.parent
        // The navigator is looked up at each call; with no such ancestor, or no view, the end of
        // the set is ignored.
        while (parent != null && parent !is StoriesNavigation) parent = parent.parent
        return parent as StoriesNavigation?
    }
}
