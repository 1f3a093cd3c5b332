/*
 * Draws and moves one sticker. matrix maps bitmap coordinates onto the view: onSizeChanged sets it
 * once, onDraw draws through it, and each move in onTouchEvent rebuilds it from savedMatrix taken
 * at touch-down. mode keeps the kind of gesture found at touch-down. Selection, removal and
 * bringing to front are reported to listener, which must be set before any touch. setBitmap must
 * come before the first layout, because onSizeChanged and onDraw read the bitmap.
 */
package jacob.infotech.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the whole edit frame: its bitmap drawn through a matrix, first centred and
 * fitted inside the view. In edit mode a frame is drawn round it, with a delete handle on its
 * top-left corner and a scale-and-rotate handle on its bottom-right corner. A touch on the bitmap
 * selects and drags it; touches elsewhere fall through to the views below.
 */
public class InEditItem extends View {
	/**
	 * The gesture kinds that mode holds from touch-down to touch-up.
	 */
	static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

	Bitmap bitmap;
	final Matrix matrix = new Matrix();
	/** The matrix at the start of the gesture; each move replaces the transform from it. */
	final Matrix savedMatrix = new Matrix();
	boolean inEdit;
	InEditItemListener listener;
	/**
	 * FILTER_BITMAP_FLAG smooths the bitmap when the matrix scales or rotates it.
	 */
	final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Radius of both handles in pixels: 20dp. */
	final float handleRadius;
	int mode = NONE;
	/**
	 * Fixed at touch-down: the touch start, the rotation centre, and the distance and angle from
	 * that centre.
	 */
	float startX, startY, centreX, centreY, startDistance, startAngle;

	public InEditItem(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		handleRadius = 20 * density;
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * density);
		deletePaint.setColor(Color.RED);
		scalePaint.setColor(Color.BLUE);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	public void setOperationListener(InEditItemListener listener) {
		this.listener = listener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	/**
	 * Paints every pixel of the sticker in the colour, keeping each pixel's alpha.
	 */
	public void setColor(int color) {
		// SRC_IN keeps the colour only where the bitmap has alpha, so the transparent surroundings
		// stay clear. The bitmap is replaced, so a later call tints the tinted copy, whose shape
		// is the same.
		Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
		bitmap = tinted;
		invalidate();
	}

	/**
	 * On the first size, centres the bitmap and scales it to fit the view less one handle radius
	 * on each side, so the handles stay inside.
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Only the first layout, from a 0 by 0 size, fits the sticker, so later size changes keep
		// the user's transform. Example: a 500x500 bitmap in a 1080x1080 view at density 3 has
		// handleRadius 60, scale min(960/500, 960/500) = 1.92 and offset (1080 - 960) / 2 = 60.
		if (oldWidth == 0 && oldHeight == 0) {
			float scale = Math.min((width - 2 * handleRadius) / bitmap.getWidth(),
					(height - 2 * handleRadius) / bitmap.getHeight());
			matrix.setScale(scale, scale);
			matrix.postTranslate((width - scale * bitmap.getWidth()) / 2,
					(height - scale * bitmap.getHeight()) / 2);
		}
	}

	/** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left (x, y pairs). */
	float[] corners() {
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] points = { 0, 0, w, 0, w, h, 0, h };
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		if (inEdit) {
			float[] points = corners();
			// Joins each corner to the next, with % 8 wrapping the last corner back to the first,
			// so the frame follows any rotation.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], framePaint);
			}
			// The handles sit on the transformed top-left and bottom-right corners, so they turn
			// with the sticker.
			canvas.drawCircle(points[0], points[1], handleRadius, deletePaint);
			canvas.drawCircle(points[4], points[5], handleRadius, scalePaint);
		}
	}

	/**
	 * A circular hit test round a handle's centre, using the same radius as drawn.
	 */
	boolean isOnHandle(float handleX, float handleY, float x, float y) {
		return Math.hypot(x - handleX, y - handleY) <= handleRadius;
	}

	boolean isOnBitmap(float x, float y) {
		// The touch is mapped back into bitmap coordinates, so the test works at any rotation. If
		// matrix cannot be inverted, inverse stays the identity.
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float[] points = corners();
			// The delete handle is tested first, so a touch where it overlaps the bitmap removes
			// the sticker instead of dragging it.
			if (inEdit && isOnHandle(points[0], points[1], x, y)) {
				listener.onRemove();
				return true;
			}
			// Saved for both scale-rotate and drag, because every move rebuilds from this copy.
			savedMatrix.set(matrix);
			startX = x;
			startY = y;
			if (inEdit && isOnHandle(points[4], points[5], x, y)) {
				// Scales and turns about the bitmap's centre, which stays put during the gesture.
				centreX = (points[0] + points[4]) / 2;
				centreY = (points[1] + points[5]) / 2;
				// The distance and angle from the centre at touch-down are what each move is
				// compared with.
				startDistance = (float) Math.hypot(x - centreX, y - centreY);
				startAngle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
				mode = SCALE_ROTATE;
				return true;
			}
			// Returning false lets the touch go to the views below. A touch inside the view but
			// off the bitmap counts as a miss.
			if (!isOnBitmap(x, y)) {
				return false;
			}
			// bringToFront moves this view to the top of its parent, so it draws above the others
			// and is hit first. The listener is told of both the selection and the new order.
			mode = DRAG;
			listener.onSelect(this);
			listener.onBringToFront(this);
			bringToFront();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// The translation is the total offset since touch-down, applied to savedMatrix, so
				// moves never build on one another.
				matrix.postTranslate(x - startX, y - startY);
			} else if (mode == SCALE_ROTATE) {
				float distance = (float) Math.hypot(x - centreX, y - centreY);
				// Near the centre the ratio would shrink the sticker to nothing, so such moves are
				// skipped, as in MatrixTouchListener.
				if (distance > 10f) {
					// A touch that starts 100 px from the centre and moves to 150 px scales by
					// 1.5, and turning it 90 degrees round the centre rotates by 90.
					float scale = distance / startDistance;
					float angle = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX));
					matrix.set(savedMatrix);
					// Scale and rotation both keep the centre fixed, so doing them in this order
					// does not shift the sticker.
					matrix.postScale(scale, scale, centreX, centreY);
					matrix.postRotate(angle - startAngle, centreX, centreY);
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing mode ends the gesture, and a move in NONE only redraws.
			mode = NONE;
			return true;
		}
		// Other actions, such as a second finger coming down, are consumed without effect.
		return true;
	}
}
