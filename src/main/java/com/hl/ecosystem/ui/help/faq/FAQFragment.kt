/*
 * Lists FAQ question-and-answer pairs for the help type named in the fragment arguments.
 * onCreateView wires up the adapter and asks the view model to load that type. onStateChanged sets
 * the action bar title and submits the pairs with their visibility flags. The adapter's visibility
 * goes back to the view model before each submit and in onStop.
 */
package com.hl.ecosystem.ui.help.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.content.BaseFragment
import app.help.FaqAdapter
import app.help.FaqModel
import app.help.FaqViewModel
import com.intuition.hle.R
import state.UiState

class FAQFragment : BaseFragment<FaqViewModel, FaqModel>() {


    private lateinit var recycler: RecyclerView
    private lateinit var adapter: FaqAdapter

    override fun getViewModelClass(): Class<FaqViewModel> = FaqViewModel::class.java

    override fun <V : UiState<FaqModel>> onStateChanged(state: V) {
        (activity as AppCompatActivity).supportActionBar?.title = state.data?.title

        if (state.data?.qaPairs != null) {
            // Records the adapter's current visibility before the submitted flags replace it.
            viewModel.updateVisibility(adapter.visibility)
            adapter.submitData(state.data!!.qaPairs, state.data!!.visibles)
        }
    }

    override fun shouldHideSearch(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_expand, container, false)
        setHasOptionsMenu(true)
        val args = arguments?.getString(resources.getString(R.string.help_type))
        recycler = view.findViewById(R.id.help_expand_recycler)
        adapter = FaqAdapter()
        recycler.adapter = adapter
        // Throws if the arguments lack the help type. The adapter is assigned first because
        // onStateChanged reads the lateinit adapter.
        viewModel.loadFaq(args!!)
        return view
    }

    override fun onResume() {
        super.onResume()
        setToolbarHidden(true)
        setBottomNavHidden(true)
        setSwipeEnabled(true)
    }

    // Keeps the expanded/collapsed state of the items when leaving the screen
    override fun onStop() {
        super.onStop()
        viewModel.updateVisibility(adapter.visibility)
    }
}
