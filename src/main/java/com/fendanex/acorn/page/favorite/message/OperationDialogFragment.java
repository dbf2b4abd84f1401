/*
 * Builds the long-press menu for one message and runs the chosen action. A caller first sets the
 * message through setView (chat, favorite false) or setMessageEntity (favourite list, favorite
 * true). onCreateDialog then reads the shared message and favorite fields to build the labels, and
 * the click handler passes the tapped label to operate, which matches it against the same
 * constants. Copy acts at once; adding and removing go through HttpRequestManager, and the static
 * Result callback reports the outcome.
 */
package com.fendanex.acorn.page.favorite.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FavMessageAction;
import com.fendanex.acorn.action.UnfavMessageAction;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a message. On a chat message (the pressed view carries it under
 * R.id.data_message): copy (text only) and add to favourites. On a favourite message: copy and
 * remove from favourites; a removal broadcasts ACTION_REFRESH_FAVORITE_MESSAGE_LIST so the
 * favourite lists reload.
 */
public class OperationDialogFragment extends DialogFragment {

    /**
     * The labels are also the keys operate matches on, so the shown text and the chosen branch
     * always come from the same string.
     */
    private static final String COPY = "复制";
    private static final String FAV = "收藏";
    private static final String UNFAV = "取消收藏";

    /**
     * Set by one of the two setters before the dialog is shown; while it is null the menu has no
     * items.
     */
    private MessageEntity message;
    /**
     * Chooses the remove label over the add label; each setter overwrites it, so the last setter
     * called decides.
     */
    private boolean favorite;

    /** The pressed message view of a chat. */
    public void setView(View view) {
        // A null view and a tag that is not a MessageEntity both leave message null, which yields
        // an empty menu instead of a cast failure.
        Object tag = view == null ? null : view.getTag(R.id.data_message);
        message = tag instanceof MessageEntity ? (MessageEntity) tag : null;
        favorite = false;
    }

    /** A message of the favourite list. */
    public void setMessageEntity(FavMessageEntity entity) {
        // A null entity leaves message null and so gives an empty menu, though favorite is still
        // set true.
        message = entity == null ? null : entity.getMessage();
        favorite = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the click listener can map the tapped index back to the label it showed; for a
        // text favourite the list is [COPY, UNFAV], so which 1 gives UNFAV.
        final List<String> items = new ArrayList<>();
        // Copy is offered only for text media, because operate puts getContent on the clipboard as
        // plain text.
        if (message != null && message.getMediaType() == MediaTypePM.TEXT) {
            items.add(COPY);
        }
        if (message != null) {
            items.add(favorite ? UNFAV : FAV);
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        operate(items.get(which));
                    }
                })
                .create();
    }

    /**
     * Reached only through a menu item, and items exist only when message is non-null, so message
     * is not null here.
     */
    private void operate(String item) {
        // Uses the application context, not the dialog's activity, for the clipboard service.
        final Context context = MLApplication.getInstance();
        if (COPY.equals(item)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
            ToastUtils.showToast("已复制");
        } else if (FAV.equals(item)) {
            // Result is a static nested class holding only its text and flag, so the pending
            // request keeps no reference to this fragment.
            HttpRequestManager.getInstance().request(new FavMessageAction(message.getId()), new Result("已收藏", false));
        } else if (UNFAV.equals(item)) {
            HttpRequestManager.getInstance().request(new UnfavMessageAction(message.getId()), new Result("已取消收藏", true));
        }
    }

    /** Shows the outcome; a removal also tells the favourite lists to reload. */
    private static class Result implements HttpCallback {
        /**
         * Toast text shown when the server answers with success.
         */
        private final String done;
        private final boolean refreshFavorites;

        Result(String done, boolean refreshFavorites) {
            this.done = done;
            this.refreshFavorites = refreshFavorites;
        }

        @Override
        public void onStateChanged(long actionId, Bundle bundle, int state, Object data) {
        }

        @Override
        public void onResult(long actionId, Bundle bundle, HttpResponse response) {
            ToastUtils.showToast(done);
            // Only the removal path passes true, so adding to favourites never broadcasts a
            // reload.
            if (refreshFavorites) {
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_FAVORITE_MESSAGE_LIST"));
            }
        }

        @Override
        public void onNotOkay(long actionId, Bundle bundle, int status, String message) {
            // Shows the server's own message text as given.
            ToastUtils.showToast(message);
        }

        @Override
        public void onError(long actionId, Bundle bundle, IOException e) {
            // Both error overloads show the same network-error toast.
            ToastUtils.showToast("网络异常");
        }

        @Override
        public void onError(long actionId, Bundle bundle, Exception e) {
            ToastUtils.showToast("网络异常");
        }
    }
}
