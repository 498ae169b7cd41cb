/*
 * Turns touches into an ordered pattern of grid dots and draws it. onTouchEvent resets state on a
 * down touch and feeds each touch point to addDotAt, which asks dotAt for a nearby dot, skips one
 * already taken, records it and tells listeners; lifting the finger reports the result. The list
 * pattern and the grid selected must hold the same dots, so each reset rebuilds both, and onDraw
 * paints from them.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.lanbetec.photo.image.album.viewer.video.patternlock.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of dots (dot count x dot count) on which a pattern is drawn with a finger: a dot
 * joins the pattern when the finger comes near its centre, once at most. Listeners hear when the
 * drawing starts, each dot added, when the finger lifts (complete) and when the pattern is cleared.
 */
public class PatternLockView extends View {

    public enum AspectRatio {ASPECT_RATIO_SQUARE, ASPECT_RATIO_WIDTH_BIAS, ASPECT_RATIO_HEIGHT_BIAS}

    /** CORRECT draws the pattern in the correct-state colour, WRONG in red. */
    public enum PatternViewMode {CORRECT, WRONG}

    /** One dot of the grid. */
    public static class Dot {
        /**
         * Dot does not override equals, so two Dots for the same cell are different objects;
         * repeats are caught with the selected grid, not by comparing Dots.
         */
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * A touch hits a dot only within this share of a cell from its centre on both axes: with 300
     * px cells it must be within 105 px, leaving a 90 px gap between neighbouring hit areas where
     * no dot is picked.
     */
    private static final float HIT_FACTOR = 0.35f;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    /**
     * selected[row][column] is true for each dot in pattern; it makes the repeat check one array
     * read, and must be rebuilt whenever dotCount changes.
     */
    private boolean[][] selected;
    private int dotCount = 3;
    private int dotNormalSize = 24;
    private int dotSelectedSize = 40;
    private int pathWidth = 12;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private int wrongStateColor = Color.RED;
    private boolean aspectRatioEnabled;
    private AspectRatio aspectRatio = AspectRatio.ASPECT_RATIO_SQUARE;
    private PatternViewMode viewMode = PatternViewMode.CORRECT;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;
    /**
     * True from a down touch until the finger lifts; only then does onDraw carry the line on to
     * the finger.
     */
    private boolean drawing;
    private float fingerX, fingerY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        selected = new boolean[dotCount][dotCount];
    }

    public int getDotCount() {
        return dotCount;
    }

    /**
     * Rebuilds selected at the new size so indexes fit (grown from 3 to 4, the old grid has no row
     * 3) and drops the pattern without calling onCleared.
     */
    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        selected = new boolean[dotCount][dotCount];
        pattern.clear();
        requestLayout();
        invalidate();
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
        invalidate();
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setViewMode(PatternViewMode viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    /** No animation is played: the dots and the path are drawn at once. */
    public void setDotAnimationDuration(int dotAnimationDuration) {
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
    }

    public void setCorrectStateColor(int correctStateColor) {
        this.correctStateColor = correctStateColor;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * While false, onTouchEvent returns false, so the touches are not taken and pass to other
     * views.
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells listeners onCleared even when the pattern was already empty; it also runs when a
     * gesture is cancelled.
     */
    public void clearPattern() {
        pattern.clear();
        selected = new boolean[dotCount][dotCount];
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    /**
     * Lets the parent's constraints set a size first, then reshapes it: for 1080 x 1500, width
     * bias gives 1080 x 1080, height bias 1500 x 1500, and the square default the smaller side,
     * 1080 x 1080.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        switch (aspectRatio) {
            case ASPECT_RATIO_WIDTH_BIAS:
                height = width;
                break;
            case ASPECT_RATIO_HEIGHT_BIAS:
                width = height;
                break;
            default:
                width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Content width split evenly among the columns: a 960 px view with 30 px padding each side and
     * 3 dots gives 300 px cells, so column 2 centres at 30 + 600 + 150 = 780 px.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    /** The dot whose centre is near (x, y), or null. */
    private Dot dotAt(float x, float y) {
        // The cast truncates toward zero, so a point 5 px into the left padding still maps to
        // column 0; the centre check below then turns it down, since it lies 155 px from that
        // centre.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (column < 0 || column >= dotCount || row < 0 || row >= dotCount) {
            return null;
        }
        // For x = 700 the cell is column 2, centred at 780: 80 px off is within 105, so it counts
        // if y is near too.
        if (Math.abs(x - centerX(column)) > cellWidth() * HIT_FACTOR || Math.abs(y - centerY(row)) > cellHeight() * HIT_FACTOR) {
            return null;
        }
        return new Dot(row, column);
    }

    private void addDotAt(float x, float y) {
        Dot dot = dotAt(x, y);
        // Each dot joins at most once, so crossing a taken dot again adds nothing and sends no
        // event.
        if (dot == null || selected[dot.getRow()][dot.getColumn()]) {
            return;
        }
        selected[dot.getRow()][dot.getColumn()] = true;
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new drawing drops the old pattern and the wrong colour without calling
                // onCleared, then reports onStarted before the first dot, which the touch point
                // itself may already hit.
                pattern.clear();
                selected = new boolean[dotCount][dotCount];
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves arrive batched; checking every past sample keeps a fast swipe from
                // skipping a dot it passed between two frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A tap that hit no dot reports onStarted but never onComplete. After lifting, the
                // pattern stays drawn until the next down touch or clearPattern.
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(new ArrayList<>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int stateColor = viewMode == PatternViewMode.WRONG ? wrongStateColor : correctStateColor;
        if (!inStealthMode && !pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(dot.getColumn()), centerY(dot.getRow()));
                } else {
                    path.lineTo(centerX(dot.getColumn()), centerY(dot.getRow()));
                }
            }
            if (drawing) {
                path.lineTo(fingerX, fingerY);
            }
            pathPaint.setColor(stateColor);
            pathPaint.setStrokeWidth(pathWidth);
            canvas.drawPath(path, pathPaint);
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                // In stealth mode every dot is drawn at the normal size and colour, so nothing
                // shows which were picked.
                boolean on = selected[row][column] && !inStealthMode;
                dotPaint.setColor(on ? stateColor : normalStateColor);
                canvas.drawCircle(centerX(column), centerY(row), (on ? dotSelectedSize : dotNormalSize) / 2f, dotPaint);
            }
        }
    }
}
