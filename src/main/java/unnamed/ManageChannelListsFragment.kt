/*
 * Hosts two ViewPager tabs that let the user manage channel lists: page 0 renumbers all channels
 * and page 1 edits favorites. onActivityCreated builds the adapter and tabs, themes the tab
 * colours and registers this fragment as the page listener, so the reset button shows only on page
 * 0. The reset button opens a prompt dialog, and onPositiveClick runs the reset through the
 * injected presenter's repository on the main thread. The children report changes through
 * onFragmentChanged, and this fragment then reloads the sibling list, or both lists for a null
 * fragment. onStop disposes the presenter's subscription.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.peotv.peotvgo.R
import javax.inject.Inject

class ManageChannelListsFragment : BaseFragment(), ChannelInfoView,
    ViewPager.OnPageChangeListener, DialogListener, ChannelDataChangedListener {

  /**
   * onStop and onPositiveClick cast this to ChannelInfoPresenter, so any other injected
   * implementation makes those casts throw.
   */
  @Inject lateinit var presenter: ChannelInfoContract

  /**
   * Assigned in onActivityCreated; onFragmentChanged or refreshChildPresenters called before that
   * would throw an uninitialized-property exception.
   */
  private lateinit var viewPagerAdapter: TabPagerAdapter

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_manage_channel_lists, container, false)
  }

  /**
   * Disposing here drops a pending reset subscription, so its callbacks don't run once the
   * fragment is stopped.
   */
  override fun onStop() {
    (presenter as ChannelInfoPresenter).disposable?.dispose()
    super.onStop()
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    val backButton = requireView().findViewById<ImageView>(R.id.backBtn)
    backButton?.apply {
      setOnClickListener { requireActivity().onBackPressed() }
    }

    val resetButton = requireView().findViewById<TextView>(R.id.edit_profile_manage_reset_button)
    resetButton?.apply {
      setOnClickListener {
        // The dialog is shown on the child fragment manager. onPositiveClick below starts the
        // reset and does not check the dialog type.
        PromptDialogFragment.newInstance("TYPE_USER_RESET_CHANNEL_NUMBERS")
            .show(childFragmentManager, null)
      }
    }
    // The order of adding pages matters: onPageSelected treats index 0 as the all-channels page
    // that keeps the reset button.
    viewPagerAdapter = TabPagerAdapter(childFragmentManager)

    val allTitle = translationManager.localize("edit_profile_manage_all")
    val favoritesTitle = translationManager.localize("edit_profile_manage_favorites")

    viewPagerAdapter.addFragment(allTitle, RenumberChannelListFragment.newInstance())
    viewPagerAdapter.addFragment(favoritesTitle, ManageFavoriteChannelsFragment.newInstance())

    requireView().findViewById<ViewPager>(R.id.tabContentContainer).adapter = viewPagerAdapter

    // Clearing the tabs first keeps tabCount at 0 for the first addTab call, so only that tab is
    // added as selected.
    requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()

    requireView().findViewById<TabLayout>(R.id.tabLayout).run {
      val firstTab = newTab().apply {
        setCustomView(R.layout.item_tab_manage_channel)
        setText(allTitle)
      }
      addTab(firstTab, tabCount == 0)
    }

    requireView().findViewById<TabLayout>(R.id.tabLayout).run {
      val secondTab = newTab().apply {
        setCustomView(R.layout.item_tab_manage_channel)
        setText(favoritesTitle)
      }
      addTab(secondTab, tabCount == 0)
    }

    requireView().findViewById<TabLayout>(R.id.tabLayout).run {
      tabGravity = TabLayout.GRAVITY_FILL
    }

    requireView().findViewById<TabLayout>(R.id.tabLayout).run {
      // Links the tab strip to the pager so that selecting a tab and swiping pages stay in step.
      setupWithViewPager(requireView().findViewById(R.id.tabContentContainer))
    }

    requireView().findViewById<TabLayout>(R.id.tabLayout)?.apply {
      setTabTextColors(themeHelper.getThemeColor("color-toggle-inactive"), themeHelper.getThemeColor("color-toggle-active"))
    }

    requireView().findViewById<TabLayout>(R.id.tabLayout)?.apply {
      setSelectedTabIndicatorColor(themeHelper.getThemeColor("color-toggle-active"))
    }

    // Registered last, after the tabs are set up, so that onPageSelected receives page changes and
    // toggles the reset button.
    requireView().findViewById<ViewPager>(R.id.tabContentContainer).addOnPageChangeListener(this)
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  /**
   * For example, swiping to page 1 (favorites) sets the reset button to GONE, and returning to
   * page 0 makes it VISIBLE again. A missing view or button is skipped.
   */
  override fun onPageSelected(position: Int) {
    if (position == 0) {
      val resetButton = view?.findViewById<TextView>(R.id.edit_profile_manage_reset_button)
      resetButton?.apply {
        visibility = View.VISIBLE
      }
    } else {
      val resetButton = view?.findViewById<TextView>(R.id.edit_profile_manage_reset_button)
      resetButton?.apply {
        visibility = View.GONE
      }
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
  }

  /**
   * A null fragment reloads both lists. Otherwise the sibling of the reporting child reloads: a
   * change from the renumber list reloads favorites, and a change from favorites reloads all
   * channels.
   */
  override fun onFragmentChanged(fragment: Fragment?) {
    if (fragment == null) {
      refreshChildPresenters()
    } else if (fragment is RenumberChannelListFragment) {
      // findFragment is looked up by class and its result is used without a null check, so the
      // adapter must hold a page of that class.
      val favoriteChannelsPresenter = (viewPagerAdapter.findFragment(ManageFavoriteChannelsFragment::class.java)).presenter
      favoriteChannelsPresenter.loadFavoriteChannels()
    } else if (fragment is ManageFavoriteChannelsFragment) {
      val allChannelsPresenter = (viewPagerAdapter.findFragment(RenumberChannelListFragment::class.java)).presenter
      allChannelsPresenter.loadChannels()
    }
  }

  override fun onNegativeClick(dialogType: String?, vararg args: String) {
  }

  /**
   * Shows loading, replaces any earlier subscription, and observes the repository reset on the
   * main thread. Success and failure go to the two callback objects, which receive the presenter.
   */
  override fun onPositiveClick(dialogType: String?, vararg args: String) {
    val channelInfoPresenter = presenter as ChannelInfoPresenter
    channelInfoPresenter.view.showLoading(true)
    // Disposing before reassigning keeps at most one reset subscription held by the presenter.
    channelInfoPresenter.disposable?.dispose()
    channelInfoPresenter.disposable = channelInfoPresenter.channelsRepository.resetChannelNumbers()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ChannelNumbersResetAction(channelInfoPresenter), ChannelNumbersResetErrorConsumer(channelInfoPresenter))
  }

  /**
   * Walks adapter positions 0 until count and reloads each page by its type; a page of any other
   * type is ignored.
   */
  fun refreshChildPresenters() {
    for (fragment in (0 until viewPagerAdapter.count).map { viewPagerAdapter.getItem(it) }) {
      if (fragment is RenumberChannelListFragment) {
        fragment.presenter.loadChannels()
      } else if (fragment is ManageFavoriteChannelsFragment) {
        fragment.presenter.loadFavoriteChannels()
      }
    }
  }

  companion object
}
