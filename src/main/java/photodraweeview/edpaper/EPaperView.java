/*
 * A PhotoDraweeView subclass in which every constructor calls init after its super constructor,
 * and init only delegates to the parent, so the view behaves exactly like PhotoDraweeView.
 */
package photodraweeview.edpaper;

import android.content.Context;
import android.util.AttributeSet;

import photodraweeview.PhotoDraweeView;

public class EPaperView extends PhotoDraweeView {

    private static final String TAG = EPaperView.class.getSimpleName();


    public EPaperView(Context context) {
        super(context);
        init();
    }

    public EPaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void init() {
        super.init();
    }

}
