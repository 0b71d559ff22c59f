/*
 * Shows marketing notifications as a list that loads further pages as the user nears its end, and
 * opens a bottom sheet for an item's link. The view model's notificationList feeds the adapter.
 * Its status LiveData toggles the progress dialog, and its error LiveData is shown and then reset.
 * Each selectedMarketInfo emission opens showBrowserDialog, whose open button launches the
 * external browser, calls readNotification and logs an analytics event. The view model is first
 * created when onCreateView reaches the adapter, so its observers attach to the first view's
 * lifecycle.
 */
package com.dalterel.hkt_health.app.home.setting.marketing_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.core.adapter.BaseListAdapter
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.recyclerview.DividerItemDecoration
import com.dalterel.core.webservice.config.Constants
import com.dalterel.hkt_health.BR
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.databinding.FragmentMarketingInfoBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webservice.response.NotificationListResponse

import timber.log.Timber

class MarketingInfoFragment :
    BaseFragment<MarketingInfoViewModel>() {

    companion object {
        fun newInstance() = MarketingInfoFragment()
    }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMarketingInfoBinding

    /**
     * The view model is kept in this fragment's store, so a recreated screen keeps its pages; it is
     * built lazily on first access, and its observers use viewLifecycleOwner, so it must not be
     * touched before the view exists.
     */
    override val viewModel: MarketingInfoViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(MarketingInfoViewModel::class.java).apply {
            // Only LOADING shows the progress dialog; DONE, ERROR and any other value hide it.
            status.observe(viewLifecycleOwner, Observer {
                when (it) {
                    Constants.Status.LOADING -> showProgressDialog()
                    Constants.Status.DONE -> hideProgressDialog()
                    Constants.Status.ERROR -> hideProgressDialog()
                    else -> hideProgressDialog()
                }
            })

            // Null values are skipped; each non-null error is displayed and then resetError is
            // called on the view model.
            error.observe(viewLifecycleOwner, Observer {
                it?.let {
                    showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                    resetError()
                }
            })
        }
    }

    /**
     * Built on first use in onCreateView, and reading viewModel inside this block is what first
     * creates the view model and its observers.
     */
    private val notificationListAdapter: BaseListAdapter<NotificationListResponse> by lazy {
        // These lists are passed to the adapter together with the item's binding variable given
        // below; their meaning is defined by BaseListAdapter.
        val dataBindingVarList = listOf(BR.viewModel)
        val observeVarList = listOf(viewModel)
        BaseListAdapter<NotificationListResponse>(
            requireActivity(),
            R.layout.recyclerview_marketing_info,
            BR.item,
            dataBindingVarList,
            observeVarList,
            object : DiffUtil.ItemCallback<NotificationListResponse>() {
                // Rows are matched by id and compared with ==, so content changes are detected
                // through NotificationListResponse's equals.
                override fun areItemsTheSame(
                    oldItem: NotificationListResponse,
                    newItem: NotificationListResponse
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: NotificationListResponse,
                    newItem: NotificationListResponse
                ): Boolean = oldItem == newItem
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_marketing_info,
            container,
            false
        )
        binding.lifecycleOwner = this

        setupToolbar(binding.toolbar)
        binding.recyclerViewMarketingInfo.adapter = notificationListAdapter
        // Draws the divider drawable between rows and after the last row, but not above the first.
        binding.recyclerViewMarketingInfo.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                R.drawable.divider_full,
                showFirstDivider = false,
                showLastDivider = true
            )
        )

        // Each new list is logged and handed to the adapter for diffing, and then
        // notifyDataSetChanged rebinds every row regardless of the diff result.
        viewModel.notificationList.observe(viewLifecycleOwner, Observer {
            Timber.i("size%s", it.size);
            Timber.i(it.toString());
            notificationListAdapter.submitList(it)
            notificationListAdapter.notifyDataSetChanged()
        })

        // Every emitted item opens a fresh bottom sheet, passing actionValue as the link, id as a
        // string and title as the analytics name.
        viewModel.selectedMarketInfo.observe(viewLifecycleOwner, Observer {
            showBrowserDialog(it.actionValue,it.id.toString(),it.title);


        })

        binding.recyclerViewMarketingInfo.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            var mShouldReload = false;
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast throws ClassCastException if the list uses any other layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount

                // Load the next page when scrolling down within 3 items of the end
                mShouldReload =  firstVisibleItem + visibleItemCount + 3 >= totalItemCount && dy >= 1

                // Example: first visible 12, 6 visible and 20 total gives 12+6+3=21 >= 20, so a
                // downward scroll loads more; with 25 total it does not, and a dy of 0 or less
                // never triggers. Every qualifying scroll event calls again, so several
                // getNotificationNext calls can happen near the end.
                if(mShouldReload){
                    viewModel.getNotificationNext()
                }
            }
        })

        return binding.root
    }

    /**
     * Requires the host to be an AppCompatActivity; the navigation arrow routes to the activity's
     * onBackPressed.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_back_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = resources.getString(R.string.marketing_information)
            toolbar.setNavigationOnClickListener {
                this.onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Analytics is initialised before the screen view is logged, and the view is logged each time
     * the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("Setting:Marketing Information")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Builds a new dialog per call; the open button opens url, marks the item read only when id is
     * non-null, logs the click with name, and dismisses.
     */
    fun showBrowserDialog(url:String?, id:String?, name:String?) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val view = layoutInflater.inflate(R.layout.dialog_browser, null)
        view.findViewById<Button>(R.id.open_btn).setOnClickListener {
            openExternalBrowser(url);
            if(id!=null){
                viewModel.readNotification(id);
            }
            AppAnalytics.getInstance().logEvent("Setting_Mkt_Info_Click" , bundleOf("marketing_info" to name))
            dialog.dismiss()
        }

        // The second button only dismisses, without calling readNotification.
        view.findViewById<Button>(R.id.bottom_btn).setOnClickListener {

            dialog.dismiss()
        }

        dialog.setCancelable(true)

        dialog.setContentView(view)

        dialog.show()
    }
}
