/*
 * Covers sending photos from the chat's "+" panel in two ways. Album photos are written as real
 * JPEG files and returned to the activity as if the image picker had answered. A camera photo is
 * written to the output URI that the capture intent carries and is reported with RESULT_OK. The
 * first test checks the store and the drawn rows. The second checks that opening a large photo in
 * the gallery leaves the size in ImageDisplayConfigs' align-width config unchanged.
 */
package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;

import org.elroren.photo.imagepicker.activity.ImageGridActivity;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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
        // The album button must start ImageGridActivity for a result; that request is kept so the
        // answer can be delivered to it.
        chat.findViewById(101).performClick(); // 相册
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<ImageItem> picked = new ArrayList<>(); // as the grid answers: local paths
        // The photos go into the public pictures directory, created if missing, so the returned
        // paths point to real image files.
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        for (int i = 0; i < 2; i++) {
            File photo = new File(album, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // For i = 0 and 1 the widths are 400 and 600 pixels at a height of 300, so the two
                // photos differ in size.
                Bitmap.createBitmap(400 + 200 * i, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            // Only urlPath and isSelected are set on each picked item.
            item.urlPath = photo.getAbsolutePath();
            item.isSelected = true;
            picked.add(item);
        }
        // receiveResult matches the stored request and delivers ImageGridActivity's RESULT_ITEMS
        // code, with the picked list under EXTRA_RESULT_ITEMS.
        Shadows.shadowOf(activity).receiveResult(picker.intent, ImageGridActivity.RESULT_ITEMS,
                new Intent().putExtra(ImageGridActivity.EXTRA_RESULT_ITEMS, picked));
        settle();

        List<Map<String, Object>> images = new ArrayList<>();
        // Only IMAGE messages from sender 1001 are counted, so text messages from the same sender
        // do not affect the expected total of two.
        for (Map<String, Object> m : StubServer.store().where("messages", "fromUserId", 1001L)) {
            if ("IMAGE".equals(m.get("mediaTypePM"))) images.add(m);
        }
        assertEquals(2, images.size());
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        // Scrolling to the last item lays out the newest rows, so the last two children can be
        // read.
        list.setSelection(list.getCount() - 1);
        settle();
        for (int i = 1; i <= 2; i++) { // the two newest rows: the photos, drawn
            ImageView image = (ImageView) list.getChildAt(list.getChildCount() - i).findViewById(R.id.image);
            // A non-null drawable shows that each photo was loaded into its row's ImageView.
            assertNotNull(image.getDrawable());
        }
        UserSession.getInstance().clearUserInfo();
    }

    /** A camera photo larger than the screen, opened in the gallery, leaves the gallery's picture size as it was. */
    @Test
    public void largeCameraPhotoLeavesTheGallerySizeAlone() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        // The camera permission is granted before the chat opens.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A camera activity with an IMAGE_CAPTURE filter in the default category is registered so
        // that the capture intent resolves in the shadow package manager.
        ComponentName cameraApp = new ComponentName("com.android.camera", "Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cameraApp);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        // The gallery config's width and height are recorded before the photo is opened, to
        // compare against afterwards.
        CustomDisplayConfig gallerySize = ImageDisplayConfigs.getAlignWidthBitmapConfig();
        int width = gallerySize.getBitmapWidth();
        int height = gallerySize.getBitmapHeight();
        View chat = openChat(activity, "Designer Wu");
        chat.findViewById(R.id.btn_show_media_stub).performClick();
        settle();
        chat.findViewById(100).performClick(); // 拍照
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The chat's capture intent carries an output URI in EXTRA_OUTPUT; a 2000 by 1500 photo is
        // written there through the content resolver.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out); // larger than the screen
        }
        // RESULT_OK with no data intent reports the photo as being at the URI the chat supplied.
        Shadows.shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        ListView list = (ListView) chat.findViewById(R.id.list_dialog);
        list.setSelection(list.getCount() - 1);
        settle();
        // Tapping the image in the newest row opens it in the gallery fragment.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.image).performClick(); // the photo, opened in the gallery
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment);
        assertEquals(width, gallerySize.getBitmapWidth()); // the next photo and the other pictures keep their size
        assertEquals(height, gallerySize.getBitmapHeight());
        UserSession.getInstance().clearUserInfo();
    }
}
