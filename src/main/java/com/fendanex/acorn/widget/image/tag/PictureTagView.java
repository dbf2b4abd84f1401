/*
 * A single picture tag: an inflated label with a text view, an edit field and a background frame
 * whose shape and text padding follow its Left or Right direction. PictureTagLayout sets its
 * direction, status and anchor point. The tag redraws itself for direction changes and hides the
 * keyboard on status changes.
 */
package com.fendanex.acorn.widget.image.tag;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SoftKeyboardManager;

public class PictureTagView extends FrameLayout implements TextView.OnEditorActionListener {
	public enum Status {
		Normal, Edit
	}

	public enum Direction {
		Left, Right
	}

	private TextView tvPictureTagLabel;
	private EditText etPictureTagLabel;

	private SoftKeyboardManager softKeyboardManager;
	private Direction direction = Direction.Left;
	private Context context;
	private View loTag;
    private boolean autoPosition = true;
    private int pointX;
    private int pointY;
	
	/**
	 * Order matters: initViews must run first, since init calls directionChange, which uses the
	 * views that initViews finds.
	 */
	public PictureTagView(Context context, Direction tagDirection) {
		super(context);
		this.context = context;
		this.direction = tagDirection;
		initViews();
		init();
		initEvents();
	}

	protected void initViews() {
		LayoutInflater.from(context).inflate(R.layout.picturetagview, this, true);
		tvPictureTagLabel = (TextView) findViewById(R.id.tvPictureTagLabel);
		etPictureTagLabel = (EditText) findViewById(R.id.etPictureTagLabel);

		loTag = findViewById(R.id.loTag);
	}

	protected void init() {
		softKeyboardManager = new SoftKeyboardManager(this);

		directionChange();
	}

	protected void initEvents() {
		etPictureTagLabel.setOnEditorActionListener(this);
	}

	/**
	 * Normal and Edit both hide the soft keyboard.
	 */
	public void setStatus(Status status) {
		switch (status) {
		case Normal:
		case Edit:
			softKeyboardManager.hideKeyboard();
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		setStatus(Status.Normal);
		return true;
	}

    /**
     * PictureTagLayout passes true for labels and false for other tags.
     */
    public void setAutoPosition(boolean autoPosition) {
        this.autoPosition = autoPosition;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Applies the current direction. A Left tag gets the left background, 5 dp text padding on the
     * right and a 5 dp left margin; a Right tag gets the mirror image. Each branch sets only its
     * own side's margin and keeps the others, so call this after setDirection.
     */
    public void directionChange() {
        int padding = MLApplication.getInstance().dp2px(5);
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvPictureTagLabel.getLayoutParams();
        if(direction == Direction.Left) {
            loTag.setBackgroundResource(R.drawable.p_tag_left);
                int left = MLApplication.getInstance().dp2px(0);
                int top = MLApplication.getInstance().dp2px(2);
                int right = MLApplication.getInstance().dp2px(5);
                int bottom = MLApplication.getInstance().dp2px(2);
                tvPictureTagLabel.setPadding(left, top, right, bottom);
                tvParams.setMargins(padding, tvParams.topMargin, tvParams.rightMargin, tvParams.bottomMargin);
       } else {
           loTag.setBackgroundResource(R.drawable.p_tag_right);
                int left = MLApplication.getInstance().dp2px(5);
                int top = MLApplication.getInstance().dp2px(2);
                int right = MLApplication.getInstance().dp2px(0);
                int bottom = MLApplication.getInstance().dp2px(2);
                tvPictureTagLabel.setPadding(left, top, right, bottom);
                tvParams.setMargins(tvParams.leftMargin, tvParams.topMargin, padding, tvParams.bottomMargin);
       }
    }

	public TextView getContentView() {
		return tvPictureTagLabel;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

    /**
     * Anchor point in the parent layout's coordinates, kept by PictureTagLayout; the tag never
     * updates it itself.
     */
    public int getPointX() {
        return pointX;
    }

    public void setPointX(int pointX) {
        this.pointX = pointX;
    }

    public int getPointY() {
        return pointY;
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }
}
