/*
 * Hosts the app's main screen: a bottom navigation bar of fragment tabs plus a side drawer of
 * account and policy links, driven by the logged-in user's settings. An optional "cameraTag" extra
 * is read first and decides whether a fifth guide tab is built. Start-up binds the push device to
 * the user and checks the float-window permission, while each resume may refresh user info and
 * checks the stored password. Local events toggle the drawer, report a member reception or rebind
 * push, and logout or withdrawing agreement unbinds push, clears the user and restarts at another
 * screen.
 */
package com.privevo.baoyingapp.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.SPUtils
import com.company.xiaojiuwosellhelper.ui.yinsi.FeedBackActivity
import com.next.easynavigation.constant.Anim
import com.privevo.baoyingapp.R
import com.privevo.baoyingapp.app.base.NewBaseActivity
import com.privevo.baoyingapp.app.config.LaunchConfig
import com.privevo.baoyingapp.app.config.UserConfig
import com.privevo.baoyingapp.app.events.LocalEvent
import com.privevo.baoyingapp.app.manager.DataSaveManager
import com.privevo.baoyingapp.app.utils.MyDialogUtils
import com.privevo.baoyingapp.app.utils.TimeUtils
import com.privevo.baoyingapp.app.utils.ToastUtils
import com.privevo.baoyingapp.app.widget.floatwindow.FloatWindowParamManager
import com.privevo.baoyingapp.ui.home.fragment.HomeFragment
import com.privevo.baoyingapp.ui.home.viewmodel.HomeViewModel
import com.privevo.baoyingapp.ui.member.fragment.NewMemberFragment
import com.privevo.baoyingapp.ui.returnvisit.fragment.ReturnVisitFragment
import com.privevo.baoyingapp.ui.shopping_guidie.fragment.ShoppingGuideFragment
import com.privevo.baoyingapp.ui.statistics.fragment.StatisticFragment
import com.privevo.baoyingapp.ui.user.LoginActivity
import com.privevo.baoyingapp.ui.user.entity.BindPushBean
import com.privevo.baoyingapp.ui.user.entity.UserInfoBean
import com.privevo.baoyingapp.ui.user.viewmodel.UserViewModel
import com.privevo.baoyingapp.ui.yinsi.FuWuActivity
import com.privevo.baoyingapp.ui.yinsi.UnregisterActivity
import com.privevo.baoyingapp.ui.yinsi.YinsiActivity

import kotlinx.android.synthetic.main.activity_main0.*

class MainActivity : NewBaseActivity<HomeViewModel>() {

    private var mIndex = 0
    private val fragments = ArrayList<Fragment>()
    // Each tab fragment is created once with the activity and reused for every tab rebuild, so the
    // fragment list holds these same instances.
    private val homeFragment = HomeFragment.getInstance()
    private val statisticFragment = StatisticFragment.getInstance()
    private val memberFragment = NewMemberFragment.getInstance()
    private val returnVisitFragment = ReturnVisitFragment()
    private val shoppingGuideFragment = ShoppingGuideFragment()

    // Filled from the launching intent in initView before initNavigationBar reads it; the value
    // "1" adds the guide tab.
    private var cameraTag = ""

    // Icon and title arrays are var because initNavigationBar swaps them for five-entry versions;
    // each index must match the fragment at the same position in fragments.
    private var normalIcon = intArrayOf(
        R.mipmap.icon_home_normal,
        R.mipmap.icon_statistics_normal,
        R.mipmap.icon_member_normal,
        R.mipmap.icon_return_visit_normal
    )

    private var selectIcon = intArrayOf(
        R.mipmap.icon_home_press,
        R.mipmap.icon_statistics_press,
        R.mipmap.icon_member_press,
        R.mipmap.icon_return_visit_press
    )

    // Default four titles: home, statistics, member and return visit.
    private var tabText = arrayOf("首页", "统计", "会员", "回访")

    override fun layoutId(): Int {
        return R.layout.activity_main0
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.run {
            getStringExtra("cameraTag")?.let {
                cameraTag = it
            }
        }
        initNavigationBar()
    }

    override fun initData() {
        initDataNext()
        // The permission prompt runs each time initData runs, not on every resume.
        checkFloatWindowPermission()
    }

