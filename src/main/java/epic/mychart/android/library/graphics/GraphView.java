package epic.mychart.android.library.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A graph of values over time: the points it is given, placed by their time between the start
 * and end of the period and by their value between the lowest and highest one, as a line or as
 * bars.
 */
public class GraphView extends View {

    /** How the points are drawn. */
    public enum ChartType {
        LINE, BAR
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Date> dates = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
    private ChartType chartType = ChartType.LINE;
    private long start;
    private long end;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    /**
     * Shows the points (a date and a value each) of the period from start to end.
     */
    public void setPoints(ChartType chartType, List<Date> dates, List<Double> values, Date start, Date end) {
        this.chartType = chartType;
        this.dates.clear();
        // Dates and values are paired by position; onDraw reads dates.get(i) for every value, so
        // dates needs at least as many entries as values.
        this.dates.addAll(dates);
        this.values.clear();
        this.values.addAll(values);
        this.start = start.getTime();
        this.end = end.getTime();
        invalidate();
    }

    /** @return the number of points shown */
    public int getPointCount() {
        return values.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.LTGRAY);
        float width = getWidth();
        float height = getHeight();
        canvas.drawLine(0, height - 1, width, height - 1, paint);
        // Without points, or with an empty or reversed period, there is nothing to place; the x
        // formula below would also divide by zero.
        if (values.isEmpty() || end <= start) {
            return;
        }
        double min = values.get(0);
        double max = min;
        for (double value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // If all values are equal the range would be 0; using 1 keeps the division finite and puts
        // every point on the bottom margin.
        double range = max > min ? max - min : 1;
        paint.setColor(Color.rgb(21, 101, 192));
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < values.size(); i++) {
            // The point's share of the period times the width. A point halfway between start and
            // end lands at width/2; points outside the period fall off the view.
            float x = (float) ((dates.get(i).getTime() - start) * (double) width / (end - start));
            // Leaves an 8 px margin at top and bottom: the lowest value is drawn at height-8, the
            // highest at 8.
            float y = (float) (height - 8 - (values.get(i) - min) * (height - 16) / range);
            if (chartType == ChartType.BAR) {
                // Bars are 8 px wide, centred on the point, and run from its value down to the
                // bottom edge.
                canvas.drawRect(x - 4, y, x + 4, height, paint);
            } else {
                canvas.drawCircle(x, y, 6, paint);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
            }
            // Kept so the line to the next point starts here.
            lastX = x;
            lastY = y;
        }
    }
}
