/*
 * Draws a prize string centred on the view and lays an opaque bitmap cover over it that touch
 * strokes erase. onSizeChanged creates the cover bitmap at the view's size and paints it.
 * onTouchEvent extends one Path and redraws it onto the cover with a CLEAR-mode paint, while
 * markCleared samples the same stroke against a 30 by 15 grid of cell centres. Once half the cells
 * are marked, checkComplete sets isComplete, which stops drawing the cover, ignores further
 * scratching and notifies the listener. upDateUi resets the grid, path and cover so the card can
 * be scratched again.
 */
package com.jalnovia.podium.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刮刮卡：底层是奖品文字，上面是涂层，刮开足够面积后回调OnScratchListener
 */
public class ScratchCardView extends View {
    private static final int GRID_COLS = 30;
    private static final int GRID_ROWS = 15;
    /**
     * With 30 by 15 = 450 cells, completion needs at least 225 marked cells.
     */
    private static final float CLEAR_PERCENT = 0.5f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCoverTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Row-major flags with index r * GRID_COLS + c, one per grid cell; only upDateUi sets them
     * back to false.
     */
    private final boolean[] mCleared = new boolean[GRID_COLS * GRID_ROWS];
    /**
     * The cover and its canvas exist only after the first non-empty size, so drawing and touch
     * code check them for null.
     */
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    private String mPrizeText = "";
    private float mLastX, mLastY;
    private float mRadius;
    private boolean isComplete;
    private OnScratchListener mListener;

    public ScratchCardView(Context context) {
        this(context, null);
    }

    public ScratchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Erase radius is 15 dp, and the clear stroke is twice as wide, so a stroke erases the
        // same band that markCleared counts; at density 2 that is a 30 px radius and a 60 px
        // stroke.
        mRadius = 15 * density;
        mTextPaint.setColor(Color.parseColor("#E8453C"));
        mTextPaint.setTextSize(24 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCoverTextPaint.setColor(Color.WHITE);
        mCoverTextPaint.setTextSize(18 * density);
        mCoverTextPaint.setTextAlign(Paint.Align.CENTER);
        // CLEAR mode writes transparent pixels into the cover bitmap instead of colour, exposing
        // the prize text that onDraw paints beneath it.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mClearPaint.setStyle(Paint.Style.STROKE);
        mClearPaint.setStrokeCap(Paint.Cap.ROUND);
        mClearPaint.setStrokeJoin(Paint.Join.ROUND);
        mClearPaint.setStrokeWidth(mRadius * 2);
    }

    public void setPrizeText(String text) {
        // Null is stored as an empty string so onDraw always has text to draw.
        mPrizeText = text == null ? "" : text;
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        mListener = listener;
    }

    /**
     * 重新盖上涂层
     */
    public void upDateUi() {
        isComplete = false;
        for (int i = 0; i < mCleared.length; i++) {
            mCleared[i] = false;
        }
        // onTouchEvent redraws the whole accumulated path each event, so without this reset the
        // old strokes would erase the fresh cover on the next touch.
        mPath.reset();
        // Before the first layout there is no cover; onSizeChanged will paint it when the size
        // arrives.
        if (mCover != null) {
            drawCover();
        }
        invalidate();
    }

    private void drawCover() {
        mCoverCanvas.drawColor(Color.parseColor("#C0C0C0"));
        mCoverCanvas.drawText("刮开涂层", getWidth() / 2f, getHeight() / 2f, mCoverTextPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A resize replaces the cover with a fresh full one, but mPath and mCleared are kept,
            // and the next touch redraws the whole old path onto the new cover.
            mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCoverCanvas = new Canvas(mCover);
            drawCover();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so with ascent -40 and descent 10 the
        // baseline sits at half the height plus 15.
        canvas.drawText(mPrizeText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
        // After completion the cover is skipped entirely, so the whole prize shows even where it
        // was never scratched.
        if (!isComplete && mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isComplete) {
            // Events are still consumed after completion, so nothing more is scratched and parents
            // do not receive them.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.moveTo(x, y);
                // A tap with no movement marks the cells around that single point.
                markCleared(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                // Interpolating from the previous point fills gaps between move samples that
                // arrive far apart.
                markCleared(mLastX, mLastY, x, y);
                break;
        }
        // Stored for every action so the next MOVE interpolates from the latest point.
        mLastX = x;
        mLastY = y;
        if (mCoverCanvas != null) {
            // The entire path is erased again each event; erasing cleared pixels changes nothing.
            mCoverCanvas.drawPath(mPath, mClearPaint);
        }
        invalidate();
        return true;
    }

    // 记录刮开的格子，用来计算刮开的比例
    private void markCleared(float x0, float y0, float x1, float y1) {
        // With zero size the cell sizes and step would be zero and the step count at the division
        // below would be unbounded.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cellW = getWidth() / (float) GRID_COLS;
        float cellH = getHeight() / (float) GRID_ROWS;
        // Samples are spaced half a cell apart; a 300 by 150 view gives 10 by 10 px cells and step
        // 5, so a 23 px move gives steps = 4 + 1 = 5 and six samples 4.6 px apart.
        float step = Math.min(cellW, cellH) / 2;
        int steps = (int) (Math.hypot(x1 - x0, y1 - y0) / step) + 1;
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps;
            float py = y0 + (y1 - y0) * s / steps;
            for (int r = 0; r < GRID_ROWS; r++) {
                for (int c = 0; c < GRID_COLS; c++) {
                    float cx = (c + 0.5f) * cellW;
                    float cy = (r + 0.5f) * cellH;
                    // A cell counts as cleared when its centre lies within mRadius of any sample,
                    // matching the round stroke.
                    if (Math.hypot(cx - px, cy - py) <= mRadius) {
                        mCleared[r * GRID_COLS + c] = true;
                    }
                }
            }
        }
        checkComplete();
    }

    private void checkComplete() {
        if (isComplete) {
            return;
        }
        int count = 0;
        for (boolean cleared : mCleared) {
            if (cleared) {
                count++;
            }
        }
        // The count is compared against a float, here 450 * 0.5 = 225.
        if (count >= mCleared.length * CLEAR_PERCENT) {
            isComplete = true;
            // Redraws so onDraw drops the cover at once.
            invalidate();
            if (mListener != null) {
                mListener.onScratch();
            }
        }
    }

    public interface OnScratchListener {
        void onScratch();
    }
}