    private fun initDataNext() {
        if (UserConfig.singleton!!.isShopManager() || UserConfig.singleton!!.isShopMember()) {
            TimeUtils.getIsToday(DataSaveManager.getString("user_info_hint"))
        }
        bindPush()
    }

    private fun checkFloatWindowPermission() {
        if (!FloatWindowParamManager.checkPermission(this)) {
            showOpenPermissionDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Users who are neither shop manager nor shop member skip the daily user-info refresh but
        // still get the password check.
        if (!UserConfig.singleton!!.isShopManager() && !UserConfig.singleton!!.isShopMember()) {
            checkPwdIsSimple()
            return
        }
        //是否更新了员工信息
        if (!TimeUtils.getIsToday(DataSaveManager.getString("user_info_hint"))) {
            getUserInfo()
        }
        checkPwdIsSimple()
    }

    private fun checkPwdIsSimple() {
        // Compares the locally saved password with a fixed default and, when they match, prompts
        // the user to change it on every resume.
        if (DataSaveManager.getString("user_password") == "123456") {
            MyDialogUtils().showChangePwdDialog(this)
        }
    }

    private fun initNavigationBar() {
        // Order matters: the bar pairs fragments with titles and icons by index. With cameraTag
        // "1" the list becomes home, statistics, guide, member, return visit (five entries);
        // otherwise it is home, statistics, member, return visit (four entries).
        fragments.add(homeFragment)
        fragments.add(statisticFragment)
        if (cameraTag == "1") {
            tabText = arrayOf("首页", "统计", "导购", "会员", "回访")
            normalIcon = intArrayOf(
                R.mipmap.icon_home_normal,
                R.mipmap.icon_statistics_normal,
                R.mipmap.icon_shop_guide_normal,
                R.mipmap.icon_member_normal,
                R.mipmap.icon_return_visit_normal
            )

            selectIcon = intArrayOf(
                R.mipmap.icon_home_press,
                R.mipmap.icon_statistics_press,
                R.mipmap.icon_shop_guide_press,
                R.mipmap.icon_member_press,
                R.mipmap.icon_return_visit_press
            )
            // The guide fragment is added before member and return visit so it lands at index 2,
            // matching its title and icons.
            fragments.add(shoppingGuideFragment)
        }
        fragments.add(memberFragment)
        fragments.add(returnVisitFragment)
        navigationBar.titleItems(tabText)
            .fragmentList(fragments)
            .fragmentManager(supportFragmentManager)
            .selectIconItems(selectIcon)
            .normalIconItems(normalIcon)
            .canScroll(true)
            .anim(Anim.Pulse)
            .mode(0)
            .selectTextColor(ContextCompat.getColor(this, R.color.color_app_theme))
            .normalTextColor(Color.parseColor("#D1D3D7"))
            .build()
        // Drawer views are wired only after the bar is built, once per initView.
        setDrawerInfo()
    }

    private fun showOpenPermissionDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.no_float_permission)
        builder.setMessage(R.string.go_t0_open_float_ask)
        // The OK button only opens the system permission page; the result is not re-checked here.
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            FloatWindowParamManager.tryJumpToPermissionPage(applicationContext)
            dialog.dismiss()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * 设置drawer侧滑菜单的信息
     */
    private fun setDrawerInfo() {
        tv_user_name.text = UserConfig.singleton?.userName()
        // Shows the installed package's versionName after the label text.
        tv_version_name.text = "版本号：" + packageManager.getPackageInfo(packageName, 0).versionName
        iv_close.setOnClickListener {
            drawer.closeDrawers()
        }
        ll_change_password.setOnClickListener {
            drawer.closeDrawers()
            LaunchConfig.startChangePasswordActivity(this)
        }
        // Logout does not close the drawer first; the unbind callback finishes this activity.
        ll_logout.setOnClickListener {
            logout()
        }
        ll_fedback.setOnClickListener {
            drawer.closeDrawers()
            startActivity(Intent(this, FeedBackActivity::class.java))
        }
        //协议
        ll_fuwu.setOnClickListener {
            startActivity(Intent(this, FuWuActivity::class.java))
        }
        //隐私权政策
        ll_yinsi.setOnClickListener {
            startActivity(Intent(this, YinsiActivity::class.java))
        }
        //注销账户
        ll_unregister.setOnClickListener {
            startActivity(Intent(this, UnregisterActivity::class.java))
        }
        //撤销协议
        ll_chexiao.setOnClickListener {
            // Resets the saved agreement flag before unbinding, so the flag is already cleared
            // when the app restarts at SplashActivity.
            SPUtils.getInstance().put("isAgree", false)
            unbindPushAndRestart()
        }
    }

