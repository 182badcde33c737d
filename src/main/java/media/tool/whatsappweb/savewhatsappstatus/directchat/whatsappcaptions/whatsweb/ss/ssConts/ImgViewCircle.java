package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image in a circle: the largest circle centred in the view.
 */
public class ImgViewCircle extends ImageView {
    private final Path circle = new Path();

    public ImgViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on every draw, so a size change gives a new circle instead of adding a second one.
        circle.reset();
        // The radius is half the shorter side: a 200×100 view gives centre (100, 50) and radius
        // 50.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
