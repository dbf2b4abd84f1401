/*
 * Shows a bottom-anchored dialog whose RecyclerView lists three action rows and a cancel row, each
 * row's view id set to an id generated for this instance. A single onClick tells rows apart by
 * that view id: the cancel row dismisses the dialog and the other rows only log. onViewCreated
 * finds the list, and onActivityCreated, which runs after it, attaches the adapter. Any touch that
 * reaches the root view slides the list down out of sight and dismisses the dialog once the
 * animation ends.
 */
package com.fendanex.acorn.page.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ImmerseDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    RecyclerView expertList;
    /**
     * Each id comes from View.generateViewId() when the instance is built and is not restored by
     * this class, so it is fresh for each new fragment instance. The same ids serve as the row
     * views' ids through ItemViewHolder.refresh.
     */
    private int takePhotoId = View.generateViewId();
    private int albumId = View.generateViewId();
    private int favoriteId = View.generateViewId();
    private int cancelId = View.generateViewId();

    private OnSelectClickListener selectClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Supplies the window that the base class shows, built as an ImmerseDialog with the
        // style_immerse theme.
        return new ImmerseDialog(getActivity(), R.style.style_immerse);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filled only when the fragment has an activity; the height below does not depend on it.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only after super.onStart() has created the dialog, so the
            // attributes are applied here. The dialog is pinned to the bottom, spans the full
            // width and is given a fixed height of 1920 pixels.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = 1920;

                window.setAttributes(params);
            }
        }
    }


    public static ShopInfoDialogFragment newInstance() {
        ShopInfoDialogFragment fragment = new ShopInfoDialogFragment();
        // An empty bundle is attached so that getArguments() returns a Bundle rather than null.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.rv_expert, because onViewCreated casts that view to
        // RecyclerView.
        return R.layout.layout_shop_info_bottom;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expertList = (RecyclerView) view.findViewById(R.id.rv_expert);
        // Every touch the root view receives starts the slide-out. Returning false leaves the
        // event unconsumed, so the later events of that gesture are not delivered to this
        // listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                slideOutAndDismiss(getView().findViewById(R.id.rv_expert));
                return false;
            }
        });

    }

    protected void slideOutAndDismiss(View view) {
        // Moves the view from its own position down by one full height of itself, since the Y
        // delta goes from 0 to 1.0 RELATIVE_TO_SELF.
        TranslateAnimation tua = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);

        tua.setDuration(200);

        // Fill-after keeps the view at its final, off-screen position until dismiss() runs, so it
        // does not jump back for a frame.
        tua.setFillAfter(true);
        tua.setFillEnabled(true);

        view.startAnimation(tua);

        // The listener is attached right after startAnimation. The animation advances on later
        // frames, so onAnimationEnd still reaches this listener and dismisses the dialog 200 ms
        // later.
        tua.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // expertList was assigned in onViewCreated, which runs before this callback.
        expertList.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<MenuItem2> items = createMenuItems();
        ItemAdapter adapter = new ItemAdapter(items, this);
        expertList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The id was copied from the row's MenuItem2 in refresh, so it matches one of the four
        // generated ids.
        int id = view.getId();
        if (id == cancelId) {
            dismiss();
        } else if (id == takePhotoId) {
            Log.d("aa", "aa");
        } else if (id == albumId) {
            Log.d("bb", "bb");
        } else if (id == favoriteId) {
            Log.d("cc", "cc");
        }
    }

    /**
     * Overridable hook that returns the rows to show; by default it returns buildMenuItems().
     */
    protected List<MenuItem2> createMenuItems() {
        return buildMenuItems();
    }

    private List<MenuItem2> buildMenuItems() {
        List<MenuItem2> items = new ArrayList<>();
        // Fixed order: three action rows, then the cancel row last.
        items.add(createItem(takePhotoId, "拍照", R.color.dark_red));
        items.add(createItem(albumId, "相册", R.color.dark_red));
        items.add(createItem(favoriteId, "收藏", R.color.dark_red));
        items.add(cancelItem());
        return items;
    }

    private MenuItem2 cancelItem() {
        return createItem(cancelId, "取消", R.color.font_gray);
    }

    private MenuItem2 createItem(int id, String label, int color) {
        MenuItem2 item = new MenuItem2();
        item.id = id;
        item.label = label;
        // Converts the colour resource id into a colour int once, using the application's
        // resources, so binding needs no Context.
        item.color = MLApplication.getInstance().getResources().getColor(color);
        return item;
    }

    /**
     * Plain row data: the view id that onClick dispatches on, the label text and a resolved colour
     * int.
     */
    static class MenuItem2 {
        int id;
        String label;
        int color;
    }

    private static final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        private List<MenuItem2> items;
        private View.OnClickListener clickListener;

        public ItemAdapter(List<MenuItem2> items, View.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_upload, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Holders are recycled, so the id, text, colour and listener are all reset on every
            // bind. Otherwise a reused view would keep the id of the row it showed before.
            holder.refresh(items.get(position)).setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.text_name);
            }

            public ItemViewHolder refresh(MenuItem2 item) {
                itemView.setId(item.id);
                nameView.setText(item.label);
                nameView.setTextColor(item.color);
                return this;
            }

            public void setOnClickListener(View.OnClickListener listener) {
                itemView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Callback shape for reporting chosen files together with a selection type.
     */
    public interface OnSelectClickListener {
        void onClick(List<String> files, int selectType);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        selectClickListener = listener;
    }
}
