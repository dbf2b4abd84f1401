/*
 * Adds two more sources to the send-confirm dialog. Each override checks collectCase first, then
 * favoriteMessage, and falls back to the parent's case or service only when neither applies.
 * Because cardTitle, cardDesc and sendRequest all use that same order, the card shown is always
 * the one that gets sent.
 */
package com.fendanex.acorn.page.dialog.favorite;

import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.SendDecoCaseMessageAction;
import com.fendanex.acorn.action.SendFavMessageAction;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.page.dialog.mine.SendWorkConfirmDialogFragment;

/**
 * Asks before a favourite goes into the chat with toUserId: a favourite work (sent as a case
 * message, 4022) or a favourite message (forwarded, 4023); otherwise as SendWorkConfirmDialogFragment.
 */
public class SendFavoriteConfirmDialogFragment extends SendWorkConfirmDialogFragment {

    private CollectCaseEntity collectCase;
    private FavMessageEntity favoriteMessage;

    public void setCollectCase(CollectCaseEntity collectCase) {
        this.collectCase = collectCase;
    }

    public void setFavoriteMessage(FavMessageEntity favoriteMessage) {
        this.favoriteMessage = favoriteMessage;
    }

    @Override
    protected String cardTitle() {
        // Once collectCase is set it wins even when its case entity is null; the title is then
        // null rather than falling through to the parent.
        if (collectCase != null) {
            CaseEntity decoCase = collectCase.getCaseEntity();
            return decoCase == null ? null : decoCase.getTitle();
        }
        if (favoriteMessage != null && favoriteMessage.getMessage() != null) {
            MessageEntity message = favoriteMessage.getMessage();
            // A forwarded message's card uses its sender's name as the title and its content as
            // the description.
            return message.getSendUserName();
        }
        return super.cardTitle();
    }

    @Override
    protected String cardDesc() {
        if (collectCase != null) {
            CaseEntity decoCase = collectCase.getCaseEntity();
            return decoCase == null ? null : decoCase.getDescription();
        }
        if (favoriteMessage != null && favoriteMessage.getMessage() != null) {
            return favoriteMessage.getMessage().getContent();
        }
        return super.cardDesc();
    }

    @Override
    protected HttpOperation sendRequest() {
        if (collectCase != null) {
            // The case is sent by collectCase's case id, not through its entity, so it goes out
            // even when getCaseEntity is null and the card lines are empty.
            return new SendDecoCaseMessageAction(toUserId, collectCase.getCaseId());
        }
        if (favoriteMessage != null && favoriteMessage.getMessage() != null) {
            // A favourite without its message falls through to the parent. That returns null if no
            // case or service was set, and then the tap does nothing.
            return new SendFavMessageAction(toUserId, favoriteMessage.getMessage().getId());
        }
        return super.sendRequest();
    }
}
