/*
 * Home screen fragment. When its view is built, it hosts a steps child fragment seeded from the
 * "steps" argument, colors the status bar and makes its toolbar the action bar. The toolbar's
 * navigation icon opens settings, and its point item opens the points screen. The lazily created
 * ViewModel drives the progress and error display, and each popupList entry opens its own bottom
 * sheet. The point badge is filled from the application user's points in both onCreateOptionsMenu
 * and onResume, and onCreate must initialize AppAnalytics before any getInstance call.
 */
package com.dalterel.hkt_health.app.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalterel.core.base.BaseFragment
import com.dalterel.core.webservice.config.Constants
import com.dalterel.core.webservice.model.Error
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.myStep.MyStepsFragment
import com.dalterel.hkt_health.app.home.my_point_profile.MyPointActivity
import com.dalterel.hkt_health.app.home.setting.SettingActivity
import com.dalterel.hkt_health.databinding.BottomSheetStageBinding
import com.dalterel.hkt_health.databinding.FragmentHomeBinding
import com.dalterel.hkt_health.utility.AppAnalytics
import com.dalterel.hkt_health.webservice.response.PopupResponse

class HomeFragment : BaseFragment<HomeViewModel>() {

    /**
     * Lazily created from the application's AndroidViewModelFactory; shows progress
     * and error messages while the ViewModel reports its status.
     */
    override val viewModel: HomeViewModel by lazy {
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        val viewModel = viewModelFactory.create(HomeViewModel::class.java)
        // Reading viewModel first registers these observers on the fragment. Because of lazy,
        // registration happens once per fragment instance, and it lasts when the view is
        // recreated.
        viewModel.status.observe(this, Observer { status ->
            when (status) {
                Constants.Status.LOADING   -> showProgressDialog()
                Constants.Status.DONE      -> hideProgressDialog()
                Constants.Status.ERROR     -> hideProgressDialog()
                else                       -> hideProgressDialog()
            }
        })
        // Null values are ignored, and resetError runs only after the message has been shown.
        viewModel.error.observe(this, Observer<Error> {
            it?.let {
                showErrorMessage(it.responseCode, it.errorTitle, it.errorMessage)
                viewModel.resetError()
            }
        })
        viewModel
    }


    lateinit var binding: FragmentHomeBinding



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.lifecycleOwner = this

        // The result is null only when there is no arguments bundle at all; a bundle without the
        // key yields 0, which is still passed on. The key read is "steps", but the key written for
        // the child is "step".
        val steps = arguments?.getInt("steps")
        val win = requireActivity().window
        // Clearing the translucent flag and setting the status bar color are done only on API 21
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        }
        val myStepsFragment = MyStepsFragment()
        steps?.let {
            val bundle = Bundle()
            bundle.putInt("step", it)
            myStepsFragment.arguments = bundle
        }
        val childTransaction = childFragmentManager.beginTransaction()
        // Using replace means a recreated view puts a fresh MyStepsFragment into the container
        // rather than adding a second one.
        childTransaction.replace(binding.myStepFragment.id, myStepsFragment).commit()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val homeToolbar = binding.toolbar
        setupToolbar(homeToolbar)

        // The observer is tied to viewLifecycleOwner, so it is dropped with the view. Because
        // LiveData re-delivers its latest value to a new observer, a recreated view shows the same
        // popups again.
        viewModel.popupList.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                // Each entry gets its own BottomSheetDialog, so a list of three opens three
                // dialogs.
                it.forEachIndexed { index, popupResponse ->
                    popUpBottomSheet(it[index])
                }
            }

        })

    }


    /**
     * The activity casts throw if the host is not an AppCompatActivity. A null title hides the
     * action bar text.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navbar_setting)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.title = null

        toolbar.setNavigationOnClickListener {
            AppAnalytics.getInstance().logEvent("Homepage_Setting", bundleOf())
            val settingIntent = Intent(requireContext(), SettingActivity::class.java)
            (activity as AppCompatActivity).startActivity(settingIntent)
        }
        // The listener returns true for every item, but only action_my_point does anything.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_my_point -> {
                    AppAnalytics.getInstance().logEvent("Homepage_MyPoint", Bundle())
                    gotoMyPoint()
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_home, menu)

        val toolbar = binding.toolbar
        // Clicks on a custom action view do not reach the toolbar's menu item listener, so the
        // view gets its own listener. This path logs no analytics event.
        val pointItem = toolbar.menu.findItem(R.id.action_my_point)
        if(pointItem!=null) {
            val actionView = pointItem.actionView
            actionView.setOnClickListener {
                gotoMyPoint()
            }
            val pointBadgeTv = actionView.findViewById<TextView>(R.id.point_badge)
            // With grouping, 12345 shows as "12,345" in a comma-grouping locale. If there is no
            // user, the null argument formats as "null".
            pointBadgeTv.text = String.format("%,d", MyApplication.INSTANCE.user?.points)
        }
    }

    fun gotoMyPoint(){
        val myPointIntent = Intent(requireContext(), MyPointActivity::class.java)
        startActivity(myPointIntent)
        // The transition applies to the startActivity call just made, so it must follow it.
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


    }

    companion object {
        /**
         * No arguments are set, so steps is null and the child fragment gets no bundle.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    private fun popUpBottomSheet(popupResponse: PopupResponse) {
        val dialog = BottomSheetDialog(requireContext())

        val binding =
            DataBindingUtil.inflate<BottomSheetStageBinding>(layoutInflater, R.layout.bottom_sheet_stage, null, false)
        binding.popup = popupResponse
        // The button at index 1 drives bottomBtn, and every other index drives topBtn. With three
        // buttons, the third replaces the first one's listener.
        popupResponse.buttons.forEachIndexed { index, button ->
           val btnListener = View.OnClickListener {
                // Any action other than "close" or "openexternalurl" does nothing and leaves the
                // dialog open.
                when (button.messageBtnAction) {
                    "close" -> {
                        dialog.dismiss()
                    }
                    "openexternalurl" -> {
                        (requireActivity() as HomeActivity).showBrowserDialog(button.messageBtnActionVal)
                        dialog.dismiss()
                    }
                }
            }
            if(index == 1){
                binding.bottomBtn.setOnClickListener(btnListener)
            }else{
                binding.topBtn.setOnClickListener(btnListener)
            }
        }

        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        val toolbar = binding.toolbar
        // This refreshes the badge when returning, for example from MyPointActivity. If the menu
        // is not inflated yet, findItem returns null and the update is skipped.
        val pointItem = toolbar.menu.findItem(R.id.action_my_point)
        if(pointItem!=null) {
            val actionView = pointItem.actionView
            actionView.setOnClickListener {
                gotoMyPoint()
            }
            val pointBadgeTv = actionView.findViewById<TextView>(R.id.point_badge)
            pointBadgeTv.text = String.format("%,d", MyApplication.INSTANCE.user?.points)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialization must come before getInstance. setHasOptionsMenu is what makes
        // onCreateOptionsMenu run.
        AppAnalytics.init(requireContext())
        AppAnalytics.getInstance().logScreenView("Homepage")
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

}
