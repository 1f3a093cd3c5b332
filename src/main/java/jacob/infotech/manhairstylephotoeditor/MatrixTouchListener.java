/*
 * Drives pan, pinch-zoom and rotation of an ImageView by editing one Matrix from touch events. A
 * down event snapshots the matrix and the start point. A second finger snapshots it again, along
 * with the finger distance, midpoint and angle. Each move rebuilds the matrix from the snapshot
 * plus the gesture so far, so changes do not compound across events. Every touch also clears the
 * edit state of all items in EditorRegistry.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.sticker.InEditItem;

public class MatrixTouchListener implements View.OnTouchListener {
    final BeardPhotoEditorActivity activity;
    private Matrix matrix;
    private Matrix savedMatrix;
    /**
     * 0 means idle, 1 a one-finger drag, 2 a two-finger zoom and rotate.
     */
    private int touchMode;
    private PointF startPoint;
    private PointF midPoint;
    private float oldDist;
    private float oldAngle;
    private float angle;
    /**
     * Only checked for null in this class, to tell whether a second finger went down in the
     * current gesture.
     */
    private float[] pointerCoords;

    public MatrixTouchListener(BeardPhotoEditorActivity activity, Context context) {
        this.activity = activity;
        matrix = new Matrix();
        savedMatrix = new Matrix();
        touchMode = 0;
        startPoint = new PointF();
        midPoint = new PointF();
        oldDist = 1f;
        oldAngle = 0f;
        angle = 0f;
        pointerCoords = null;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void computeMidPoint(PointF pointf, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pointf.set(x / 2.0F, y / 2.0F);
    }

    private float angleOf(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        for (int i = 0; i < EditorRegistry.items.size(); i++) {
            ((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
        }

        ImageView view = (ImageView) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // The mask drops the pointer index so only the action code is compared.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture. The remaining finger does not drag again
                // until a new down event.
                touchMode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == 2 && event.getPointerCount() == 2) {
                    float distance = spacing(event);
                    matrix.set(savedMatrix);
                    if (distance > 10f) {
                        // Scale is relative to the finger spacing when the second finger went
                        // down. If the fingers were 100 px apart then and are 150 px apart now,
                        // the scale is 1.5, applied about the saved midpoint.
                        float scale = distance / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    if (pointerCoords != null) {
                        angle = angleOf(event);
                        float rotation = angle - oldAngle;
                        // Rotation is the change in the angle of the line between the fingers.
                        // Going from 30 to 45 degrees rotates by 15, pivoting on the view's centre
                        // rather than the finger midpoint.
                        matrix.postRotate(rotation, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers 10 px apart or closer do not switch to zoom mode, so oldDist, later used
                // as a divisor, is never that small in mode 2.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    computeMidPoint(midPoint, event);
                    touchMode = 2;
                }
                pointerCoords = (new float[]{
                        event.getX(0), event.getX(1), event.getY(0), event.getY(1)
                });
                oldAngle = angleOf(event);
                break;
        }
        view.setImageMatrix(matrix);
        return true;
    }
}
