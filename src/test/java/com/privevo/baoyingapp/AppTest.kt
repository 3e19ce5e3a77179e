/*
 * Robolectric tests that drive the real screens against an in-process BackendServer on base_url's
 * port. Before each test the one account is saved as the logged-in user, and the server stops
 * after each test. Tests act through views or EventBus posts. They then call await, so that
 * replies and their main-thread callbacks have landed before the test checks toasts, saved values,
 * server state or the next started activity.
 */
package com.privevo.baoyingapp

import android.content.*
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.*
import android.widget.TextView
import backend.BackendServer
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.SPUtils
import com.privevo.baoyingapp.app.config.UserConfig
import com.privevo.baoyingapp.app.events.LocalEvent
import com.privevo.baoyingapp.app.manager.DataSaveManager
import com.privevo.baoyingapp.app.net.Api
import com.privevo.baoyingapp.app.utils.TimeUtils
import com.privevo.baoyingapp.ui.*
import com.privevo.baoyingapp.ui.user.LoginActivity
import kotlinx.android.synthetic.main.activity_main0.*
import org.greenrobot.eventbus.EventBus
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()
    private val zhang = mapOf("id" to "zhang", "name" to "张三", "role" to "shopManager", "cameraTag" to "1")
    /**
     * The account is zhang plus password pw; the server leaves the password out of info replies.
     */
    private val server = BackendServer(Uri.parse(app.getString(R.string.base_url)).port, zhang + ("password" to "pw"))
    private val user = UserConfig.singleton!!

    @Before
    fun login() {
        user.saveUserInfo(zhang)
        DataSaveManager.saveBoolean("isLogin", true)
    }

    @After
    fun stop() = server.stop()

    // no frame steps the drawer's animation here
    private fun await(main: MainActivity? = null) = repeat(20) {
        Api.executor.submit {}.get()
        main?.drawer?.computeScroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun main(cameraTag: String? = null) = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra("cameraTag", cameraTag)).setup().get().also { await() }

    /**
     * Pops the next started activity and gives its simple class name, or null; each call consumes
     * one.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className?.substringAfterLast('.')

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun post(type: String, data: Any? = null) = EventBus.getDefault().post(LocalEvent(type, data))

    /**
     * Child 1 of the bar is the stub's tab row, after the page at child 0; each tab is a TextView.
     */
    private fun tabs(main: MainActivity) = (main.navigationBar.getChildAt(1) as ViewGroup).run { List(childCount) { getChildAt(it) as TextView } }

    @Test
    fun tabsShowTheirPages() = main().run {
        assertEquals(listOf("首页", "统计", "会员", "回访"), tabs(this).map { it.text })
        tabs(this)[1].performClick()
        await()
        assertEquals("统计", (supportFragmentManager.fragments.single().view as TextView).text)
        assertEquals("导购", tabs(main("1"))[2].text)
    }

    @Test
    fun drawerOpensClosesAndShowsUser() = main().run {
        // The first touchable view is the home page's menu button, which posts openDrawer.
        navigationBar.touchables[0].performClick()
        await(this)
        assertEquals("true 张三 版本号：V1.8", "${drawer.isDrawerOpen(layout_drawer)} ${tv_user_name.text} ${tv_version_name.text}")
        iv_close.performClick()
        await(this)
        assertFalse(drawer.isDrawerOpen(layout_drawer))
    }

    @Test
    fun drawerRowsOpenTheirScreens() = main().run {
        val rows = listOf(ll_change_password, ll_fedback, ll_fuwu, ll_yinsi, ll_unregister)
        // Each click must start one activity, read back as its name without the Activity suffix.
        assertEquals("ChangePassword FeedBack FuWu Yinsi Unregister", rows.joinToString(" ") { it.performClick(); started()!!.removeSuffix("Activity") })
    }

    @Test
    fun bindPushBindsDevice() {
        main()
        // Drops bindings made at startup so only this event's binding counts.
        server.devices.clear()
        post("bindPush")
        await()
        assertEquals(setOf(PushServiceFactory.getCloudPushService().getDeviceId()), server.devices["zhang"])
    }

    @Test
    fun logoutLogsOutEvenWhenRefused() {
        // With no accounts, the server refuses every request but member/receive; the test expects
        // logout to clear the user and open login anyway.
        server.users.clear()
        main().ll_logout.performClick()
        await()
        assertEquals(listOf("用户不存在", "", false, "LoginActivity"),
            listOf(toast(), user.userId(), DataSaveManager.getBoolean("isLogin"), started()))
    }

    @Test
    fun revokeAgreementUnbindsAndRestarts() {
        SPUtils.getInstance().put("isAgree", true)
        main().ll_chexiao.performClick()
        await()
        assertEquals(listOf(false, null, "", "SplashActivity"),
            listOf(SPUtils.getInstance().getBoolean("isAgree"), server.devices["zhang"], user.userId(), started()))
    }

    @Test
    fun memberIsReceived() {
        main()
        // The server answers member/receive with success only for a device id already bound to
        // some user.
        post("receiceWindow", "t1")
        await()
        assertEquals("接待成功", toast())
    }

    @Test
    fun userInfoIsRefreshed() {
        DataSaveManager.saveString("user_name", "旧名字")
        main()
        assertEquals(TimeUtils.getTodayDateFormat() + "张三", DataSaveManager.getString("user_info_hint") + user.userName())
    }

    @Test
    fun startOpensMainOrLogin() {
        Robolectric.setupActivity(SplashActivity::class.java)
        assertEquals("MainActivity", started())
        DataSaveManager.saveBoolean("isLogin", false)
        Robolectric.setupActivity(SplashActivity::class.java)
        assertEquals("LoginActivity", started())
    }

    @Test
    fun loginChecksPasswordAndOpensMain() {
        user.clearUserInfo()
        val login = Robolectric.setupActivity(LoginActivity::class.java)
        login.account.setText("zhang")
        // Tries "x" then "pw": both results show the wrong-password toast, since the successful
        // login shows none and the first toast stays latest; isFinishing is true only after
        // success.
        val tries = listOf("x", "pw").map { login.password.setText(it); login.btnLogin.performClick(); await(); "${toast()} ${login.isFinishing}" }
        val main = shadowOf(app).nextStartedActivity
        assertEquals("[密码错误 false, 密码错误 true] 张三 pw MainActivity 1", "$tries ${user.userName()} ${DataSaveManager.getString("user_password")} " +
            "${main.component?.shortClassName?.substringAfterLast('.')} ${main.getStringExtra("cameraTag")}")
    }

    @Test
    fun withoutFloatPermissionMainAsksForIt() {
        main()
        // With no overlay permission, main shows an alert whose positive button should open the
        // overlay settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }
}
