/*
 * Hosts a document viewer screen. The static factories build an Intent that carries a type code
 * plus a nested bundle holding the document URL. onCreate reads the type to decide which viewer
 * fragment goes into the container. Only type 0 is handled: it installs a PDF fragment, passes it
 * that bundle as its arguments, and shows the file name the fragment reports in the title bar.
 */
package com.fendanex.acorn.page.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.document.pdf.PdfViewFragment;

public class DocumentViewActivity extends BaseAct {

    private TextView titleView;

    /**
     * The URL goes into its own bundle under KEY_BUNDLE so that showPdfFragment can hand the whole
     * bundle unchanged to the fragment as its arguments.
     */
    public static Intent newIntentForUrl(Activity parentAct, String url,
                                         int type) {

        Intent intent = createIntent(parentAct, type);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FROM_URL", url);
        intent.putExtra("KEY_BUNDLE", bundle);
        return intent;
    }

    private static Intent createIntent(Activity parentAct, int type) {
        Intent intent = new Intent(parentAct, DocumentViewActivity.class);
        intent.putExtra("KEY_DC_TYPE", type);
        return intent;
    }

    public static Intent newIntentPdfForUrl(Activity parentAct, String url) {
        return newIntentForUrl(parentAct, url, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.text_title);
        if (getIntent() != null) {
            // A missing type extra reads as 0, so such an Intent still opens the PDF viewer; any
            // other value leaves the container empty.
            switch (getIntent().getIntExtra("KEY_DC_TYPE", 0)) {
                case 0:
                    showPdfFragment();
                    break;
            }
        }

    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    private void showPdfFragment() {
        PdfViewFragment fragment = new PdfViewFragment();
        // If the bundle extra is absent, the fragment gets null arguments and skips its download.
        fragment.setArguments(getIntent().getBundleExtra("KEY_BUNDLE"));
        fragment.setOnCompleteListener(new DocumentViewFragment.OnTitleRefreshListener() {
            @Override
            public void onRefreshTitle(String title) {
                // Empty titles are ignored, so the title view keeps its current text.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // The replace is committed even if the activity state has already been saved, at the risk
        // of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
