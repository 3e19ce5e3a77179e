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
    private val server = BackendServer(Uri.parse(app.getString(R.string.base_url)).port, zhang)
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
        Intent(app, MainActivity::class.java).putExtra("cameraTag", cameraTag)).setup().get().also { await() }

    private fun started() = shadowOf(app).nextStartedActivity?.component?.className?.substringAfterLast('.')

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun post(type: String, data: Any? = null) = EventBus.getDefault().post(LocalEvent(type, data))

    private fun alert(button: Int) = ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick().also { await() }

    private fun tabs(main: MainActivity) = (main.navigationBar.getChildAt(1) as ViewGroup).run { List(childCount) { getChildAt(it) as TextView } }

    @Test
    fun tabsShowTheirPages() {
        val main = main()
        assertEquals(listOf("首页", "统计", "会员", "回访"), tabs(main).map { it.text })
        tabs(main)[1].performClick()
        await()
        assertEquals("统计", (main.supportFragmentManager.fragments.single { it.isResumed }.view as TextView).text)
        assertEquals("导购", tabs(main("1"))[2].text)
    }

    @Test
    fun drawerOpensClosesAndShowsUser() = main().run {
        requireViewById<View>(R.id.iv_menu).performClick()
        await(this)
        assertEquals("true 张三 版本号：V1.8", "${drawer.isDrawerOpen(layout_drawer)} ${tv_user_name.text} ${tv_version_name.text}")
        post("openDrawer")
        await(this)
        assertFalse(drawer.isDrawerOpen(layout_drawer))
        drawer.openDrawer(layout_drawer)
        iv_close.performClick()
        await(this)
        assertFalse(drawer.isDrawerOpen(layout_drawer))
    }

    @Test
    fun drawerRowsOpenTheirScreens() = main().run {
        val rows = listOf(ll_change_password, ll_fedback, ll_fuwu, ll_yinsi, ll_unregister)
        assertEquals("ChangePassword FeedBack FuWu Yinsi Unregister", rows.joinToString(" ") { it.performClick(); started()!!.removeSuffix("Activity") })
    }

    @Test
    fun deviceIsBoundAtStartAndOnBindPush() {
        main()
        val device = setOf(PushServiceFactory.getCloudPushService().getDeviceId())
        assertEquals(device, server.devices.remove("zhang"))
        post("bindPush")
        await()
        assertEquals(device, server.devices["zhang"])
    }

    @Test
    fun logoutUnbindsAndLogsOutEvenWhenRefused() {
        for (refused in listOf(false, true)) {
            login()
            val main = main()
            if (refused) server.users.clear()
            main.ll_logout.performClick()
            await()
            assertEquals(listOf(if (refused) "用户不存在" else null, refused, "", false, "LoginActivity"),
                listOf(toast(), "zhang" in server.devices, user.userId(), DataSaveManager.getBoolean("isLogin"), started()))
        }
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
    fun memberIsReceivedOnce() {
        main()
        repeat(2) { post("receiceWindow", "t1"); await() }
        assertEquals("接待成功" to 1, toast() to ShadowToast.shownToastCount())
    }

    @Test
    fun userInfoIsRefreshedForShopStaffOnly() {
        DataSaveManager.saveString("user_name", "旧名字")
        main()
        assertEquals(TimeUtils.getTodayDateFormat() + "张三", DataSaveManager.getString("user_info_hint") + user.userName())
        DataSaveManager.saveString("user_info_hint", "")
        DataSaveManager.saveString("user_role", "boss")
        main()
        assertEquals("", DataSaveManager.getString("user_info_hint"))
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
    fun withoutFloatPermissionMainAsksForIt() {
        main()
        alert(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
    }
}
