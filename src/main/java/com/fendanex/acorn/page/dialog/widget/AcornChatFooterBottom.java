/*
 * Bottom panel of the chat footer with two subpanels, one of smileys and one of media actions;
 * each is attached on first use, and show displays the one matching the button passed in. A smiley
 * tap sends the face through the dialog fragment. Media actions are told apart by view ids 100,
 * 101, 103, 99 and 98 and open the camera, an image picker, favorites or two other screens. The
 * camera and picker start for results under request codes 100 and 101, and the host must pass
 * those results to handleActivityResult so the photos are sent. setMessageDialogFragment must be
 * called before any button is used, since every action goes through that fragment or its
 * permission helper.
 */
package com.fendanex.acorn.page.dialog.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.fendanex.acorn.R;
import com.fendanex.acorn.uri.FileUriHelper;
import com.fendanex.acorn.face.SmileyAdapter;
import com.fendanex.acorn.face.SmileyGrid;
import com.fendanex.acorn.face.SmileyPanel;
import com.fendanex.acorn.page.message.letter.dialog.MediaAddPanel;
import com.fendanex.acorn.page.dialog.MessageDialogFragment;
import com.fendanex.acorn.page.dialog.favorite.DialogFavoriteActivity;
import com.fendanex.acorn.page.dialog.mine.DialogMineActivity;
import com.fendanex.acorn.page.dialog.mine.DialogMineMiniServiceActivity;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.chat.ChatFooterBottom;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.elroren.photo.imagepicker.activity.ImageGridActivity;
import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.util.CameraUtil;

public class AcornChatFooterBottom extends ChatFooterBottom {
    private MediaAddPanel mediaAddPanel;
    private SmileyPanel smileyPanel;
    private MessageDialogFragment messageDialogFragment;
    private RxPermissions rxPermissions;
    /**
     * Target file of the last camera launch, read back when result code 100 arrives; null if
     * creating it failed.
     */
    private File cameraImageFile;
    private SmileyAdapter smileyAdapter;

    public AcornChatFooterBottom(Context context) {
        super(context);
        setupPanels();
    }

