package com.fendanex.acorn.page.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.shop.ordercreate.ShopOrderCreateFragment;
import com.fendanex.acorn.widget.photo_tag.ImageDotLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the start: a case card of the home feed opens the case page with its info, designer and big photo. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailPagerFragmentTest extends AppJobTest {

    @Test
    public void casePageShowsTheCase() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View page = openHomeCase(activity, "89m² Bright two-bedroom");
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment);
        assertNotNull(find(page, "89m² Bright two-bedroom"));
        assertNotNull(find(page, "89㎡，两居，现代简约"));
        assertNotNull(find(page, "Open kitchen, light wood."));
        assertNotNull(find(page, "Sofa by the window")); // the first image's description
        assertNotNull(find(page, "Wu Studio")); // the case's designer
        PhotoViewPager pager = (PhotoViewPager) page.findViewById(R.id.view_pager);
        assertNotNull(((ImageDotLayout) pager.findViewWithTag(pager.getCurrentItem())).getPhotoView().getDrawable()); // the big photo, from the server
    }

    /** The case page's consult button opens the consult form of the case's designer. */
    @Test
    public void consultButtonOpensTheDesignersConsult() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.btn_ask).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment);
        View consult = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(consult, "Wu Studio 问答"));
        assertNotNull(find(consult, "One hour 提问")); // the designer's consult service on the server
    }

    /** The case's designer avatar opens the designer's profile; its 问答 tab lists the designer's consults. */
    @Test
    public void avatarOpensTheDesignerProfile() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View avatar = openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.img_avatar);
        avatar.performClick(); // raises the case's panel
        settle();
        avatar.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment);
        View profile = FrontController.getInstance().getTopFrontStub().getView();
        ((ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(1); // 问答
        settle();
        assertNotNull(find(profile, "Where to put the desk?"));
        assertNotNull(find(profile, "#Layout"));
    }

    /** The designer's avatar opened full screen closes with back, and opens again. */
    @Test
    public void fullScreenPictureClosesWithBackAndOpensAgain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View avatar = openHomeCase(activity, "89m² Bright two-bedroom").findViewById(R.id.img_avatar);
        avatar.performClick();
        settle();
        avatar.performClick();
        settle();
        View profileAvatar = FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.img_avatar);
        profileAvatar.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment);
        activity.onBackPressed();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment);
        profileAvatar.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment);
    }
}
