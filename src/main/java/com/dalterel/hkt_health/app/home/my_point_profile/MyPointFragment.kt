/*
 * Shows the user's points screen: a collapsing header bound to the current user, a paged
 * point-history list, and buttons that open the redeem and history pages. onCreateView builds
 * everything in one pass: it inflates the binding, lets the layout draw under the status bar, and
 * adds an app bar listener that swaps between two toolbar styles. It then attaches the list
 * adapter and observes the view model's history list and history-id values. The view model is
 * created lazily on first use, which also attaches its loading and error observers; the adapter's
 * lazy init reads viewModel, so touching the adapter creates both. Analytics is set up in
 * onCreate, before any click handler can log an event.
 */
package com.dalterel.hkt_health.app.home.my_point_profile

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.core.adapter.BaseListAdapter
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.recyclerview.DividerItemDecoration
import com.dalterel.core.recyclerview.LinearSpacingItemDecoration
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.BR
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.databinding.BottomSheetMyPointBinding
import com.dalterel.hkt_health.databinding.FragmentMyPointBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webservice.response.MyPointResponse
import com.dalterel.hkt_health.webview.WebViewActivity

class MyPointFragment : BaseFragment<MyPointViewModel>() {

    companion object {
        fun newInstance() = MyPointFragment()
    }

    /**
     * The view model is kept in this fragment's store, so a recreated screen keeps the pages it
     * loaded; its observers bind to the fragment, not to one view, so they still work when the
     * view is recreated.
     */
    override val viewModel: MyPointViewModel by lazy {
        // The activity supplies only the application for the factory; the store passed below is
        // the fragment itself.
        val owner = requireActivity()
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(owner.application)
        val viewModel = ViewModelProvider(this, factory).get(MyPointViewModel::class.java).apply {
            status.observe(this@MyPointFragment, Observer { status ->
                when (status) {
                    // Only LOADING shows the progress dialog; every other status, including
                    // unknown ones, hides it.
                    Constants.Status.LOADING -> showProgressDialog()
                    Constants.Status.DONE -> hideProgressDialog()
                    Constants.Status.ERROR -> hideProgressDialog()
                    else -> hideProgressDialog()
                }
            })
            error.observe(this@MyPointFragment, Observer {
                // A null value shows nothing, so a value cleared by resetError is skipped.
                it?.let { error ->
                    showErrorMessage(
                        error.responseCode,
                        error.errorTitle,
                        error.errorMessage
                    )
                    // Called right after the message so the error is handled once.
                    resetError()
                }
            })
        }
        viewModel
    }

    val myPointAdapter: BaseListAdapter<MyPointResponse> by lazy {
        // Each row binds its entry as point and the view model, which takes its clicks
        BaseListAdapter(
            requireActivity(),
            R.layout.recyclerview_my_point_history,
            BR.point,
            listOf(BR.viewModel),
            listOf(viewModel),
            object : DiffUtil.ItemCallback<MyPointResponse>() {
                override fun areItemsTheSame(
                    oldItem: MyPointResponse,
                    newItem: MyPointResponse
                ): Boolean {
                    // Rows are matched by id, so an entry whose fields change but whose id stays
                    // the same is treated as an update of the same row.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: MyPointResponse,
                    newItem: MyPointResponse
                ): Boolean {
                    // Compares through MyPointResponse's equals; any field difference rebinds the
                    // row.
                    return oldItem == newItem
                }
            }
        )
    }

