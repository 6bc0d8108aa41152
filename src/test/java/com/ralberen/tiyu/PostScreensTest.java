/*
 * Robolectric tests of the posts screens and two links on the member tab. sheHui and member build
 * the starting activities; Backend.open clicks a view and builds the activity that click started.
 * faTie checks tag colors, the empty-content toast and the submit dialog; neiRongOfEachPost checks
 * each of the five posts' tag and text; the last two check the linked screens' titles and texts.
 */
package com.ralberen.tiyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.ralberen.tiyu.UI.Main.Home.SheHuiActivity;
import com.ralberen.tiyu.UI.Main.Home.ZiXunActivity;
import com.ralberen.tiyu.UI.Main.MainActivity;
import com.ralberen.tiyu.UI.Main.Member.UserAgreementActivity;
import com.ralberen.tiyu.UI.Main.Shopping.FaTieActivity;
import com.ralberen.tiyu.UI.Main.Shopping.NeiRongActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    @Before
    public void up() {
        Backend.start();
    }

    private static Activity sheHui() {
        return Robolectric.buildActivity(SheHuiActivity.class).setup().get();
    }

    private static Activity member() {
        // Tab 4 is the member tab that holds the zixun and agreement links.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 4)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as dialogs and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faTie() {
        FaTieActivity f = Backend.open(sheHui(), R.id.tv_fatie, FaTieActivity.class);
        assertEquals("发帖", text(f, R.id.tv_title));
        int[] tags = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};
        // Choosing ll_2 then ll_4 checks that the earlier choice goes back to color_9b: only the
        // chosen tag is blue.
        for (int sel : new int[] {R.id.ll_2, R.id.ll_4}) {
            click(f, sel);
            for (int t : tags) {
                int c = f.getColor(t == sel ? R.color.blue : R.color.color_9b);
                assertEquals(c, ((TextView) f.findViewById(t)).getCurrentTextColor());
            }
        }
        click(f, R.id.tv_tijiao);
        // Empty content only toasts; no dialog is made.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) f.findViewById(R.id.editText)).setText("好球");
        click(f, R.id.tv_tijiao);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("已提交,请等待工作人员审核", ((TextView) d.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Showing the dialog does not finish the screen; its confirm button finishes it and
        // dismisses the dialog.
        assertFalse(f.isFinishing());
        d.findViewById(R.id.tv_dialog_pos).performClick();
        assertTrue(f.isFinishing());
        assertFalse(d.isShowing());
    }

    @Test
    public void neiRongOfEachPost() {
        String[] tag = {"篮球", "羽毛球", "乒乓球", "足球", "网球"};
        String[] post = {"测试 篮球", "啦啦啦啦，这是条新的消息", "测试 羽毛球", "工作人员审核才能发表", "测试 网球"};
        Activity s = sheHui();
        int[] rows = {R.id.tv_post_1, R.id.tv_post_2, R.id.tv_post_3, R.id.tv_post_4, R.id.tv_post_5};
        for (int i = 0; i < 5; i++) {
            NeiRongActivity n = Backend.open(s, rows[i], NeiRongActivity.class);
            // Each post's tag is shown with a # in front.
            assertEquals("#" + tag[i], text(n, R.id.tv_biaoqian));
            assertEquals(post[i], text(n, R.id.tv_text));
        }
    }

    @Test
    public void ziXunFromMember() {
        assertEquals("资讯", text(Backend.open(member(), R.id.tv_zixun, ZiXunActivity.class), R.id.tv_title));
    }

    @Test
    public void userAgreement() {
        Activity u = Backend.open(member(), R.id.tv_xieyi, UserAgreementActivity.class);
        assertEquals(u.getString(R.string.account_setting), text(u, R.id.tv_title));
        assertTrue(text(u, R.id.tv_user_agreement).startsWith("本应用尊重并保护您的隐私"));
        assertTrue(text(u, R.id.tv_name).startsWith("公司名称：示例科技有限公司\n公司负责人：张三\n公司地址："));
        // The back arrow finishes the agreement screen.
        click(u, R.id.iv_back);
        assertTrue(u.isFinishing());
    }
}
