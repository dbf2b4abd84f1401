/*
 * Shows one subject as a card in the home list, with its title, its case count and its cover
 * image, all sized from the screen width. setData redraws only when it gets a different entity
 * instance, and refresh fills the two texts and hands the cover URL to the image worker. Tapping
 * the cover opens SubjectListFragment and passes it this subject, but only while
 * FrontController.isEmpty() returns true.
 */
package com.fendanex.acorn.page.collection.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.ImageWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.home.subject.SubjectListFragment;
import com.fendanex.acorn.widget.ScaleImageView;

public class HomeSubjectView extends FrameLayout implements View.OnClickListener {
    private TextView titleView, caseCountView;
    private ScaleImageView coverImageView;
    private View coverContainer;

    private SubjectEntity subject;

    private ImageWorker bitmapWorker;

    public HomeSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.home_subject_item_layout, this);

        // The cover is as wide as the screen and 60% of that tall; for example, a 1080 px wide
        // screen gives a height of 648 px. The image view and its container both get these sizes.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width * 0.6f);

        coverImageView = (ScaleImageView) findViewById(R.id.cover);
        coverImageView.setOnClickListener(this);
        coverImageView.getLayoutParams().width = width;
        coverImageView.getLayoutParams().height = height;

        titleView = (TextView) findViewById(R.id.title);
        caseCountView = (TextView) findViewById(R.id.case_count);

        coverContainer = findViewById(R.id.cover_container);
        coverContainer.getLayoutParams().width = width;
        coverContainer.getLayoutParams().height = height;
        coverContainer.setOnClickListener(this);

        // Each card builds its own worker here, and refresh later uses it to load the cover.
        bitmapWorker = BitmapHelper.initBitmapWorker();
    }

    public void setData(SubjectEntity subject, int position) {
        // This is a reference comparison, so passing the same instance again skips refresh, even
        // if its fields changed in place. In that case, call refresh() directly.
        if(subject != this.subject) {
            this.subject = subject;
            refresh();
        }
    }

    /**
     * This dereferences subject without a check, so setData must have set a non-null subject
     * before this is called.
     */
    public void refresh() {
        titleView.setText(subject.getTitle());
        // The count is turned into text by string concatenation and then given the fixed suffix.
        caseCountView.setText(subject.getDecoCaseCount() + "篇作品");

        bitmapWorker.loadImage(coverImageView, coverImageView, subject.getCoverImgUrl(), null);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing unless FrontController reports isEmpty(), so a new page is pushed only
        // from that state.
        if (!FrontController.getInstance().isEmpty())
            return;

        // coverContainer also reports its clicks here, but only a tap on coverImageView opens the
        // list page.
        if (v == coverImageView) {
            SubjectListFragment fragment = (SubjectListFragment) FrontController.getInstance().startFragment(SubjectListFragment.class, null,
                    R.anim.push_left_in, R.anim.push_left_out, FrontController.LaunchMode.Normal);

            // SubjectListFragment reads subject in onCreateView, so it must be set on the returned
            // instance before that view is created.
            fragment.setSubject(subject);
        }
    }
}