    lateinit var binding: FragmentMyPointBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_point,
            container, false
        )
        // Lets LiveData used in the layout expressions update the views.
        binding.lifecycleOwner = this
        // Starts with the expanded-header style: dark back icon and no title.
        setupToolbar(binding.toolbar)
        // This work only for android 4.4+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            val window: Window = requireActivity().window
            // This work only for android 4.4+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val decorView: View = window.decorView
                // These flags apply to the whole activity window, so they last after this
                // fragment's view is gone.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
            }
        }

        binding.user = MyApplication.INSTANCE.user
        binding.appbarContainer.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            var isShow = true
            // totalScrollRange is read once, from the first callback that has a layout, and then
            // cached.
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (scrollRange == -1 && appBarLayout != null) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // fully collapsed. With a range of 300, an offset of -300 sums to 0 and shows the
                // titled style; an offset of -200 takes the else branch.
                if (scrollRange + verticalOffset == 0) {
                    // This branch has no isShow guard, so the titled style is applied again on
                    // every callback while fully collapsed.
                    setupToolbarWithTitle(
                        binding.toolbar,
                        getString(R.string.my_point)
                    )
                    isShow = true
                } else if (isShow) {
                    setupToolbar(binding.toolbar)
                    // A single space, not null, is set as the collapsing layout's title.
                    binding.toolbarLayout.title = " "
                    isShow = false
                }
            }


        })

        // Tapping the total logs an event and opens the explanation sheet.
        binding.totalPointSection.setOnClickListener {
            AppAnalytics.getInstance().logEvent("MyPoint_Point_Explained", bundleOf())
            popUpBottomSheet()
        }

        // recyclerView
        binding.recyclerView.adapter = myPointAdapter
        binding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.size_small),
                0,
                resources.getDimensionPixelSize(R.dimen.size_small),
                0,
                0,
                0,
                false,
                false
            )
        )
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                R.drawable.divider_full,
                false,
                false
            )
        )

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The list's end is in view: the view model loads the next page if any remain.
                if (!recyclerView.canScrollVertically(1)) viewModel.getPointHistoryNext()
            }
        })

        // Observed with the view lifecycle, so a recreated view does not keep observers from the
        // old one.
        viewModel.pointHistoryList.observe(viewLifecycleOwner, Observer {
            myPointAdapter.submitList(it)
            // submitList diffs against the previous list; notifyDataSetChanged then rebinds every
            // row whatever the diff found.
            myPointAdapter.notifyDataSetChanged()
        })

        // The cast requires the host to be MyPointActivity. A null config passes a null URL.
        binding.btnRedeem.setOnClickListener {
            AppAnalytics.getInstance().logEvent("MyPoint_Redeem", bundleOf())
            (requireActivity() as MyPointActivity).showBrowserDialog(MyApplication.INSTANCE.config?.clubRedeemUrl)
        }

        // Each emitted value opens WebViewActivity with the config's history URL under the "url"
        // extra.
        viewModel.pointHistoryId.observe(viewLifecycleOwner, Observer { result ->
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url", MyApplication.INSTANCE.config?.clubHistory)
            startActivity(intent)
        })

        return binding.root
    }


    private fun popUpBottomSheet() {
        // A new dialog and binding are built on each tap.
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetBinding =
            DataBindingUtil.inflate<BottomSheetMyPointBinding>(
                layoutInflater,
                R.layout.bottom_sheet_my_point,
                null,
                false
            )
        // Opens the history page externally; the sheet stays open until Close is tapped.
        sheetBinding.btnCheckHistory.setOnClickListener {
            AppAnalytics.getInstance().logEvent("MyPoint_CheckHistory", bundleOf())
            openExternalBrowser(MyApplication.INSTANCE.config?.clubHistory)
        }

        sheetBinding.btnClose.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // The content must be set before show for the sheet to display it.
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.show()
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        // The host must be an AppCompatActivity. The support action bar is replaced on every call,
        // so the last style applied wins.
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // This is the expanded-header style: dark back icon and an empty title; back taps go to
        // the activity's back handling.
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_dark)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.title = null
        toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    private fun setupToolbarWithTitle(toolbar: MaterialToolbar, title: String) {
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        // This is the collapsed style: light back icon, the given title, and title text in
        // colorPrimary.
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.title = title
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        toolbar.setNavigationOnClickListener {
            activity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Init runs before logScreenView and before any click handler logs. requireContext works
        // here because the fragment is already attached.
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("MyPoint")
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
