/*
 * Backs a chat list in which each row is either a time header or a MessageEntity. getItemViewType
 * sorts each message into one of 29 row types. The side depends on whether the logged-in session
 * user sent it (right) or someone else did (left), and the kind depends on which attached info
 * object or media type it carries. getView inflates the layout for that type when the list offers
 * no view to recycle, then gets or creates the matching holder kept in the row's tag, and the
 * holder fills avatar, text, image, audio or card fields from the item. Holders wire their
 * clickable views once to proxy listeners, and the proxies forward to whatever listener the screen
 * has set when the click happens. Data for those listeners travels on view tags, mostly under
 * R.id.data or R.id.data_message, and each avatar's tag carries the sender id.
 */
package com.fendanex.acorn.page.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseMessageInfoEntity;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.NewDesignServiceMessageInfoEntity;
import com.fendanex.acorn.entity.ShopItemMessageInfoEntity;
import com.fendanex.acorn.entity.goods.ItemSkuMessageInfoEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageInfoEntity;
import com.fendanex.acorn.entity.order.OrderCommentMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SalePackageServiseMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleSceneServiseMessageInfoEntity;
import com.fendanex.acorn.face.FaceManager;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.util.ImageUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.audio.AudioWorker;
import com.fendanex.acorn.widget.TextClickSpan;
import com.fendanex.acorn.widget.bubbleview.BubbleImageView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;

import java.util.List;

/**
 * Rows come from the caller's List<Object>, which is kept by reference, not copied. Changes the
 * caller makes to it appear only after the adapter is told the data changed, as with any
 * BaseAdapter.
 */
