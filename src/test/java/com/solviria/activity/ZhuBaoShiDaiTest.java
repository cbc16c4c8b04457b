/*
 * Drives ZhuBaoShiDai from its two-item list, to the one-item second type, to a photo picked
 * through ACTION_GET_CONTENT and uploaded to ShopStandIn. The result text must report the file's
 * byte count and an /Uploads/tryon/ path. After ShopStandIn.startEmpty the same upload must end
 * with the network-error toast, and the latest dialog must be closed.
 */
package com.solviria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.solviria.R;
import com.solviria.ShopStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZhuBaoShiDaiTest {

    @BeforeClass
    public static void server() throws Exception {
        ShopStandIn.start(null);
    }

    @AfterClass
    public static void stopServer() {
        ShopStandIn.stop();
    }

    @Test
    public void listsTwoTypesAndUploadsPhoto() throws Exception {
        ZhuBaoShiDai a = Robolectric.buildActivity(ZhuBaoShiDai.class).setup().get();
        ListView lv = a.findViewById(R.id.sd_lv);
        ShopStandIn.await(() -> lv.getCount() == 2);
        a.findViewById(R.id.sd_type2_tv).performClick();
        ShopStandIn.await(() -> lv.getCount() == 1);
        assertEquals("珍珠项链", lv.getItemAtPosition(0));
        lv.performItemClick(null, 0, 0);
        a.findViewById(R.id.sd_photo_bt).performClick();
        // Taking the started intent also consumes it, and passing that same intent to
        // receiveResult matches the request code the activity used.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("hand", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // Writing 1234 zero bytes lets the "1234字节" check tie the reported size to this file.
        out.write(new byte[1234]);
        out.close();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView result = a.findViewById(R.id.sd_result_tv);
        ShopStandIn.await(() -> result.getText().toString().contains("1234字节"));
        assertTrue(result.getText().toString().contains("/Uploads/tryon/"));

        ShopStandIn.startEmpty();
        a.findViewById(R.id.sd_photo_bt).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        ShopStandIn.await(() -> "当前网络环境存在异常！".equals(ShadowToast.getTextOfLatestToast()));
        // Checks that a failed upload does not leave the latest dialog on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