    public AcornChatFooterBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPanels();
    }

    public AcornChatFooterBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupPanels();
    }

    public void setMessageDialogFragment(MessageDialogFragment messageDialogFragment) {
        this.messageDialogFragment = messageDialogFragment;
        rxPermissions = new RxPermissions(messageDialogFragment);
    }

    /**
     * Called from every constructor, so both panels exist before show runs; neither is added to
     * the layout until show picks it.
     */
    private void setupPanels() {
        smileyPanel = new SmileyPanel(getContext());
        smileyPanel.setBackgroundColor(0xFFF4F4F6);
        smileyAdapter = new SmileyAdapter(getContext());
        smileyAdapter.setOnFaceItemClickListener(new SmileyGrid.OnFaceItemClickListener() {
            @Override
            public void onItemClick(View view, String item) {
                messageDialogFragment.sendFace(item);
            }
        });
        smileyPanel.setAdapter(smileyAdapter);

        mediaAddPanel = new MediaAddPanel(getContext());
        mediaAddPanel.setBackgroundColor(0xFFF4F4F6);
        mediaAddPanel.setOnButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The camera opens at once when CAMERA is granted; otherwise it opens only after a
                // granted request.
                if(id == 100) {
                    if (isCameraPermissionGranted()) {
                        openCamera();
                    } else {
                        rxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                     if (granted) {
                                         openCamera();
                                     } else {
                                         ToastUtils.getCenterToast(getContext(), "\u9700\u8981\u62cd\u7167\u6743\u9650", Toast.LENGTH_SHORT).show();
                                     }
                                });
                    }
                }
                else if(id == 101) {
                    openImageGrid();
                }
                else if(id == 103) {
                    openFavorite();
                }
                else if (id == 99) {
                    openMine();
                }
                else if (id == 98) {
                    openMiniService();
                }
            }
        });
    }

    @Override
    public void show(View button) {
        super.show(button);
        // Only one subpanel shows at a time: the other is set GONE if visible, and the chosen one
        // is added at full size the first time, then made visible.
        if (button.getId() == R.id.btn_show_media_stub) {
            if (smileyPanel.isShown() && smileyPanel.getParent() != null) {
                smileyPanel.setVisibility(GONE);
            }
            if(mediaAddPanel.getParent() == null) {
                addView(mediaAddPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            mediaAddPanel.setVisibility(VISIBLE);
        } else if (button.getId() == R.id.btn_show_smiley_stub) {
            if (mediaAddPanel.isShown() && mediaAddPanel.getParent() != null) {
                mediaAddPanel.setVisibility(GONE);
            }
            if(smileyPanel.getParent() == null) {
                addView(smileyPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            smileyPanel.setVisibility(VISIBLE);
        }
    }

    public void addTakeMoneyButton() {
        // Both methods just forward to the media panel.
        if (mediaAddPanel != null) {
            mediaAddPanel.addTakeMoneyButton();
        }
    }

    public void addMineButton(boolean show) {
        if (mediaAddPanel != null) {
            mediaAddPanel.addMineButton(show);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results need code 101 with the picker's RESULT_ITEMS, and each selected item's
        // urlPath is sent as its own photo, so three picks make three sendPhoto calls.
        if(requestCode == 101 && resultCode == ImageGridActivity.RESULT_ITEMS) {
            if(data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int i = 0; i < images.size(); i++) {
                    messageDialogFragment.sendPhoto(images.get(i).urlPath);
                }
            }
        } else if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if(cameraImageFile != null) {
                messageDialogFragment.sendPhoto(cameraImageFile);
            }
        }
    }

    //判断是否有相机权限
    private boolean isCameraPermissionGranted() {
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * If the image file can't be created, the camera still opens without EXTRA_OUTPUT, and
     * cameraImageFile is cleared.
     */
    private void openCamera() {
        Intent intent = CameraUtil.getCameraIntent();
        File file = null;
        // Cleared before each try, so a file from an earlier launch is never sent after a failed
        // creation.
        cameraImageFile = null;
        try {
            file = CameraUtil.createImageFile(getContext());
            cameraImageFile = file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri uri = FileUriHelper.getUriForFile(getContext(), file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The camera starts only if some activity can handle the intent; otherwise the tap does
        // nothing. openImageGrid checks its intent the same way.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            messageDialogFragment.startActivityForResult(intent, 100);
        }

    }

    private void openImageGrid() {
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            messageDialogFragment.startActivityForResult(intent, 101);
        }

    }

    private void openFavorite() {
        // Favorites, mine and mini-service screens open only when the fragment has a non-empty
        // session id, and each gets the recipient under KEY_TO_USER_ID.
        if (!TextUtils.isEmpty(messageDialogFragment.getSercuritySessionId())) {
            Intent intent = new Intent(getContext(), DialogFavoriteActivity.class);
            intent.putExtra("KEY_TO_USER_ID", messageDialogFragment.getToUserId());
            messageDialogFragment.startActivityForResult(intent, 102);
        }
    }

    private void openMine() {
        if (!TextUtils.isEmpty(messageDialogFragment.getSercuritySessionId())) {
            Intent intent = new Intent(getContext(), DialogMineActivity.class);
            intent.putExtra("KEY_TO_USER_ID", messageDialogFragment.getToUserId());
            messageDialogFragment.startActivity(intent);
            // Replaces the default transition with the slide_bottom_side_enter and stay
            // animations.
            messageDialogFragment.getActivity().overridePendingTransition(R.anim.slide_bottom_side_enter, R.anim.stay);
        }
    }

    private void openMiniService() {
        if (!TextUtils.isEmpty(messageDialogFragment.getSercuritySessionId())) {
            Intent intent = new Intent(getContext(), DialogMineMiniServiceActivity.class);
            intent.putExtra("KEY_TO_USER_ID", messageDialogFragment.getToUserId());
            messageDialogFragment.startActivity(intent);
            messageDialogFragment.getActivity().overridePendingTransition(R.anim.slide_bottom_side_enter, R.anim.stay);
        }
    }
}
