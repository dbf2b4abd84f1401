/*
 * Loads purchase data, then hosts a buy fragment whose class name is `containerType`. Callers set
 * a sale scene for `OnlineServiceKernel`, or a package for `ExtraEffectOutlayFragment`, plus the
 * container type, all before `onActivityCreated`. `loadData` picks the request by container type
 * and sends it after a short delay while the progress bar shows. `handleResult` adds the response
 * to the argument `Bundle` and reflects the child into the container. Success, failure and error
 * all hide the progress bar for these ids. `finish` removes this stub from `FrontController` after
 * an exit animation, and `onComplete` removes it at once.
 */
package com.fendanex.acorn.page.designer.online;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.sale.FindSalePackageBySceneAction;
import com.fendanex.acorn.action.sale.GetSalePackageAction;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.page.FrontController;

import java.util.ArrayList;

public class SingleServiceBuyFragment extends ServiceBuyFrameStub implements View.OnClickListener {
    private OnlineServiceBuyStub buyStub;
    private ProgressBar progressBar;
    private ArrayList<SalePackageEntity> packageList;
    /**
     * The default container makes `loadData` request a package list by sale scene.
     */
    private String containerType = OnlineServiceKernel.class.getCanonicalName();
    private long saleSceneId;
    private long packageId;
    private String title;
    private boolean shouldLoad = true;

    private TextView titleText;

    /**
     * The scene id is used only when `containerType` is `OnlineServiceKernel`. The title is shown
     * in `onActivityCreated`, so call this before that.
     */
    public void setSaleScene(long saleSceneId, String title) {
        this.saleSceneId = saleSceneId;
        this.title = title;
    }

    /**
     * The package id is used only when `containerType` is `ExtraEffectOutlayFragment`.
     */
    public void setPackage(long packageId, String title) {
        this.packageId = packageId;
        this.title = title;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_single_service_buy, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = (TextView) view.findViewById(R.id.text_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleText.setText(title);
        loadData();
    }

    private void requestPackageList() {
        doRequest(new FindSalePackageBySceneAction(saleSceneId));
    }

    private void requestPackage() {
        doRequest(new GetSalePackageAction(packageId));
    }

    private void loadData() {
        // For any other container type, nothing is requested and no child is ever loaded.
        if (OnlineServiceKernel.class.getCanonicalName().equals(containerType)) {
            // An id of 0 or less sends no request and leaves the progress bar as the layout has
            // it.
            if (saleSceneId > 0) {
                progressBar.setVisibility(View.VISIBLE);
                // `Handler()` posts to the looper of the calling thread. The request goes out 200
                // ms later, after `onActivityCreated` has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPackageList();
                    }
                }, 200);
            }
        } else if (ExtraEffectOutlayFragment.class.getCanonicalName().equals(containerType)) {
            if (packageId > 0) {
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPackage();
                    }
                }, 100);
            }
        }
    }

    private void showBuyStub(Bundle bundle) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        try {
            // A class that cannot be loaded, instantiated or cast to `OnlineServiceBuyStub` is
            // caught, leaving the container empty.
            buyStub = (OnlineServiceBuyStub) (Class.forName(containerType)).newInstance();
            buyStub.setArguments(bundle);
            transaction.replace(R.id.container, buyStub);
            // This runs from an asynchronous response, and `commitAllowingStateLoss` avoids an
            // exception if the state has already been saved.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgressById(long id) {
        super.hideProgressById(id);
        // 5025 and 5026 are the response ids that `handleResult` consumes here.
        if (id == 5025L || id == 5026L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleResult(long id, Bundle args, HttpResponse hr) {
        super.handleResult(id, args, hr);
        if (id == 5025L) {
            // The 5025 result is used only while still attached. Its `dataList` is taken as an
            // `ArrayList` of `SalePackageEntity`.
            if (!isDetached() && getActivity() != null) {
                packageList = (ArrayList<SalePackageEntity>) hr.dataList;
                // The host's own arguments `Bundle` is changed and passed on, so the child sees
                // the host's arguments plus the new entry.
                Bundle fragmentArguments = getArguments();
                if (fragmentArguments == null) {
                    fragmentArguments = new Bundle();
                }
                // Keys are case-sensitive: the list goes under the lower-case key, and the single
                // package below goes under the upper-case one.
                fragmentArguments.putSerializable("key_sale_package_list", packageList);
                showBuyStub(fragmentArguments);
            }
        } else if (id == 5026L) {
            // The 5026 result is a single `SalePackageEntity` taken from `hr.data`.
            SalePackageEntity entity = (SalePackageEntity) hr.data;
            Bundle fragmentArguments = getArguments();
            if (fragmentArguments == null) {
                fragmentArguments = new Bundle();
            }
            fragmentArguments.putSerializable("KEY_SALE_PACKAGE_LIST", entity);
            showBuyStub(fragmentArguments);
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle args, int errCode, String errMsg) {
        // On failure, only the progress bar is hidden and no child is loaded.
        super.handleNotOkay(id, args, errCode, errMsg);
        if (id == 5025L || id == 5026L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleError(long id, Bundle args, Exception e) {
        super.handleError(id, args, e);
        if (id == 5025L || id == 5026L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        // No end action is passed, and returning true marks the finish as handled.
        animOut(getView(), null);
        return true;
    }

    @Override
    protected void animOut(View view, final Runnable endAction) {
        // The stub stays registered in `FrontController` until the animation ends and is removed
        // only then.
        Animator a = AnimatorInflater.loadAnimator(mParentAct, R.animator.bottom_side_exit);
        a.setTarget(view);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(SingleServiceBuyFragment.this);
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        a.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            back();
        }
    }

    @Override
    public void onComplete(boolean purchased) {
        // `purchased` is not read: either outcome removes the stub and its view right away, with
        // no animation.
        FrontController.getInstance().removeFrontStubAndCleanView(this);
    }
}