public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Square edge in pixels for shop item thumbnails: 80 dp converted once, when the class is
     * loaded, and used for both width and height of the requested URL.
     */
    public static final int THUMB_SIZE = SystemUtils.dp2px(80f);
    private Context           context;
    private LayoutInflater    inflater;
    /**
     * Holds TimeHeaderItem and MessageEntity objects in display order. getCount and
     * getItemViewType read it directly at each call.
     */
    private List<Object>      messages;

    /**
     * Loader for avatars, chat images, helper images and case covers. Item SKU covers go through
     * pngImageLoader instead.
     */
    private BitmapWorker      imageLoader;
    /**
     * Used by audio rows only, to start preloading each message's audio content while the row is
     * bound.
     */
    private AudioWorker audioWorker;
    private long              sessionCreatorUserId;

    /**
     * Pixel bounds from dimens that ImageUtils uses to compute both the decode config and the
     * on-screen size of chat images.
     */
    private int               thumbMaxSide;
    private int               thumbMinSide;

    /**
     * The screen's listeners. They are only read through the proxy listeners below, so any of them
     * may be left null.
     */
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener orderClickListener;
    private View.OnClickListener caseClickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener audioClickListener;
    private View.OnClickListener serviceClickListener;
    private View.OnClickListener shopItemClickListener;
    private View.OnClickListener homeRequireClickListener;
    private View.OnClickListener itemSkuClickListener;
    private View.OnClickListener saleSceneClickListener;
    private View.OnClickListener salePackageClickListener;
    private View.OnClickListener appraiseClickListener;

    /**
     * Decides whether a text message is drawn as a face image (types 11 and 12) and supplies the
     * bitmap for such rows.
     */
    private FaceManager faceManager;

    /**
     * 20 dp in pixels. getView applies it as top padding to every row and also as bottom padding
     * to the last row.
     */
    private int                 itemPaddingPx;

    public ChatMessageAdapter(Context context, List<Object> messages, BitmapWorker imageLoader,
                              AudioWorker audioWorker) {
        super();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.imageLoader = imageLoader;
        this.audioWorker = audioWorker;
        this.faceManager = FaceManager.getInstance();

        thumbMinSide = context.getResources().getDimensionPixelSize(R.dimen.topic_thumbnail_min_side);
        thumbMaxSide = context.getResources().getDimensionPixelSize(R.dimen.topic_thumbnail_max_side);

        // applyDimension turns 20 dp into pixels from the display density, and the cast truncates.
        // At density 3.0 this gives 60 px.
        itemPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            context.getResources().getDisplayMetrics());
        
        // Item SKU rows use a separate worker and a fixed 960 by 960 config flagged to use the raw
        // URL. Both are built once here and shared by every SKU row.
        pngImageLoader = ImageDisplayConfigs.initPNGBitmapWorker();
        thumbDisplayConfig = new CustomDisplayConfig();
        thumbDisplayConfig.setBitmapHeight(960);
        thumbDisplayConfig.setBitmapWidth(960);
        thumbDisplayConfig.setRawUrl(true);
    }
    
    /**
     * These fields have no initializer, so the values assigned in the constructor stay even though
     * the declarations come after it.
     */
    private BitmapWorker pngImageLoader;
    private CustomDisplayConfig thumbDisplayConfig;
    

    public void setSessionCreatorUserId(int sessionCreatorUserId) {
        this.sessionCreatorUserId = sessionCreatorUserId;
    }

    /**
     * Each setter only stores its listener. The matching proxy reads the field when a click
     * happens, so a listener set after rows are already on screen still takes effect.
     */
    public void setOnAvatarClickListener(View.OnClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnOrderClickListener(View.OnClickListener listener) {
        this.orderClickListener = listener;
    }

    public void setOnCaseClickListener(View.OnClickListener listener) {
        this.caseClickListener = listener;
    }
    
    public void setOnAudioClickListener(View.OnClickListener listener) {
        this.audioClickListener = listener;
    }
    
    public void setOnServiceClickListener(View.OnClickListener listener) {
    	this.serviceClickListener = listener;
    }
    
    public void setOnHomeRequireClickListener(View.OnClickListener listener) {
        this.homeRequireClickListener = listener;
    }
    
    public void setOnItemSkuClickListener(View.OnClickListener listener) {
        this.itemSkuClickListener = listener;
    }
    
    public void setOnSaleSceneClickListener(View.OnClickListener listener) {
        this.saleSceneClickListener = listener;
    }
    
    public void setOnSalePackageClickListener(View.OnClickListener listener) {
        this.salePackageClickListener = listener;
    }
    
    public void setOnAppraiseClickListener(View.OnClickListener listener) {
        this.appraiseClickListener = listener;
    }

    public void setOnShopItemClickListener(View.OnClickListener listener) {
        this.shopItemClickListener = listener;
    }

    /**
     * One long-click listener serves text bubbles and chat images alike. The proxy returns its
     * result, so this listener decides whether the press is consumed.
     */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public int getCount() {
        // Time headers are rows too, so the count covers headers and messages together.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data reaches click handlers through the view tags the holders set, not through this
        // method, which always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one above the highest number getItemViewType returns (28). The list keeps a
        // recycle pool per type and expects type values from 0 up to this count minus one.
        return 29;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a time header. Messages take right-side types when sent by the logged-in user
        // and left-side types otherwise.
        Object object = messages.get(position);
        if (object instanceof TimeHeaderItem) {
            return 0;
        } else if (object instanceof MessageEntity) {
            MessageEntity message = (MessageEntity) object;
            // Compares the sender id with the current session user's id. For example, if both are
            // 42, the message takes the right-side branch.
            if (message.getSendUserId() == UserSession.getInstance().getUser().getUserId()) {
                // right
                if (message.getOrderMessageInfo() != null) {
                    return 6;
                } else if (message.getCaseMessageInfo() != null) {
                    return 8;
                } else if (message.getOrderCommentMessageInfo() != null) {
                    return 18;
                } else if (message.getNewDesignServiceMessageInfo() != null) {
                    return 16;
                } else if (message.getHomeRequireMessageInfo() != null) {
                    return 19;
                } else if (message.getSaleSceneServiseMessageInfoEntity() != null) {
                    return 22;
                } else if (message.getSalePackageServiseMessageInfoEntity() != null) {
                    return 24;
                } else if (message.getItemSkuMessageInfo() != null) {
                    return 25;
                } else if (message.getHelperMessageInfo() != null) {
                    return 14;
                } else if (message.getShopItemMessageInfo() != null) {
                    return 28;
                } else if (message.getMediaType() == MediaTypePM.IMAGE) {
                    return 4;
                } else if (message.getMediaType() == MediaTypePM.AUDIO) {
                    return 10;
                } else if (message.getMediaType() == MediaTypePM.TEXT && faceManager.hasFace(message.getContent())) {
                    return 12;
                } else {
                    return 2;
                }
            } else {
                // left
                if (message.getOrderMessageInfo() != null) {
                    return 5;
                } else if (message.getCaseMessageInfo() != null) {
                    return 7;
                } else if (message.getOrderCommentMessageInfo() != null) {
                    return 17;
                } else if (message.getNewDesignServiceMessageInfo() != null) {
                    return 15;
                } else if (message.getHomeRequireMessageInfo() != null) {
                    return 20;
                } else if (message.getSaleSceneServiseMessageInfoEntity() != null) {
                    return 21;
                } else if (message.getSalePackageServiseMessageInfoEntity() != null) {
                    return 23;
                } else if (message.getItemSkuMessageInfo() != null) {
                    return 26;
                } else if (message.getHelperMessageInfo() != null) {
                    return 13;
                } else if (message.getShopItemMessageInfo() != null) {
                    return 27;
                } else if (message.getMediaType() == MediaTypePM.IMAGE) {
                    return 3;
                } else if (message.getMediaType() == MediaTypePM.AUDIO) {
                    return 9;
                } else if (message.getMediaType() == MediaTypePM.TEXT && faceManager.hasFace(message.getContent())) {
                    return 11;
                } else {
                    return 1;
                }
            }
        }

        // Items of any other class get the right-text type and are then handed to
        // MessageViewHolder, which casts them to MessageEntity. The list is therefore expected to
        // hold only headers and messages.
        return 2;
    }

    /**
     * Inflates a layout only when the list has no view to recycle. ListView hands back a
     * convertView only from the same type's pool, so a recycled view's layout and the holder in
     * its tag already match viewType.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (convertView == null) 
        {
            switch (viewType)
            {
                case 0:
                    convertView = inflater.inflate(R.layout.ui_message_time, null);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.ui_message_left_text, null);
                    break;

                case 2:
                    convertView = inflater.inflate(R.layout.ui_message_right_text, null);
                    break;

                case 3:
                    convertView = inflater.inflate(R.layout.ui_message_left_image, null);
                    break;

                case 4:
                    convertView = inflater.inflate(R.layout.ui_message_right_image, null);
                    break;

                case 5:
                    convertView = inflater.inflate(R.layout.ui_message_left_order, null);
                    break;

                case 6:
                    convertView = inflater.inflate(R.layout.ui_message_right_order, null);
                    break;

                case 7:
                    // Only the case layouts inflate against the parent without attaching to it, so
                    // their root layout params from XML are kept. Every other type inflates with
                    // no parent.
                    convertView = inflater.inflate(R.layout.ui_message_left_case, parent, false);
                    break;

                case 8:
                    convertView = inflater.inflate(R.layout.ui_message_right_case, parent, false);
                    break;
                    
                case 9:
                    convertView = inflater.inflate(R.layout.ui_message_left_audio, null);
                    break;
                    
                case 10:
                    convertView = inflater.inflate(R.layout.ui_message_right_audio, null);
                    break;
                    
                case 11:
                    convertView = inflater.inflate(R.layout.ui_message_left_face, null);
                    break;
                    
                case 12:
                    convertView = inflater.inflate(R.layout.ui_message_right_face, null);
                    break;
                    
                    
                // Helper messages reuse the chat image layouts but stay separate types.
                // MessageViewHolder sizes and tags them differently, and per-type recycling keeps
                // their views apart from ordinary image rows.
                case 13:
                    convertView = inflater.inflate(R.layout.ui_message_left_image, null);
                    break;

                case 14:
                    convertView = inflater.inflate(R.layout.ui_message_right_image, null);
                    break;
                    
                case 15:
                	convertView = inflater.inflate(R.layout.ui_message_left_design_service, null);
                	break;
                case 16:
                	convertView = inflater.inflate(R.layout.ui_message_right_design_service, null);
                	break;
                case 17:
                	convertView = inflater.inflate(R.layout.ui_message_left_order_comment, null);
                	break;
                case 18:
                	convertView = inflater.inflate(R.layout.ui_message_right_order_comment, null);
                	break;
                case 19:
                    convertView = inflater.inflate(R.layout.ui_message_right_home_require, null);
                    break;
                case 20:
                    convertView = inflater.inflate(R.layout.ui_message_left_home_require, null);
                    break;
                case 21:
                    convertView = inflater.inflate(R.layout.ui_message_left_sale_scene, null);
                    break;
                case 22:
                    convertView = inflater.inflate(R.layout.ui_message_right_sale_scene, null);
                    break;
                case 23:
                    convertView = inflater.inflate(R.layout.ui_message_left_sale_package, null);
                    break;
                case 24:
                    convertView = inflater.inflate(R.layout.ui_message_right_sale_package, null);
                    break;
                case 25:
                    convertView = inflater.inflate(R.layout.ui_message_right_item_sku, null);
                    break;
                case 26:
                    convertView = inflater.inflate(R.layout.ui_message_left_item_sku, null);
                    break;
                case 27:
                	convertView = inflater.inflate(R.layout.ui_message_left_shop_item, null);
                	break;
                case 28:
                	convertView = inflater.inflate(R.layout.ui_message_right_shop_item, null);
                	break;
            }
        }

        // Each left/right pair of types shares one holder class. Types 0 to 4 and 11 to 14 fall
        // through to MessageViewHolder. Audio, appraise and the generic holder also receive
        // viewType because they branch on side or kind.
        if (viewType == 5 || viewType == 6) {
            getOrderHolder(convertView).build(messages.get(position));
        } else if (viewType == 7 || viewType == 8) {
            getCaseHolder(convertView).build(messages.get(position));
        } else if (viewType == 9 || viewType == 10) {
            getAudioViewHolder(convertView).build(viewType, messages.get(position));
        } else if (viewType == 15 || viewType == 16) {
        	getDesignServiceHolder(convertView).build(messages.get(position));
        }  else if (viewType == 20 || viewType == 19) {
            getHomeRequireHolder(convertView).build(messages.get(position));
        } else if (viewType == 21 || viewType == 22) {
            getSaleSceneHolder(convertView).build(messages.get(position));
        } else if (viewType == 23 || viewType == 24) {
            getSalePackageHolder(convertView).build(messages.get(position));
        } else if (viewType == 26 || viewType == 25) {
            getItemSkuHolder(convertView).build(messages.get(position));
        } else if(viewType == 27 || viewType == 28){
        	getShopItemHolder(convertView).build(messages.get(position));
        } else if (viewType == 17 || viewType == 18) {
        	getAppraiseHolder(convertView).build(viewType, messages.get(position));
        } else {
            getHolder(convertView).build(viewType, messages.get(position));
        }
        
        // Padding is set again on every bind because a recycled view keeps the padding of the row
        // it last showed. A view that was the last row must lose its bottom padding when reused
        // higher up. Nothing changes when the parent is not a ListView.
        if (parent instanceof ListView) {
            ListView listView = (ListView) parent;
            if (position == getCount() - 1) {
                convertView.setPadding(0, itemPaddingPx, 0, itemPaddingPx);
            } else {
                convertView.setPadding(0, itemPaddingPx, 0, 0);
            }
        }

        return convertView;
    }

    /**
     * Proxies are attached once, when a holder is built, and read the listener field only when
     * clicked. A listener set later still works, and a null listener turns the click into a no-op.
     */
    private View.OnClickListener avatarClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (avatarClickListener != null) {
                avatarClickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener imageClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            }
        }
    };
    private View.OnClickListener orderClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (orderClickListener != null) {
                orderClickListener.onClick(v);
            }
        }
    };
    private View.OnClickListener caseClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (caseClickListener != null) {
                caseClickListener.onClick(v);
            }
        }
    };
    /**
     * With no listener set this returns false, so the long press is not consumed and normal
     * handling goes on.
     */
    private View.OnLongClickListener longClickProxy = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null) {
                return longClickListener.onLongClick(v);
            }
            return false;
        }
    };
    
    
    private View.OnClickListener audioClickProxy = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (audioClickListener != null) {
                audioClickListener.onClick(v);
            }
        }
    };
    
    
    private View.OnClickListener shopItemClickProxy = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (shopItemClickListener != null) {
                shopItemClickListener.onClick(v);
            }
        }
    };
    
    private View.OnClickListener designServiceClickProxy = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (serviceClickListener != null) {
            	serviceClickListener.onClick(v);
            }
        }
    };
    
    private View.OnClickListener homeRequireClickProxy = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (homeRequireClickListener != null) {
                homeRequireClickListener.onClick(v);
            }
        }
    };

    private View.OnClickListener itemSkuClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (itemSkuClickListener != null) {
                itemSkuClickListener.onClick(v);
            }
        }
    };
    
    private View.OnClickListener saleSceneClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (saleSceneClickListener != null) {
                saleSceneClickListener.onClick(v);
            }
        }
    };
    
    private View.OnClickListener salePackageClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (salePackageClickListener != null) {
                salePackageClickListener.onClick(v);
            }
        }
    };
    
    private View.OnClickListener appraiseClickProxy = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (appraiseClickListener != null) {
            	appraiseClickListener.onClick(v);
            }
        }
    };
    

    /**
     * Serves time headers, text, image, face and helper rows, whose layouts contain different
     * subsets of views. Each lookup may return null, so listeners are attached only to the views
     * that exist.
     */
    private class MessageViewHolder {
        private ImageView avatarView;
        private TextView  leftTextView;
        private TextView  rightTextView;
        private ImageView leftImageView;
        private ImageView rightImageView;
        private View      coverView;
        private TextView  timeView;

        public MessageViewHolder(View view) {
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            if (avatarView != null) {
                avatarView.setOnClickListener(avatarClickProxy);
            }
            // The left and right fields use the same ids, so both refer to the one view with that
            // id in whichever layout was inflated. The build cases pick the field that matches the
            // row's side.
            leftTextView = (TextView) view.findViewById(R.id.text);
            rightTextView = (TextView) view.findViewById(R.id.text);
            leftImageView = (ImageView) view.findViewById(R.id.image);
            if (leftTextView != null) {
                leftTextView.setOnLongClickListener(longClickProxy);
            }
            if (rightTextView != null) {
                rightTextView.setOnLongClickListener(longClickProxy);
            }
            if (leftImageView != null) {
                leftImageView.setOnClickListener(imageClickProxy);
                leftImageView.setOnLongClickListener(longClickProxy);
            }

            rightImageView = (ImageView) view.findViewById(R.id.image);
            if (rightImageView != null) {
                rightImageView.setOnClickListener(imageClickProxy);
                rightImageView.setOnLongClickListener(longClickProxy);
            }
            // The cover is resized along with the image in image and helper rows, so those layouts
            // must contain R.id.image_cover. In text and face layouts it may be null and is never
            // touched.
            coverView = view.findViewById(R.id.image_cover);
            timeView = (TextView) view.findViewById(R.id.text_time);

        }

        /**
         * Type 0 carries a TimeHeaderItem and every other type a MessageEntity. The cast is chosen
         * from viewType alone, so a type that does not match its object throws ClassCastException.
         */
        public void build(int viewType, Object object) {
            MessageEntity message = null;
            TimeHeaderItem timeHeader = null;
            if (viewType != 0) {
                message = (MessageEntity) object;
            } else {
                timeHeader = (TimeHeaderItem) object;
            }
            switch (viewType) {
                case 0:
                    // Shows the header's preformatted time string. Header rows have no avatar or
                    // message tags.
                    timeView.setText(timeHeader.getShowTime());
                    break;

                case 1:
                    // avatar
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    // The sender id goes into the avatar's plain tag, so the avatar click
                    // listener, which receives this view, can tell whose avatar was tapped. Every
                    // holder below does the same.
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // text
                    setPhoneText(message.getContent(), leftTextView);
                    // The message is stored under R.id.data_message so the shared long-click
                    // listener can reach it from the text view it receives.
                    leftTextView.setTag(R.id.data_message, message);
                    break;

                case 2:
                    // avatar
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // text
                    setPhoneText(message.getContent(), rightTextView);
                    rightTextView.setTag(R.id.data_message, message);
                    break;

                case 3:
                    // The decode config and the view size both come from the picture's own width
                    // and height, bounded by thumbMaxSide and thumbMinSide. The size is written
                    // into the view's existing layout params before the row is returned, so the
                    // list measures the row at its final size while the bitmap is still loading.
                    CustomDisplayConfig chatbitmapConfig = ImageUtils.calculateDisplayConfig(
                        message.getImageWidth(), message.getImageHeight(), thumbMaxSide, thumbMinSide);
                    ViewGroup.LayoutParams dest = ImageUtils.calculateImageViewSize(message.getImageWidth(),
                        message.getImageHeight(), thumbMaxSide, thumbMinSide);

                    // avatar
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // image
                    leftImageView.getLayoutParams().width = dest.width;
                    leftImageView.getLayoutParams().height = dest.height;
                    coverView.getLayoutParams().width = dest.width;
                    coverView.getLayoutParams().height = dest.height;
                    imageLoader.loadImage(leftImageView, message.getContent(), chatbitmapConfig);
                    // The image click listener receives this view and can read the URL and
                    // original size from the plain tag. The message itself rides under
                    // R.id.data_message for long clicks.
                    ImageInfoEntity imageInfo = new ImageInfoEntity(message.getContent(), message.getImageWidth(),
                        message.getImageHeight());
                    leftImageView.setTag(imageInfo);
                    leftImageView.setTag(R.id.data_message, message);
                    break;

                case 4:
                    CustomDisplayConfig chatbitmapConfig2 = ImageUtils.calculateDisplayConfig(
                        message.getImageWidth(), message.getImageHeight(), thumbMaxSide, thumbMinSide);
                    ViewGroup.LayoutParams dest2 = ImageUtils.calculateImageViewSize(message.getImageWidth(),
                        message.getImageHeight(), thumbMaxSide, thumbMinSide);

                    // avatar
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // image
                    rightImageView.getLayoutParams().width = dest2.width;
                    rightImageView.getLayoutParams().height = dest2.height;
                    coverView.getLayoutParams().width = dest2.width;
                    coverView.getLayoutParams().height = dest2.height;
                    // Same sizing, loading and tagging as type 3, on the right-side image view.
                    imageLoader.loadImage(rightImageView, message.getContent(), chatbitmapConfig2);
                    ImageInfoEntity imageInfo2 = new ImageInfoEntity(message.getContent(), message.getImageWidth(),
                        message.getImageHeight());
                    rightImageView.setTag(imageInfo2);
                    rightImageView.setTag(R.id.data_message, message);
                    break;

                case 11:
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));
                    // Face rows show a local bitmap from FaceManager instead of loading a URL.
                    // They turn off the click and long click the constructor enabled, and per-type
                    // recycling keeps that change within face rows.
                    leftImageView.setImageBitmap(faceManager.getFaceBitmap(message.getContent()));
                    leftImageView.setClickable(false);
                    leftImageView.setLongClickable(false);
                    break;

                case 12:
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));
                    rightImageView.setImageBitmap(faceManager.getFaceBitmap(message.getContent()));
                    rightImageView.setClickable(false);
                    rightImageView.setLongClickable(false);
                    break;

                case 13:
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // Helper images are sized from the screen, not the picture: width is 90% of
                    // the screen width minus the avatar's layout width, and height is 172 dp. On a
                    // 1080 px screen with a 144 px avatar, the width is 972 - 144 = 828 px, and at
                    // density 3.0 the height is 516 px.
                    CustomDisplayConfig config = new CustomDisplayConfig();
                    config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
                    config.setBitmapWidth((int) (MLApplication.screenWidth * 0.9f) - avatarView.getLayoutParams().width);
                    config.setBitmapHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 172,
                            context.getResources().getDisplayMetrics()));

                    imageLoader.loadImage(leftImageView, message.getHelperMessageInfo().getImage(), config);
                    // The image and cover take the same size as the requested bitmap, so the
                    // helper picture fills its slot exactly.
                    leftImageView.getLayoutParams().width = config.getBitmapWidth();
                    leftImageView.getLayoutParams().height = config.getBitmapHeight();
                    coverView.getLayoutParams().width = config.getBitmapWidth();
                    coverView.getLayoutParams().height = config.getBitmapHeight();
                    // Long click is switched off only for helper images. A type-13 view is only
                    // reused as type 13, so ordinary image rows sharing the layout keep their long
                    // click.
                    leftImageView.setLongClickable(false);
                    // The plain tag holds the helper info for the image click listener in place of
                    // the ImageInfoEntity used by normal image rows.
                    leftImageView.setTag(message.getHelperMessageInfo());
                    leftImageView.setTag(R.id.data_message, message);
                    break;

                case 14:
                    imageLoader.loadImage(avatarView, message.getSendUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatarView.setTag(Integer.valueOf(message.getSendUserId()));

                    // Right-side copy of the helper sizing in type 13, using the same screen-based
                    // width and 172 dp height.
                    CustomDisplayConfig config2 = new CustomDisplayConfig();
                    config2.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
                    config2.setBitmapWidth((int) (MLApplication.screenWidth * 0.9f) - avatarView.getLayoutParams().width);
                    config2.setBitmapHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 172,
                            context.getResources().getDisplayMetrics()));

                    imageLoader.loadImage(rightImageView, message.getHelperMessageInfo().getImage(), config2);
                    rightImageView.getLayoutParams().width = config2.getBitmapWidth();
                    rightImageView.getLayoutParams().height = config2.getBitmapHeight();
                    coverView.getLayoutParams().width = config2.getBitmapWidth();
                    coverView.getLayoutParams().height = config2.getBitmapHeight();
                    rightImageView.setLongClickable(false);
                    rightImageView.setTag(message.getHelperMessageInfo());
                    rightImageView.setTag(R.id.data_message, message);
                    break;

                // Types 5 to 10 and 15 to 28 never reach this holder, because getView routes them
                // to their own holders.
                default:
                    break;
            }
        }
    }

    /**
     * Order card showing status, funds text, amount and an optional warning. Unlike
     * MessageViewHolder, this and the other card holders use every looked-up view without a null
     * check, so their layouts must contain each id.
     */
    private class OrderViewHolder {
        private View stubView;
        private ImageView avatarView;
        private TextView statusText;
        private TextView serviceNameText;
        private TextView priceText;
        private TextView  tipText;

        public OrderViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_order);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            statusText = (TextView) view.findViewById(R.id.text_order_status);
            serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
            priceText = (TextView) view.findViewById(R.id.text_price);
            tipText = (TextView) view.findViewById(R.id.text_tip);
            // The whole order stub is one click target. The order listener receives the stub and
            // reads the message from its tags.
            stubView.setOnClickListener(orderClickProxy);
        }

        public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            // All three text fields come from the attached order info, which getItemViewType
            // guaranteed is non-null for types 5 and 6.
            statusText.setText(message.getOrderMessageInfo().getOrderStatus());
            // Two decimal places plus a currency suffix. For example, an amount of 12.5 shows as
            // 12.50元.
            priceText.setText(String.format("%.2f元", message.getOrderMessageInfo().getAmount()));
            serviceNameText.setText(message.getOrderMessageInfo().getFunds());
            stubView.setTag(R.id.data, message);
            // The tip is hidden for null or empty warning text and shown otherwise. Both branches
            // set visibility because a recycled row may still show the previous order's tip state.
            String warningInfo = message.getOrderMessageInfo().getWarningInfo();
            if (TextUtils.isEmpty(warningInfo)) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(warningInfo);
            }

            // The stub carries the message twice: under R.id.data as in the other card holders,
            // and also as its plain tag.
            stubView.setTag(message);
        }
    }

    /**
     * Case card with a cover picture, title and description. Tapping the stub goes to the case
     * listener, which finds the message under R.id.data.
     */
    private class CaseViewHolder {
        private View stubView;
        private ImageView avatarView;
        private ImageView coverView;
        private TextView titleText;
        private TextView descText;

        public CaseViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_case);
            stubView.setOnClickListener(caseClickProxy);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            coverView = (ImageView) view.findViewById(R.id.image_cover);
            titleText = (TextView) view.findViewById(R.id.text_title);
            descText = (TextView) view.findViewById(R.id.text_desc);
        }

        public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            CaseMessageInfoEntity info = message.getCaseMessageInfo();

            // The cover is loaded through the shared loader with a null display config, unlike the
            // avatar's explicit avatar config.
            imageLoader.loadImage(coverView, info.getPic(), null);
            titleText.setText(info.getTitle());
            descText.setText(info.getDesc());
            stubView.setTag(R.id.data, message);
        }
    }
    
    /**
     * Audio bubble with a side-specific sound icon, a duration label and an unread dot for
     * incoming audio. The stub click goes to the audio listener with the message under R.id.data.
     */
    private class AudioViewHolder {
        private View stubView;
        private ImageView avatarView;
        private ImageView audioImageView;
        private TextView audioLengthText;
        private View unreadIconView;

        public AudioViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_audio);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            audioImageView = (ImageView) view.findViewById(R.id.image_audio);
            audioLengthText = (TextView) view.findViewById(R.id.text_audio_length);
            unreadIconView = view.findViewById(R.id.icon_unread);
            stubView.setOnClickListener(audioClickProxy);
        }

        public void build(int viewType, Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            // Type 9 is the left-side audio row, and any other type reaching this holder is 10,
            // the right side.
            if (viewType == 9) {
                audioImageView.setImageResource(R.drawable.sound_left);
            } else {
                audioImageView.setImageResource(R.drawable.sound_right);
            }
            // The dot shows only on incoming audio that is not yet marked as clicked. Outgoing
            // rows hide it in every case.
            if (viewType == 9) {
                if (message.isHasClickForView()) {
                    unreadIconView.setVisibility(View.GONE);
                } else {
                    unreadIconView.setVisibility(View.VISIBLE);
                }
            } else {
                unreadIconView.setVisibility(View.GONE);
            }
            // The sound drawables must be animation-list drawables for this cast to succeed.
            // Stopping here keeps a recycled row from showing a playing animation left over from
            // the message it last displayed.
            AnimationDrawable animationDrawable = (AnimationDrawable) audioImageView.getDrawable();
            animationDrawable.stop();
            // The stored length is shown followed by a double quote mark. For example, 5 shows as
            // 5".
            audioLengthText.setText(message.getAudioLenght() + "\"");

            // 预加载
            audioWorker.load(message.getContent(), null);

            stubView.setTag(R.id.data, message);
        }
    }
    
    
    /**
     * Shop item card whose square thumbnail is loaded with Glide, not with the BitmapWorker used
     * by the other rows.
     */
    private class ShopItemViewHolder {
        private View stubView;
        private ImageView avatarView;
        private BubbleImageView coverView;
        private TextView titleText;
        private TextView priceText;

        
        public ShopItemViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_shop_item);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            coverView = (BubbleImageView) view.findViewById(R.id.image_cover);
            titleText = (TextView) view.findViewById(R.id.text_title);
            priceText = (TextView) view.findViewById(R.id.text_price);
            stubView.setOnClickListener(shopItemClickProxy);
        }

        public void build(Object object) {
            MessageEntity entity = (MessageEntity) object;
            stubView.setTag(R.id.data, entity);

            imageLoader.loadImage(avatarView, entity.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(entity.getSendUserId()));

            ShopItemMessageInfoEntity dEntity = entity.getShopItemMessageInfo();
            
            // Asks the URL catcher for a THUMB_SIZE by THUMB_SIZE thumbnail URL of the item image.
            // Glide shows pic_default while loading and pic_error if the load fails.
            String url=AcronImageUrlCatcher.getInstance().getDownloadUrl(
                    IImageUrlCatch.AcronImageConfiguration.getThumbConfig(dEntity.getImage(),
                            THUMB_SIZE, THUMB_SIZE));
            GlideImageLoader.with(coverView).load(url).placeholder(R.drawable.pic_default).error(R.drawable.pic_error).into(coverView);
            
            
            // Name and price are shown as the info object provides them; the price is already a
            // string, with no formatting here.
            titleText.setText(dEntity.getName());
            priceText.setText(dEntity.getPrice());
        }
    }
    
    /**
     * Item SKU card with cover, name, description and price. The stub click goes to the item SKU
     * listener with the message under R.id.data.
     */
    private class ItemSkuViewHolder {
        private View stubView;
        private ImageView avatarView;
        private ImageView coverView;
        private TextView titleText;
        private TextView contentText;
        private TextView priceText;

        public ItemSkuViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_item_sku);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            coverView = (ImageView) view.findViewById(R.id.image_cover);
            titleText = (TextView) view.findViewById(R.id.text_title);
            contentText = (TextView) view.findViewById(R.id.text_content);
            priceText = (TextView) view.findViewById(R.id.text_price);
            stubView.setOnClickListener(itemSkuClickProxy);
        }

        public void build(Object object) {
            MessageEntity entity = (MessageEntity) object;
            stubView.setTag(R.id.data, entity);

            imageLoader.loadImage(avatarView, entity.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(entity.getSendUserId()));

            ItemSkuMessageInfoEntity dEntity = entity.getItemSkuMessageInfo();

            // Loaded through pngImageLoader with the shared 960 by 960 raw-URL config built in the
            // constructor, not with the avatar loader.
            pngImageLoader.loadImage(coverView, dEntity.getSkuImg(), thumbDisplayConfig);
            titleText.setText(dEntity.getName());
            contentText.setText(dEntity.getDescript());
            priceText.setText(dEntity.getPrice());
        }
    }
    
    /**
     * Design service card showing only the service title. Tapping the stub goes to the service
     * listener with the message under R.id.data.
     */
    private class DesignServiceViewHolder{
    	private View stubView;
    	private ImageView avatarView;
    	private TextView serviceNameText;
    	
    	public DesignServiceViewHolder(View view){
    		stubView = view.findViewById(R.id.stub_design_service);
    		avatarView = (ImageView) view.findViewById(R.id.image_avatar);
    		avatarView.setOnClickListener(avatarClickProxy);
    		stubView.setOnClickListener(designServiceClickProxy);
    		serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
    	}
    	
    	public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            NewDesignServiceMessageInfoEntity entity = message.getNewDesignServiceMessageInfo();
            
            serviceNameText.setText(entity.getTitle());
            stubView.setTag(R.id.data, message);
        }
    }

    /**
     * Home requirement card showing only its title. The stub click goes to the home require
     * listener with the message under R.id.data.
     */
    private class HomeRequireViewHolder{
        private View stubView;
        private ImageView avatarView;
        private TextView serviceNameText;

        public HomeRequireViewHolder(View view){
            stubView = view.findViewById(R.id.stub_home_require);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            stubView.setOnClickListener(homeRequireClickProxy);
            serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
        }

        public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            HomeRequireMessageInfoEntity entity = message.getHomeRequireMessageInfo();

            serviceNameText.setText(entity.getTitle());
            stubView.setTag(R.id.data, message);
        }
    }

    /**
     * Sale scene card showing only its title. The stub is looked up by R.id.stub_home_sale_scene,
     * and its click goes to the sale scene listener.
     */
    private class SaleSceneViewHolder {
        private View stubView;
        private ImageView avatarView;
        private TextView serviceNameText;

        public SaleSceneViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_home_sale_scene);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            stubView.setOnClickListener(saleSceneClickProxy);
            serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
        }
        
        public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            SaleSceneServiseMessageInfoEntity entity = message.getSaleSceneServiseMessageInfoEntity();

            serviceNameText.setText(entity.getTitle());
            stubView.setTag(R.id.data, message);
        }
    }
    
    /**
     * Sale package card showing only its title. The stub click goes to the sale package listener
     * with the message under R.id.data.
     */
    private class SalePackageViewHolder {
        private View stubView;
        private ImageView avatarView;
        private TextView serviceNameText;

        public SalePackageViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_home_sale_package);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            stubView.setOnClickListener(salePackageClickProxy);
            serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
        }
        
        public void build(Object object) {
            MessageEntity message = (MessageEntity) object;

            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            avatarView.setTag(Integer.valueOf(message.getSendUserId()));

            SalePackageServiseMessageInfoEntity entity = message.getSalePackageServiseMessageInfoEntity();

            serviceNameText.setText(entity.getTitle());
            stubView.setTag(R.id.data, message);
        }
    }
    
    /**
     * Order comment card. The prompt text depends on the comment status, and the title is shown in
     * both states.
     */
    private class AppraiseViewHolder{
    	View stubView;
    	ImageView avatarView;
    	TextView appraiseText;
    	TextView serviceNameText;
    	
    	public AppraiseViewHolder(View view) {
            stubView = view.findViewById(R.id.stub_appraise);
            avatarView = (ImageView) view.findViewById(R.id.image_avatar);
            avatarView.setOnClickListener(avatarClickProxy);
            appraiseText = (TextView) view.findViewById(R.id.text_appraise);
            serviceNameText= (TextView) view.findViewById(R.id.text_service_name);
            stubView.setOnClickListener(appraiseClickProxy);
    	}

		public void build(int viewType, Object object) {
			 MessageEntity message = (MessageEntity) object;
	            imageLoader.loadImage(avatarView, message.getSendUserAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
	            avatarView.setTag(Integer.valueOf(message.getSendUserId()));
	            
	            OrderCommentMessageInfoEntity entity = message.getOrderCommentMessageInfo();
	            // Status 1 selects the fixed label; every other value, including 0, selects the
	            // two-line prompt.
	            if(entity.getCommentStatus()==1){//已评价样式
	            	appraiseText.setText("已评价");
	            	serviceNameText.setText(entity.getTitle());
	            }else{//未评价样式
	            	appraiseText.setText("亲！\n给窝个好评呗~");
	            	serviceNameText.setText(entity.getTitle());
	            }
	            stubView.setTag(R.id.data, message);
		}
    }
    
    /**
     * Holders live in the root view's plain tag: the first bind creates and stores one, and later
     * binds of that recycled view reuse it. The unchecked cast holds because a view is only
     * recycled for its own type, and each type maps to exactly one holder class.
     */
    public MessageViewHolder getHolder(View view) {
        MessageViewHolder holder = (MessageViewHolder) view.getTag();
        if (holder == null) {
            holder = new MessageViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    /**
     * Same tag lookup as getHolder for order rows. A new holder also wires the stub and avatar
     * clicks once.
     */
    public OrderViewHolder getOrderHolder(View view) {
        OrderViewHolder holder = (OrderViewHolder) view.getTag();
        if (holder == null) {
            holder = new OrderViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public CaseViewHolder getCaseHolder(View view) {
        CaseViewHolder holder = (CaseViewHolder) view.getTag();
        if (holder == null) {
            holder = new CaseViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    /**
     * Same tag lookup for audio rows, shared by types 9 and 10, since the holder itself branches
     * on viewType.
     */
    public AudioViewHolder getAudioViewHolder(View view) {
        AudioViewHolder holder = (AudioViewHolder) view.getTag();
        if (holder == null) {
            holder = new AudioViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    /**
     * Same tag lookup for shop item rows, types 27 and 28.
     */
    public ShopItemViewHolder getShopItemHolder(View view) {
        ShopItemViewHolder holder = (ShopItemViewHolder) view.getTag();
        if (holder == null) {
            holder = new ShopItemViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    public DesignServiceViewHolder getDesignServiceHolder(View view) {
    	DesignServiceViewHolder holder = (DesignServiceViewHolder) view.getTag();
        if (holder == null) {
            holder = new DesignServiceViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public HomeRequireViewHolder getHomeRequireHolder(View view) {
        HomeRequireViewHolder holder = (HomeRequireViewHolder) view.getTag();
        if (holder == null) {
            holder = new HomeRequireViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    private SaleSceneViewHolder getSaleSceneHolder(View view) {
        SaleSceneViewHolder holder = (SaleSceneViewHolder) view.getTag();
        if (holder == null) {
            holder = new SaleSceneViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    private SalePackageViewHolder getSalePackageHolder(View view) {
        SalePackageViewHolder holder = (SalePackageViewHolder) view.getTag();
        if (holder == null) {
            holder = new SalePackageViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    /**
     * Same tag lookup for item SKU rows, types 25 and 26.
     */
    private ItemSkuViewHolder getItemSkuHolder(View view) {
        ItemSkuViewHolder holder = (ItemSkuViewHolder) view.getTag();
        if (holder == null) {
            holder = new ItemSkuViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    /**
     * Same tag lookup for order comment rows, types 17 and 18.
     */
    public AppraiseViewHolder getAppraiseHolder(View view) {

        AppraiseViewHolder holder = (AppraiseViewHolder) view.getTag();
        if (holder == null) {
            holder = new AppraiseViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }
    
    
    /**
     * Uses PhoneUtils.checkNum to find a phone number. If one is returned, its first occurrence in
     * the content becomes a coloured span that dials it when tapped; otherwise the content is
     * shown as plain text. For content "tel 12345" with 12345 returned, ph is 4 and the span
     * covers indices 4 to 9.
     */
    private void setPhoneText(String content,TextView textView){
    	final String phone = PhoneUtils.checkNum(content);
    	
    	if(!TextUtils.isEmpty(phone)){
    		int ph = content.indexOf(phone);
    		SpannableString mSpan = new SpannableString(content);
    		TextClickSpan clickSpan = new TextClickSpan();
    		clickSpan.setColor(context.getResources().getColor(R.color.text_confirm));
    		clickSpan.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View widget) {
    				//拨打电话
    				PhoneUtils.DialPhone(context, phone);
    			}
    		});
    		
    		// The span is inclusive at both ends, so text inserted at either edge of the number
    		// would also fall inside it.
    		mSpan.setSpan(clickSpan, ph, ph+phone.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
    		// Set so the span can receive taps inside the TextView; the plain-text branch leaves
    		// the movement method as it is.
    		textView.setMovementMethod(LinkMovementMethod.getInstance());
    		textView.setText(mSpan);
    		
    	}else{
    		textView.setText(content);
    	}
    	
    }
}