    // Dispatches by exact status_type string: "openDrawer" toggles the drawer, "receiceWindow"
    // expects data to be a String text id, and "bindPush" repeats the push binding.
    override fun onEvent(event: LocalEvent<Any>) {
        if (event.status_type == "openDrawer") {
            if (drawer.isDrawerOpen(layout_drawer)) {
                drawer.closeDrawers()
            } else {
                drawer.openDrawer(Gravity.LEFT)
            }
        } else if (event.status_type == "receiceWindow") {
            // A non-String data value here throws ClassCastException.
            memberReceive(event.data as String)
        } else if (event.status_type == "bindPush") {
            this.bindPush()
        }
    }

    fun logout() {
        unbindPush()
    }

    private fun bindPush() {
        // Binding needs both a non-empty user id string and a non-empty push device id; if either
        // is missing, nothing is sent and nothing is retried here.
        val userId = UserConfig.singleton?.userId().toString()
        if (userId.isEmpty())
            return
        val deviceId = PushServiceFactory.getCloudPushService().getDeviceId()
        if (deviceId.isNullOrEmpty()) {
            return
        }
        // The response is observed but ignored, so a failed bind is silent.
        getViewModel().bindPush(BindPushBean(userId, deviceId)).observe(this, Observer {

        })
    }

    private fun unbindPush() {
        val userId = UserConfig.singleton?.userId().toString()
        if (userId.isEmpty())
            return
        // An empty device id is sent for unbinding. The observer clears the session whether or not
        // the server call succeeds, showing the error message first on failure.
        getViewModel().unbindPush(BindPushBean(userId, "")).observe(this, Observer {
            if (!it.isSuccess()) {
                ToastUtils.showShort(this, it.msg)
            }
            UserConfig.singleton!!.clearUserInfo()
            DataSaveManager.saveBoolean("isLogin", false)
            // Opens the login screen and closes this one, so the user cannot navigate back to the
            // logged-in tabs.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        })
    }

    /**
     * 撤销
     */
    private fun unbindPushAndRestart() {
        val userId = UserConfig.singleton?.userId().toString()
        if (userId.isEmpty())
            return
        // Same session teardown as unbindPush, but the user is sent to SplashActivity instead of
        // the login screen.
        getViewModel().unbindPush(BindPushBean(userId, "")).observe(this, Observer {
            if (!it.isSuccess()) {
                ToastUtils.showShort(this, it.msg)
            }
            UserConfig.singleton!!.clearUserInfo()
            DataSaveManager.saveBoolean("isLogin", false)
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        })
    }

    private fun memberReceive(id:String){
        // Sends the current push device id together with the event's text id; only success shows a
        // toast, and failures show nothing.
        getViewModel().memberReceive(mapOf("deviceId" to PushServiceFactory.getCloudPushService().getDeviceId(),"textId" to id)).observe(this, Observer {
            if (it.isSuccess()) {
                ToastUtils.showShort(applicationContext,"接待成功")
            }
        })
    }

    private fun getUserInfo() {
        // Uses a freshly created UserViewModel rather than this activity's HomeViewModel; only a
        // successful response records today's date.
        UserViewModel().getUserInfo(UserInfoBean(UserConfig.singleton?.userId()!!)).observe(this, Observer {
            if (it.isSuccess()) {
                saveUserInfoHintDate()
            }
        })
    }

    /**
     * 更新设置用户信息的提示时间
     */
    fun saveUserInfoHintDate() {
        // Stores today's formatted date, which onResume compares through TimeUtils.getIsToday to
        // skip further fetches for the rest of the day.
        DataSaveManager.saveString("user_info_hint", TimeUtils.getTodayDateFormat())
    }

}
