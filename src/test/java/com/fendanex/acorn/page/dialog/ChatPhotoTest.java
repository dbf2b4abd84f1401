package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

import org.elroren.photo.imagepicker.activity.ImageGridActivity;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: the customer picks two album photos from the chat's "+" panel; both are sent and show. */
@RunWith(RobolectricTestRunner.class)
public class ChatPhotoTest extends AppJobTest {

    @Test
    public void twoAlbumPhotosAreSentAndShow() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View chat = openChat(activity, "Designer Wu");
        chat.findViewById(R.id.btn_show_media_stub).performClick();
        settle();
        chat.findViewById(101).performClick(); // 相册
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<ImageItem> picked = new ArrayList<>(); // as the grid answers: local paths
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        for (int i = 0; i < 2; i++) {
            File photo = new File(album, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400 + 200 * i, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.urlPath = photo.getAbsolutePath();
            item.isSelected = true;
            picked.add(item);
        }
        Shadows.shadowOf(activity).receiveResult(picker.intent, ImageGridActivity.RESULT_ITEMS,
                new Intent().putExtra(ImageGridActivity.EXTRA_RESULT_ITEMS, picked));
        settle();

        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> m : StubServer.store().where("messages", "fromUserId", 1001L)) {
            if ("IMAGE".equals(m.get("mediaTypePM"))) images.add(m);
        }
        assertEquals(2, images.size());
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        list.setSelection(list.getCount() - 1);
        settle();
        for (int i = 1; i <= 2; i++) { // the two newest rows: the photos, drawn
            ImageView image = (ImageView) list.getChildAt(list.getChildCount() - i).findViewById(R.id.image);
            assertNotNull(image.getDrawable());
        }
        UserSession.getInstance().clearUserInfo();
    }
}
